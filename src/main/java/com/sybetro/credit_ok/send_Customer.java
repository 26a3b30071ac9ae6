/*
 * Asks the server for a message about the current customer and hands it to SMS or WhatsApp.
 * onCreate takes user_id from the session, and customer_id and customer_phone from the
 * "customer_id" shared-preferences file. Each of the two buttons sets the type flag and calls
 * sendapi. sendapi posts the chosen channel and, once the response arrives, sends the returned
 * text through an intent.
 */
package com.sybetro.credit_ok;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sybetro.credit_ok.utils.AppController;
import com.sybetro.credit_ok.utils.BaseURL;
import com.sybetro.credit_ok.utils.CustomVolleyJsonRequest;
import com.sybetro.credit_ok.utils.Session_management;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class send_Customer extends AppCompatActivity {

    RelativeLayout msg,whatsapp;
    TextView edit_balance;
    String customer_name, customer_id;
    ImageView back;
    /**
     * true selects SMS and false selects WhatsApp. Each tap sets it just before calling sendapi.
     */
    boolean type = false;
    Session_management session_management;
    String user_id;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String customer_phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send__customer);
        whatsapp = findViewById(R.id.whatsappp12);
        edit_balance = findViewById(R.id.edit_balance);
        session_management = new Session_management(getApplicationContext());
        user_id = session_management.getUserDetails().get("user_id");
        sharedPreferences = getSharedPreferences("customer_id", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Both values default to empty when the preferences hold none. They are read once here, so
        // later changes to the preferences are not seen by this screen.
        customer_id = sharedPreferences.getString("customer_id", "");
        customer_phone = sharedPreferences.getString("customer_phone", "");
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = false;
                sendapi();
            }
        });
        msg = findViewById(R.id.msg);
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = true;
                sendapi();

            }
        });
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity on top without flags, and this activity stays in the back
                // stack.
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
            }
        });
    }

    /**
     * Posts user_id, customer_id and msg_via ("msg" or "whatsapp") to BaseURL.send, and the
     * server's "data" string becomes the message body. Only a status containing "2" leads to
     * sending. Other statuses, JSON errors and missing keys do nothing visible, while network
     * errors are shown as a toast.
     */
    private void sendapi() {
        String tag_json_obj = "json store req";

        Map<String, String> params = new HashMap<>();
        // The channel of this request, kept for its response: a later tap changes type.
        final boolean via_msg = type;

        params.put("user_id", user_id);
        params.put("customer_id", customer_id);
        if (type) {
            params.put("msg_via", "msg");
        } else {
            params.put("msg_via", "whatsapp");
        }

        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST,
                BaseURL.send, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                Log.d("response", response.toString());


                try {

                    String status = response.getString("status");
                    response.getString("message");
                    String data_msg = response.getString("data");

                    if (status.contains("2")) {
                        if (via_msg) {

                            // The smsto: URI opens an SMS composer addressed to the stored phone,
                            // with the body in the "sms_body" extra. With an empty phone the URI
                            // is just "smsto:".
                            Uri sms_uri = Uri.parse("smsto:" + customer_phone);
                            Intent sms_intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
                            sms_intent.putExtra("sms_body", data_msg);
                            startActivity(sms_intent);
                        } else {

                            try {
                                PackageManager packageManager = getPackageManager();
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                // URLEncoder uses form encoding, so "Pay 50 now" becomes
                                // "Pay+50+now". The phone is inserted as stored, without encoding.
                                String url = "https://api.whatsapp.com/send?phone=" + customer_phone + "&text=" + URLEncoder.encode(data_msg, "UTF-8");
                                // With the package set, only WhatsApp can handle the intent.
                                // resolveActivity returns null when no such activity exists, and
                                // then nothing is started.
                                i.setPackage("com.whatsapp");
                                i.setData(Uri.parse(url));
                                if (i.resolveActivity(packageManager) != null) {
                                    startActivity(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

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
}
