/*
 * Checks each list adapter by giving it model objects, attaching it to one RecyclerView and
 * reading the row views that layout creates. Assertions index rows by child position. That matches
 * adapter position because the list is never scrolled, and a 1080 by 1920 layout fits every row of
 * these short lists. The filter tests run the adapter's Filter, drain the main looper through
 * ServerTest.idleUntil, and lay out again before counting rows.
 */
package com.sybetro.credit_ok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Filterable;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.sybetro.credit_ok.Adapter.Adapter_AccountStatement;
import com.sybetro.credit_ok.Adapter.Adapter_ContactList;
import com.sybetro.credit_ok.Adapter.Adapter_Search_Customer;
import com.sybetro.credit_ok.Adapter.Adapter_Select_Country;
import com.sybetro.credit_ok.Adapter.Adapter_ShowTransaction;
import com.sybetro.credit_ok.Adapter.Search_Select_Country;
import com.sybetro.credit_ok.Model_Classes.Account_Statement_Model;
import com.sybetro.credit_ok.Model_Classes.Contact_List_Model;
import com.sybetro.credit_ok.Model_Classes.Search_Customer_Model;
import com.sybetro.credit_ok.Model_Classes.Search_Model;
import com.sybetro.credit_ok.Model_Classes.Select_Country_Model;
import com.sybetro.credit_ok.Model_Classes.ShowTransactiom_Model;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The six lists, each driven by a RecyclerView as a screen would show it. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * JUnit builds a new test instance for every test, so each test gets a fresh RecyclerView.
     */
    private final RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        // Without a layout manager the RecyclerView lays out no children, and getChildAt would
        // return null.
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        return relayout();
    }

    private RecyclerView relayout() {
        // Exact specs force a real measure and layout pass, so every row becomes a child. No
        // screen or window is involved.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private TextView textView(int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    private String text(int row, int id) {
        return textView(row, id).getText().toString();
    }

    private int visibility(int row, int id) {
        return list.getChildAt(row).findViewById(id).getVisibility();
    }

    /**
     * Filter does its work off the main thread and publishes on the main looper. The listener sets
     * the flag once results are published. A one-element array is used because the lambda can only
     * capture an effectively final variable.
     */
    private void filter(Filterable adapter, String query) throws InterruptedException {
        final boolean[] done = {false};
        adapter.getFilter().filter(query, count -> done[0] = true);
        ServerTest.idleUntil(() -> done[0], "the filter answered");
        // The row count changes only after a new layout pass.
        relayout();
    }

    @Test
    public void contactListShowsDuesColouredByTypeWithALetterAvatar() {
        show(new Adapter_ContactList(Arrays.asList(
                new Contact_List_Model("asha", "2026-01-02", "500", "dues"),
                new Contact_List_Model("Ravi", "2026-02-03", "200", "advance"))));
        assertEquals("asha", text(0, R.id.contact_name));
        assertEquals("2026-01-02", text(0, R.id.added_on));
        assertEquals("₹500", text(0, R.id.rate));
        assertEquals("dues", text(0, R.id.status));
        assertEquals(Color.parseColor("#67B748"), textView(0, R.id.rate).getCurrentTextColor());
        assertEquals(Color.RED, textView(1, R.id.rate).getCurrentTextColor());
        assertTrue(((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.image_contact)).getDrawable() instanceof TextDrawable);
    }

    @Test
    public void searchCustomerShowsTheDateAndFiltersByName() throws InterruptedException {
        // Here "dues" is expected red from R.color.red, and "advance" green. "2026-01-02 10:20:30"
        // should display as "02 Jan,2026".
        Adapter_Search_Customer adapter = new Adapter_Search_Customer(new ArrayList<>(Arrays.asList(
                new Search_Customer_Model("Asha", "2026-01-02 10:20:30", "500", "dues"),
                new Search_Customer_Model("Ravi", "2026-02-03 11:00:00", "200", "advance"))));
        show(adapter);
        assertEquals("02 Jan,2026", text(0, R.id.added_on));
        assertEquals("₹200", text(1, R.id.rate));
        assertEquals(list.getContext().getColor(R.color.red), textView(0, R.id.rate).getCurrentTextColor());
        assertEquals(Color.parseColor("#67B748"), textView(1, R.id.rate).getCurrentTextColor());

        // "rav" should match "Ravi", so the match ignores case. The empty query should bring back
        // both rows.
        filter(adapter, "rav");
        assertEquals(1, list.getChildCount());
        assertEquals("Ravi", text(0, R.id.contact_name));
        filter(adapter, "Ravi");
        assertEquals(1, list.getChildCount());
        filter(adapter, "");
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void accountStatementShowsTheBlockOfTheNullAmount() {
        // Each row shows only the block for its missing amount. Row 0 has given "null", so the due
        // block shows and its given view holds the received 300. Row 1 has received "null", so the
        // received block shows and holds the given 500. Row 2 has both amounts, so it hides both
        // blocks and shows a "no data" toast.
        show(new Adapter_AccountStatement(Arrays.asList(
                new Account_Statement_Model("Shop", "Asha", "null", "300", "2026-01-02 10:20:30"),
                new Account_Statement_Model("Shop", "Ravi", "500", "null", "2026-02-03 11:00:00"),
                new Account_Statement_Model("Shop", "Mina", "1", "2", "2026-02-03 11:00:00"))));
        assertEquals("Shop", text(0, R.id.user_name));
        assertEquals("Asha", text(0, R.id.customer_name));
        assertEquals("₹300", text(0, R.id.given));
        assertEquals("02 Jan,2026", text(0, R.id.date));
        assertEquals("02 Jan,2026", text(0, R.id.date1));
        assertEquals(View.VISIBLE, visibility(0, R.id.linear_paymentdue));
        assertEquals(View.GONE, visibility(0, R.id.linear_paymentrecevied));
        assertEquals("₹500", text(1, R.id.received));
        assertEquals(View.GONE, visibility(1, R.id.linear_paymentdue));
        assertEquals(View.VISIBLE, visibility(1, R.id.linear_paymentrecevied));
        assertEquals(View.GONE, visibility(2, R.id.linear_paymentdue));
        assertEquals(View.GONE, visibility(2, R.id.linear_paymentrecevied));
        assertEquals("no data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showTransactionShowsBothAmountsAndTheDateInBothBlocks() {
        // This adapter puts a space after ₹ and displays the "null" text as it is, as in "₹ 300"
        // and "₹ null". The date goes into both blocks, and block visibility follows the same rule
        // as the account statement.
        show(new Adapter_ShowTransaction(Arrays.asList(
                new ShowTransactiom_Model("null", "300", "2026-01-02 10:20:30"),
                new ShowTransactiom_Model("500", "null", "2026-02-03 11:00:00"))));
        assertEquals("₹ 300", text(0, R.id.given));
        assertEquals("₹ null", text(0, R.id.received));
        assertEquals("02 Jan,2026", text(0, R.id.date_give));
        assertEquals("02 Jan,2026", text(0, R.id.date_recived));
        assertEquals(View.VISIBLE, visibility(0, R.id.linear_paymentdue));
        assertEquals(View.GONE, visibility(0, R.id.linear_paymentrecevied));
        assertEquals(View.GONE, visibility(1, R.id.linear_paymentdue));
        assertEquals(View.VISIBLE, visibility(1, R.id.linear_paymentrecevied));
    }

    @Test
    public void selectCountryShowsTheCodeWithAPlus() {
        // This adapter should show the code as "+977". The searchable list below shows the stored
        // "91" with no plus sign.
        show(new Adapter_Select_Country(Arrays.asList(
                new Select_Country_Model("India", "91"), new Select_Country_Model("Nepal", "977"))));
        assertEquals("India", text(0, R.id.selext_counry_text));
        assertEquals("+977", text(1, R.id.contrycode));
    }

    @Test
    public void searchSelectCountryShowsTheCodeAsStoredAndFiltersByName() throws InterruptedException {
        Search_Select_Country adapter = new Search_Select_Country(new ArrayList<>(Arrays.asList(
                new Search_Model("India", "91"), new Search_Model("Nepal", "977"))));
        show(adapter);
        assertEquals("91", text(0, R.id.contrycode));

        // "nep" should match "Nepal" by name alone, ignoring case.
        filter(adapter, "nep");
        assertEquals(1, list.getChildCount());
        assertEquals("Nepal", text(0, R.id.selext_counry_text));
        filter(adapter, "Nepal");
        assertEquals(1, list.getChildCount());
        filter(adapter, "");
        assertEquals(2, list.getChildCount());
    }
}
