/*
 * Builds each endpoint once, when the class loads, by appending a path to the server address.
 */
package com.sybetro.credit_ok.utils;

/**
 * The server's endpoints. Its address is a setting, the system property credit_ok.server, and
 * points at this machine unless set. coustumer_name and coustumer_moblie hold a new customer that
 * add_credit creates before its entry; both empty means an existing customer.
 */
public class BaseURL {

    /**
     * Read once at class load, so setting the property later leaves these constants unchanged.
     */
    public static final String BASE_URL = System.getProperty("credit_ok.server", "http://localhost:8085/");

    public static final String add_customer = BASE_URL + "add_customer";
    public static final String add_transaction = BASE_URL + "add_transaction";
    public static final String send = BASE_URL + "send";

    /**
     * Mutable statics shared by every screen. They stay set until a screen, or ServerTest before
     * each test, empties them.
     */
    public static String coustumer_name = "";
    public static String coustumer_moblie = "";
}
