package com.sybetro.credit_ok.Model_Classes;

public class Account_Statement_Model {

    private String user_name, customer_name, payment_given, payment_received, created_at;

    public Account_Statement_Model(String user_name, String customer_name, String payment_given, String payment_received, String created_at) {
        this.user_name = user_name;
        this.customer_name = customer_name;
        this.payment_given = payment_given;
        this.payment_received = payment_received;
        this.created_at = created_at;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getPayment_given() {
        return payment_given;
    }

    public String getPayment_received() {
        return payment_received;
    }

    public String getCreated_at() {
        return created_at;
    }
}
