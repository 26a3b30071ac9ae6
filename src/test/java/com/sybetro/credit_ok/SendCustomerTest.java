/*
 * Tests send_Customer's SMS and WhatsApp buttons. Each test fills the "customer_id" preferences
 * that the screen reads, then starts it with an empty Intent. After every click the test waits for
 * the server's answer, then checks which intent the screen fired, if any.
 */
package com.sybetro.credit_ok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SendCustomerTest extends ServerTest {

    private send_Customer open(String customer_id) {
        // commit() writes synchronously, so the activity's onCreate sees the values. No name is
        // stored, so the "Asha" in the message can only come from the server's reply.
        RuntimeEnvironment.getApplication().getSharedPreferences("customer_id", Context.MODE_PRIVATE).edit()
                .putString("customer_id", customer_id).putString("customer_phone", "98765").commit();
        return start(send_Customer.class, new Intent());
    }

    private Intent send(send_Customer screen, int button, int requests) throws InterruptedException {
        screen.findViewById(button).performClick();
        awaitRequests(requests);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void smsCarriesThePhoneAndTheServersReminder() throws Exception {
        String id = addCustomer("Asha", "98765");
        server.customer("u1", id).given = new BigDecimal("750");
        server.customer("u1", id).received = new BigDecimal("250");
        Intent sms = send(open(id), R.id.msg, 1);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:98765"), sms.getData());
        String body = sms.getStringExtra("sms_body");
        assertTrue(body, body.contains("Asha") && body.contains("500"));
    }

    @Test
    public void whatsappOpensOnlyWhenItResolves() throws Exception {
        String id = addCustomer("Asha", "98765");
        send_Customer screen = open(id);
        // Before any WhatsApp activity is registered, the request is answered but nothing starts.
        assertNull(send(screen, R.id.whatsappp12, 1));

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        ShadowPackageManager packages = shadowOf(screen.getPackageManager());
        // Registering an activity with a VIEW, DEFAULT and https filter lets the package manager
        // resolve the link. The 2 is cumulative, meaning one more request.
        packages.addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(whatsapp, filter);
        Intent view = send(screen, R.id.whatsappp12, 2);
        assertEquals("com.whatsapp", view.getPackage());
        // In the URL the text is form-encoded, so spaces become "+" and the comma becomes "%2C".
        // The decoded query parameter reads as plain text.
        assertTrue(view.getDataString(), view.getDataString().startsWith("https://api.whatsapp.com/send?phone=98765&text=Dear+Asha%2C+"));
        assertTrue(view.getData().getQueryParameter("text").startsWith("Dear Asha, your balance"));
    }

    @Test
    public void anUnknownCustomerGetsNothing() throws Exception {
        // Id 99 was never added, so the request is answered but no intent is fired.
        assertNull(send(open("99"), R.id.msg, 1));
    }

    @Test
    public void backIconOpensTheHomeScreen() {
        send_Customer screen = open("1");
        screen.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
