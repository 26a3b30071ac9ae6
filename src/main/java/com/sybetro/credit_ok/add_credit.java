/*
 * Records an amount against a customer and posts it to the server with Volley. onCreate reads the
 * customer and a mode from the launching intent, and the "given" extra decides whether the typed
 * amount goes out as payment_given or payment_received. On the done button, if BaseURL's static
 * new-customer name and mobile are empty, the transaction is posted for the intent's customer_id.
 * Otherwise Add_coustmer creates the customer first and, on success, posts the transaction with
 * the returned id. A successful transaction opens ClickedOnProfile with the customer's details.
 */
package com.sybetro.credit_ok;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sybetro.credit_ok.utils.AppController;
import com.sybetro.credit_ok.utils.BaseURL;
import com.sybetro.credit_ok.utils.CustomVolleyJsonRequest;
import com.sybetro.credit_ok.utils.Session_management;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class add_credit extends AppCompatActivity {


    EditText payment_add;
    ProgressDialog progressDialog;
    Button btn_done;

    /**
     * Filled from the launching intent in onCreate and read later by the click handler and the
     * request callbacks.
     */
    String customer_id, user_id, customer_name, customer_phone;


    ImageView back;

    TextView contact_name;
    EditText amount;
    String payment_recevied, payment_given;
    /**
     * After onCreate this is either "givwen" or empty, and it selects which request field receives
     * the amount.
     */
    String given = "";

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Session_management session_management;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Please Wait!!!!");
        final ProgressBar simpleProgressBar = findViewById(R.id.simpleProgressBar);
        amount = findViewById(R.id.received_payment);
        contact_name = findViewById(R.id.contact_name12);
        // The launching intent must supply this extra, because contains is called on it right
        // away.
        given = getIntent().getStringExtra("given");
        Log.d("given", "+" + given);
        // Only the "givwen" mode gets the red "Add Credit" hint. Any other value is reset to
        // empty, so the handlers send the amount as payment_received.
        if (given.contains("givwen")) {
            amount.setHintTextColor(getResources().getColor(R.color.red));
            amount.setHint("Add Credit");
        } else {
            given = "";
        }
        session_management = new Session_management(getApplicationContext());
        // This session value is overwritten a few lines below by the intent's user_id extra, so
        // the requests send the intent's value.
        user_id = session_management.getUserDetails().get("user_id");


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ClickedOnProfile without any of the customer extras that the success path
                // passes.
                Intent intent = new Intent(getApplicationContext(), ClickedOnProfile.class);
                startActivity(intent);
            }
        });


        payment_add = findViewById(R.id.add_payment);
        sharedPreferences = getSharedPreferences("customer_id", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();


        customer_id = getIntent().getStringExtra("customer_id");
        user_id = getIntent().getStringExtra("user_id");
        customer_name = getIntent().getStringExtra("customer_name");
        customer_phone = getIntent().getStringExtra("customer_phone");
        Log.d("customer_phone", customer_phone);
        contact_name.setText(customer_name);


        btn_done = findViewById(R.id.button_done);

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                simpleProgressBar.setVisibility(View.VISIBLE);
                // Both static fields must be empty for the transaction to post for the existing
                // customer_id. If either one holds text, the new-customer path runs.
                if ((BaseURL.coustumer_name.equals("") && BaseURL.coustumer_moblie.equals("")) || (BaseURL.coustumer_name == null && BaseURL.coustumer_moblie == null)) {


                    // The amount is trimmed before sending. For example, mode "givwen" and typed "
                    // 500 " give add_credit("500", "", customer_id).
                    String data = amount.getText().toString().trim();
                    if (given.equals("givwen")) {
                        add_credit(data, "", customer_id);


                    } else {
                        add_credit("", data, customer_id);

                    }
                } else {
                    // A new customer was entered: create it first, then add the transaction
                    Add_coustmer(user_id, BaseURL.coustumer_name, BaseURL.coustumer_moblie);
                }
            }
        });

    }


    /**
     * Posts user_id, customer_id and both amount fields to add_transaction, with the typed value
     * in one and an empty string in the other. A status containing "1" dismisses the dialog and
     * opens ClickedOnProfile. Other statuses and JSON errors leave the screen as it is, and
     * network errors show the VolleyError as a toast.
     */
    private void add_credit(String payment_given, String payment_received, String customer_id) {

        String tag_json_obj = "json_obj_req";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("customer_id", customer_id);
        params.put("payment_given", payment_given);
        params.put("payment_received", payment_received);
        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST,
                BaseURL.add_transaction, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());

                try {
                    String status = response.getString("status");
                    // The value is read only for its check: a response without "message" throws
                    // JSONException and skips the success handling.
                    response.getString("message");
                    if (status.contains("1")) {
                        progressDialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), ClickedOnProfile.class);
                        intent.putExtra("user_id", user_id);
                        // This is the parameter, not the field. After Add_coustmer it is the
                        // server's new id, while the name and phone passed on are still the
                        // intent's values.
                        intent.putExtra("customer_id", customer_id);
                        intent.putExtra("customer_name", customer_name);
                        intent.putExtra("customer_phone", customer_phone);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "" + error, Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, tag_json_obj);
    }


    /**
     * The parameters shadow the fields of the same names and carry BaseURL's static name and
     * mobile from the click handler. On success the new id is handed to add_credit, so the
     * transaction is only posted once the customer exists.
     */
    private void Add_coustmer(String user_id, String customer_name, String customer_phone) {
        String tag_json_obj = "json_obj_req";
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("customer_name", customer_name);
        params.put("customer_phone", customer_phone);
        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST,
                BaseURL.add_customer, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());

                try {
                    String status = response.getString("status");
                    response.getString("message");

                    if (status.contains("1")) {
                        JSONObject jsonObject = response.getJSONObject("data");
                        String coustomer_id = jsonObject.getString("customer_id");
                        // The value is read without use, but a "data" object lacking
                        // customer_phone throws JSONException, and then no transaction is posted.
                        jsonObject.getString("customer_phone");
                        // The amount is read when the response arrives, not when the button was
                        // tapped, so any edit made in between is what gets sent.
                        String data = amount.getText().toString().trim();
                        if (given.equals("givwen")) {
                            add_credit(data, "", coustomer_id);


                        } else {
                            add_credit("", data, coustomer_id);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "" + error, Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, tag_json_obj);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. The new intent then brings up MainActivity
        // with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing MainActivity in
        // the task.
        super.onBackPressed();
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

}
