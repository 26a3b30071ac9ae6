/*
 * Adds no fields or behaviour, so it differs from Select_Country_Model only in type.
 */
package com.sybetro.credit_ok.Model_Classes;

/**
 * A country as the searchable country list holds it: the same name and phone code.
 */
public class Search_Model extends Select_Country_Model {

    public Search_Model(String name, String phonecode) {
        super(name, phonecode);
    }
}
