/*
 * Starts a new customer's first entry. The typed name and mobile, trimmed, go both into BaseURL's
 * static fields and into the add_credit extras, with an empty customer id. ClickedOnProfile also
 * uses add_credit_intent, so both screens start add_credit with the same set of extras.
 */
package com.sybetro.credit_ok;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.sybetro.credit_ok.utils.BaseURL;
import com.sybetro.credit_ok.utils.Session_management;

/**
 * The home screen: a new customer's name and mobile, and a first entry given or received for
 * them. add_credit creates the customer, since BaseURL then holds its name and mobile.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static, so it is read without a MainActivity instance.
     */
    public static String currency_sign = "₹";

    EditText customer_name, customer_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        customer_name = findViewById(R.id.customer_name);
        customer_mobile = findViewById(R.id.customer_mobile);
        findViewById(R.id.given).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new_customer("givwen");
            }
        });
        findViewById(R.id.received).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new_customer("received");
            }
        });
    }

    private void new_customer(String given) {
        // Set before startActivity, because add_credit reads these fields. Empty input is not
        // checked here, and an empty name and mobile together mean an existing customer.
        BaseURL.coustumer_name = customer_name.getText().toString().trim();
        BaseURL.coustumer_moblie = customer_mobile.getText().toString().trim();
        startActivity(add_credit_intent(this, given, "", BaseURL.coustumer_name, BaseURL.coustumer_moblie));
    }

    /**
     * Opens add_credit for the signed-in user's customer; given "givwen" books credit given, any
     * other value a payment received.
     */
    static Intent add_credit_intent(Context context, String given, String customer_id, String customer_name, String customer_phone) {
        Intent intent = new Intent(context, add_credit.class);
        intent.putExtra("given", given);
        // This is null when the session preferences hold no user id.
        intent.putExtra("user_id", new Session_management(context).getUserDetails().get("user_id"));
        // "" for a new customer. AddCreditTest finds the new id in the extras of the screen
        // add_credit opens next.
        intent.putExtra("customer_id", customer_id);
        intent.putExtra("customer_name", customer_name);
        intent.putExtra("customer_phone", customer_phone);
        return intent;
    }
}
