/*
 * Extends the transaction row with the two names. The amounts and date stay in
 * ShowTransactiom_Model and are read through its getters.
 */
package com.sybetro.credit_ok.Model_Classes;

/**
 * A transaction as the account statement lists it: with the user's and the customer's names.
 */
public class Account_Statement_Model extends ShowTransactiom_Model {

    /**
     * Set once in the constructor, with no setters.
     */
    private String user_name, customer_name;

    public Account_Statement_Model(String user_name, String customer_name, String payment_given, String payment_received, String created_at) {
        super(payment_given, payment_received, created_at);
        this.user_name = user_name;
        this.customer_name = customer_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }
}
