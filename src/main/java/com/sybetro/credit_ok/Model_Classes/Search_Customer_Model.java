/*
 * One customer-search row, with the same four strings as Contact_List_Model but with the date
 * named added_at. Values are kept exactly as passed, and there are no setters.
 */
package com.sybetro.credit_ok.Model_Classes;

public class Search_Customer_Model {

    private String customer_name, added_at, dues, dues_type;

    public Search_Customer_Model(String customer_name, String added_at, String dues, String dues_type) {
        this.customer_name = customer_name;
        this.added_at = added_at;
        this.dues = dues;
        this.dues_type = dues_type;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getAdded_at() {
        return added_at;
    }

    public String getDues() {
        return dues;
    }

    public String getDues_type() {
        return dues_type;
    }
}
