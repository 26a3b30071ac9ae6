/*
 * Drives add_credit against the server. open builds the extras the way
 * MainActivity.add_credit_intent does, for user u1. done types an amount, presses done, waits for
 * the given number of answered requests, and returns the next started activity, or null if none
 * started.
 */
package com.sybetro.credit_ok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.sybetro.credit_ok.utils.BaseURL;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.CreditServer;

@RunWith(RobolectricTestRunner.class)
public class AddCreditTest extends ServerTest {

    private add_credit open(String given, String customer_id) {
        return start(add_credit.class, new Intent().putExtra("given", given).putExtra("user_id", "u1")
                .putExtra("customer_id", customer_id).putExtra("customer_name", "Asha").putExtra("customer_phone", "98765"));
    }

    /**
     * requests counts answered requests since the test began. An existing customer takes 1
     * request, and a new customer takes 2 because the customer is posted before the entry.
     */
    private Intent done(add_credit screen, String amount, int requests) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.received_payment)).setText(amount);
        screen.findViewById(R.id.button_done).performClick();
        awaitRequests(requests);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * The amount should land in given with received still zero. ClickedOnProfile should then open
     * with the same user, id, name and phone.
     */
    @Test
    public void givenModeBooksPaymentGivenAndOpensTheProfile() throws Exception {
        String id = addCustomer("Asha", "98765");
        Intent next = done(open("givwen", id), "500", 1);
        CreditServer.Customer customer = server.customer("u1", id);
        assertEquals(new BigDecimal("500"), customer.given);
        assertEquals(BigDecimal.ZERO, customer.received);
        assertEquals(ClickedOnProfile.class.getName(), next.getComponent().getClassName());
        assertEquals("u1", next.getStringExtra("user_id"));
        assertEquals(id, next.getStringExtra("customer_id"));
        assertEquals("Asha", next.getStringExtra("customer_name"));
        assertEquals("98765", next.getStringExtra("customer_phone"));
    }

    @Test
    public void receivedModeBooksPaymentReceived() throws Exception {
        String id = addCustomer("Asha", "98765");
        Intent next = done(open("received", id), "120", 1);
        assertEquals(BigDecimal.ZERO, server.customer("u1", id).given);
        assertEquals(new BigDecimal("120"), server.customer("u1", id).received);
        assertEquals(ClickedOnProfile.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newCustomerIsAddedFirstAndTheEntryStandsOnItsId() throws Exception {
        BaseURL.coustumer_name = "Ravi";
        BaseURL.coustumer_moblie = "55512";
        Intent next = done(open("givwen", ""), "200", 2);
        String id = next.getStringExtra("customer_id");
        assertEquals("Ravi", server.customer("u1", id).name);
        assertEquals("55512", server.customer("u1", id).phone);
        assertEquals(new BigDecimal("200"), server.customer("u1", id).given);
    }

    @Test
    public void backIconOpensTheProfileAndSystemBackTheHomeScreen() {
        add_credit screen = open("givwen", "1");
        screen.findViewById(R.id.back).performClick();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClickedOnProfile.class.getName(), back.getComponent().getClassName());
        assertNull(back.getExtras());

        screen.onBackPressed();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void anEmptyAmountIsRefusedAndNothingOpens() throws Exception {
        String id = addCustomer("Asha", "98765");
        assertNull(done(open("givwen", id), "", 1));
        assertEquals(BigDecimal.ZERO, server.customer("u1", id).given);
    }

    @Test
    public void aServerErrorShowsAToast() throws Exception {
        // With the server stopped, the request fails, the error path shows a toast containing
        // "Error", and nothing starts.
        server.stop();
        assertNull(done(open("givwen", "1"), "500", 1));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Error"));
    }
}
