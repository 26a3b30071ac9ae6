/*
 * Follows one new customer through every screen: home, add_credit, the profile, send_Customer, and
 * finally the SMS intent. Each screen is started from the intent the screen before it fired, so
 * the extras and preferences passed between screens are tested as the app uses them.
 */
package com.sybetro.credit_ok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.sybetro.credit_ok.utils.BaseURL;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends ServerTest {

    @Test
    public void fromTheLauncherANewCustomersEntryLeadsToTheReminder() throws Exception {
        // The package's launch intent should resolve to MainActivity, and this test starts that
        // activity from it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sybetro.credit_ok");
        MainActivity home = start(MainActivity.class, launch);
        ((EditText) home.findViewById(R.id.customer_name)).setText("Ravi");
        ((EditText) home.findViewById(R.id.customer_mobile)).setText("55512");
        home.findViewById(R.id.given).performClick();

        add_credit entry = start(add_credit.class, shadowOf(home).getNextStartedActivity());
        ((EditText) entry.findViewById(R.id.received_payment)).setText("300");
        entry.findViewById(R.id.button_done).performClick();
        // Two requests are answered here: adding Ravi and then booking 300.
        awaitRequests(2);

        ClickedOnProfile profile = start(ClickedOnProfile.class, shadowOf(entry).getNextStartedActivity());
        assertEquals("Ravi", ((TextView) profile.findViewById(R.id.customer_name)).getText().toString());
        profile.findViewById(R.id.send).performClick();

        send_Customer send = start(send_Customer.class, shadowOf(profile).getNextStartedActivity());
        send.findViewById(R.id.msg).performClick();
        // The counter keeps running for the whole test, so 3 means exactly one more request, the
        // balance fetch for the message.
        awaitRequests(3);
        Intent sms = shadowOf(send).getNextStartedActivity();
        assertEquals(Uri.parse("smsto:55512"), sms.getData());
        assertEquals("Dear Ravi, your balance with us is 300.", sms.getStringExtra("sms_body"));
        // The only customer on the fresh server gets id "1".
        assertEquals(new BigDecimal("300"), server.customer("u1", "1").given);
    }

    @Test
    public void theProfileReopenedWithNoExtrasStillKnowsTheCustomer() {
        start(ClickedOnProfile.class, new Intent().putExtra("user_id", "u1").putExtra("customer_id", "7")
                .putExtra("customer_name", "Asha").putExtra("customer_phone", "98765"));
        BaseURL.coustumer_name = "Ravi";
        BaseURL.coustumer_moblie = "55512";

        ClickedOnProfile profile = start(ClickedOnProfile.class, new Intent());
        assertEquals("Asha", ((TextView) profile.findViewById(R.id.customer_name)).getText().toString());
        profile.findViewById(R.id.received).performClick();
        Intent entry = shadowOf(profile).getNextStartedActivity();
        assertEquals(add_credit.class.getName(), entry.getComponent().getClassName());
        assertEquals("received", entry.getStringExtra("given"));
        assertEquals("u1", entry.getStringExtra("user_id"));
        assertEquals("7", entry.getStringExtra("customer_id"));
        assertEquals("98765", entry.getStringExtra("customer_phone"));
        assertEquals("", BaseURL.coustumer_name + BaseURL.coustumer_moblie);
    }
}
