/*
 * Binds a list of account-statement models to rows inflated from listitem_given for a
 * RecyclerView. onCreateViewHolder inflates a row and keeps the parent's context, which
 * onBindViewHolder later needs for its Toast. The holder looks up the row's views once. Each bind
 * fills both amounts with the MainActivity currency sign, reformats the creation timestamp, and
 * picks which of two payment layouts to show from which amount string contains "null".
 */
package com.sybetro.credit_ok.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybetro.credit_ok.MainActivity;
import com.sybetro.credit_ok.Model_Classes.Account_Statement_Model;
import com.sybetro.credit_ok.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Adapter_AccountStatement extends RecyclerView.Adapter<Adapter_AccountStatement.holder> {

    /**
     * The list is kept by reference as passed in, so getItemCount and each bind read the caller's
     * list directly.
     */
    List<Account_Statement_Model> accountStatementModels;
    Context context;


    public Adapter_AccountStatement(List<Account_Statement_Model> accountStatementModels) {
        this.accountStatementModels = accountStatementModels;

    }

    @Override
    public holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_given, viewGroup, false);
        // Kept for the Toast in onBindViewHolder, which can only run after at least one holder has
        // been created here.
        context = viewGroup.getContext();
        return new holder(v);
    }

    @Override
    public void onBindViewHolder(holder holder, int i) {
        final Account_Statement_Model account_statement_model = accountStatementModels.get(i);
        // The "given" view shows the model's payment_received and the "received" view shows
        // payment_given.
        holder.given.setText(MainActivity.currency_sign + account_statement_model.getPayment_received());
        holder.received.setText(MainActivity.currency_sign + account_statement_model.getPayment_given());

        // created_at must match this pattern. If it does not, ParseException is caught below and
        // neither date view is set in that call.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM,yyyy");

        Date date = null;
        try {
            date = df.parse(account_statement_model.getCreated_at());
            Log.d("date", String.valueOf(date));
            String date_formate = outputFormat.format(date);
            holder.date1.setText(date_formate);
            // Both date views get the same day, short-month and year string.
            holder.date.setText(date_formate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.username.setText(account_statement_model.getUser_name());
        holder.customer_name.setText(account_statement_model.getCustomer_name());
        // The amounts are strings in which "null" marks the missing side. For example,
        // payment_given "null" with payment_received "250" shows linear_paymentdue and hides the
        // received layout. The checks run in this order, so if both contain "null" only this first
        // branch applies.
        if (account_statement_model.getPayment_given().contains("null")) {
            holder.payment_given.setVisibility(View.VISIBLE);
            holder.payment_recevied.setVisibility(View.GONE);


        } else if (account_statement_model.getPayment_received().contains("null")) {
            holder.payment_given.setVisibility(View.GONE);
            holder.payment_recevied.setVisibility(View.VISIBLE);
        } else {
            // Neither amount contains "null". Both layouts are hidden, and a "no data" toast
            // appears each time such a row is bound.
            holder.payment_given.setVisibility(View.GONE);
            holder.payment_recevied.setVisibility(View.GONE);
            Toast.makeText(context, "no data", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    public int getItemCount() {
        return accountStatementModels.size();
    }


    /**
     * Caches the row's views by id at creation. The field payment_given holds linear_paymentdue
     * and payment_recevied holds linear_paymentrecevied.
     */
    public class holder extends RecyclerView.ViewHolder {
        TextView date1, customer_name, date, given, received, username;
        LinearLayout payment_given, payment_recevied;

        public holder(View itemView) {
            super(itemView);
            payment_given = itemView.findViewById(R.id.linear_paymentdue);

            payment_recevied = itemView.findViewById(R.id.linear_paymentrecevied);
            customer_name = itemView.findViewById(R.id.customer_name);
            date = itemView.findViewById(R.id.date);
            date1 = itemView.findViewById(R.id.date1);
            given = itemView.findViewById(R.id.given);
            received = itemView.findViewById(R.id.received);
            username = itemView.findViewById(R.id.user_name);
        }
    }
}
