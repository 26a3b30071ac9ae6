/*
 * Holds a country's name and phone code exactly as given, for example "India" and "91", with no
 * plus sign.
 */
package com.sybetro.credit_ok.Model_Classes;

public class Select_Country_Model {

    private String name, phonecode;

    public Select_Country_Model(String name, String phonecode) {
        this.name = name;
        this.phonecode = phonecode;
    }

    public String getName() {
        return name;
    }

    public String getPhonecode() {
        return phonecode;
    }
}
