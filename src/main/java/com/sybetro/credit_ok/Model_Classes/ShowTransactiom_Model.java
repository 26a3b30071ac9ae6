/*
 * One transaction row: amount given, amount received and creation time, all kept as strings. The
 * adapter tests pass a missing amount as the text "null" rather than a Java null.
 */
package com.sybetro.credit_ok.Model_Classes;

public class ShowTransactiom_Model {

    private String payment_given, payment_received, created_at;

    public ShowTransactiom_Model(String payment_given, String payment_received, String created_at) {
        this.payment_given = payment_given;
        this.payment_received = payment_received;
        this.created_at = created_at;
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
