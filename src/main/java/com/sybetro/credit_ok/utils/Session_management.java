/*
 * Reads the signed-in user's id from the "session" preferences, the same file ServerTest fills
 * with user u1.
 */
package com.sybetro.credit_ok.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The signed-in user, as sign-in left it in the "session" preferences.
 */
public class Session_management {

    public static final String PREF_NAME = "session";
    public static final String KEY_ID = "user_id";

    SharedPreferences prefs;

    public Session_management(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        // null when no user id is stored, and MainActivity.add_credit_intent passes that null on
        // unchanged.
        user.put(KEY_ID, prefs.getString(KEY_ID, null));
        return user;
    }
}
