/*
 * Base for the screen tests. Before each test it starts CreditServer on the port given by the
 * server.port system property and signs in user u1 through the "session" preferences. It also
 * empties BaseURL's new-customer fields and counts every finished request on the app's Volley
 * queue. awaitRequests and idleUntil then let a test wait for those answers by running the main
 * looper.
 */
package com.sybetro.credit_ok;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sybetro.credit_ok.utils.AppController;
import com.sybetro.credit_ok.utils.BaseURL;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.CreditServer;

/** Starts the server stand-in where BaseURL points, and signs in user u1 as sign-in would. */
public abstract class ServerTest {

    CreditServer server;
    /**
     * A running total from the start of the test, so awaitRequests takes totals rather than
     * increments.
     */
    private int finished;

    @Before
    public void startServer() throws Exception {
        server = new CreditServer(Integer.getInteger("server.port"));
        server.start();
        // commit() makes the user id readable before any screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
                .edit().putString("user_id", "u1").commit();
        // Values left over from an earlier test would make add_credit add a customer.
        BaseURL.coustumer_name = "";
        BaseURL.coustumer_moblie = "";
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(request -> finished++);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    String addCustomer(String name, String phone) throws Exception {
        // Calls the server object directly, without HTTP, and returns data.customer_id from its
        // JSON reply.
        return new JSONObject(server.addCustomer(Map.of("user_id", "u1", "customer_name", name, "customer_phone", phone)))
                .getJSONObject("data").getString("customer_id");
    }

    /** Waits until this many requests have been answered and their answers handled. */
    void awaitRequests(int count) throws InterruptedException {
        idleUntil(() -> finished >= count, "requests answered");
    }

    /** Runs the main looper until done holds, as answers from other threads arrive on it. */
    static void idleUntil(BooleanSupplier done, String what) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 seconds in all. Each round runs the tasks that
        // answers have posted to the main looper.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with the what text when the condition never held.
        assertTrue(what, done.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass makes any intent target the screen, whether it is a previous screen's intent or
        // an empty one. setup() then runs create, start and resume.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }
}
