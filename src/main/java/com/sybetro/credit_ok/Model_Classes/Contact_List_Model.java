/*
 * One contact-list row: the customer's name, creation date, amount due and its type. All are kept
 * as the strings passed in and never change after construction.
 */
package com.sybetro.credit_ok.Model_Classes;

public class Contact_List_Model {

    private String customer_name, created_at, dues, dues_type;

    public Contact_List_Model(String customer_name, String created_at, String dues, String dues_type) {
        this.customer_name = customer_name;
        this.created_at = created_at;
        this.dues = dues;
        this.dues_type = dues_type;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDues() {
        return dues;
    }

    public String getDues_type() {
        return dues_type;
    }
}
