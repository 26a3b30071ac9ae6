/*
 * Shows one customer and routes from it. The name is displayed, the given and received buttons
 * open add_credit for this customer, and the send button opens send_Customer. The customer's id,
 * name and phone are the activity's state. They are read from the "customer_id" preferences after
 * any extras have been copied in, so a start with an empty Intent reuses the last customer.
 */
package com.sybetro.credit_ok;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.sybetro.credit_ok.utils.BaseURL;

/**
 * A customer's page. Opened with the customer's extras it keeps them in the "customer_id"
 * preferences, which send_Customer reads; opened with none it reads them from there.
 */
public class ClickedOnProfile extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    String customer_id, customer_name, customer_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clicked_on_profile);
        sharedPreferences = getSharedPreferences("customer_id", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        // Extras are saved only when customer_id is present. A missing name or phone extra is
        // stored as null, which later reads back as "".
        if (intent.hasExtra("customer_id")) {
            sharedPreferences.edit()
                    .putString("customer_id", intent.getStringExtra("customer_id"))
                    .putString("customer_name", intent.getStringExtra("customer_name"))
                    .putString("customer_phone", intent.getStringExtra("customer_phone"))
                    .apply();
        }
        // Reading back right after writing still works, because apply() updates the in-memory
        // preferences at once and the values just put are seen here.
        customer_id = sharedPreferences.getString("customer_id", "");
        customer_name = sharedPreferences.getString("customer_name", "");
        customer_phone = sharedPreferences.getString("customer_phone", "");
        ((TextView) findViewById(R.id.customer_name)).setText(customer_name);

        findViewById(R.id.given).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_entry("givwen");
            }
        });
        findViewById(R.id.received).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_entry("received");
            }
        });
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), send_Customer.class));
            }
        });
    }

    /**
     * given is passed on unchanged, as "givwen" or "received".
     */
    private void add_entry(String given) {
        // An existing customer: add_credit books straight to customer_id
        BaseURL.coustumer_name = "";
        BaseURL.coustumer_moblie = "";
        startActivity(MainActivity.add_credit_intent(this, given, customer_id, customer_name, customer_phone));
    }
}
