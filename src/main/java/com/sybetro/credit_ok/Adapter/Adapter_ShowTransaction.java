/*
 * Shows a list of transactions, one row per ShowTransactiom_Model, with two amounts prefixed by
 * the currency sign from MainActivity and the creation date. Each row holds a given section and a
 * received section, and which one is visible depends on which payment field contains the text
 * "null". The adapter has no filter, so positions index the constructor's list directly.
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

import com.sybetro.credit_ok.MainActivity;
import com.sybetro.credit_ok.Model_Classes.ShowTransactiom_Model;
import com.sybetro.credit_ok.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Adapter_ShowTransaction extends RecyclerView.Adapter<Adapter_ShowTransaction.holder> {
    Context context;
    /**
     * Holds the list object passed to the constructor, so changes to it show only after the
     * adapter is notified.
     */
    List<ShowTransactiom_Model> showTransactionModels;

    public Adapter_ShowTransaction(List<ShowTransactiom_Model> showTransactionModels) {
        this.showTransactionModels = showTransactionModels;
    }

    public class holder extends RecyclerView.ViewHolder {
        TextView customer_name, given, received, username, date_give, date_received;
        /**
         * Two sections of the row layout; onBindViewHolder shows at most one of them.
         */
        LinearLayout payment_given, payment_recevied;

        public holder(View itemView) {
            super(itemView);
            payment_given = itemView.findViewById(R.id.linear_paymentdue);
            payment_recevied = itemView.findViewById(R.id.linear_paymentrecevied);
            customer_name = itemView.findViewById(R.id.customer_name);
            given = itemView.findViewById(R.id.given);
            received = itemView.findViewById(R.id.received);
            date_give = itemView.findViewById(R.id.date_give);
            date_received = itemView.findViewById(R.id.date_recived);
            username = itemView.findViewById(R.id.user_name);
        }
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_recevied, parent, false);
        context = parent.getContext();
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder holder, final int position) {
        ShowTransactiom_Model show_transaction_model = showTransactionModels.get(position);
        // Read again on every bind, so a change to the shared sign shows on each row as it is
        // rebound.
        String sign = MainActivity.currency_sign;
        holder.given.setText(sign + " " + show_transaction_model.getPayment_received());
        holder.received.setText(sign + " " + show_transaction_model.getPayment_given());
        // Turns the created timestamp into day, short month name, a comma and year; the same text
        // goes to both date fields because only one section is visible.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM,yyyy");
        try {
            Date date = df.parse(show_transaction_model.getCreated_at());
            Log.d("date", String.valueOf(date));

            final String outputDateStr = outputFormat.format(date);
            holder.date_received.setText(outputDateStr);
            holder.date_give.setText(outputDateStr);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The amounts arrive as strings in which the word "null" marks the missing side. Example:
        // given "null" with received "500" shows only payment_given; received "null" shows only
        // payment_recevied; if neither contains "null", both sections are hidden. The check on the
        // given field runs first, so it wins when both contain "null".
        if (show_transaction_model.getPayment_given().contains("null")) {
            holder.payment_given.setVisibility(View.VISIBLE);
            holder.payment_recevied.setVisibility(View.GONE);
        } else if (show_transaction_model.getPayment_received().contains("null")) {
            holder.payment_given.setVisibility(View.GONE);
            holder.payment_recevied.setVisibility(View.VISIBLE);
        } else {
            holder.payment_given.setVisibility(View.GONE);
            holder.payment_recevied.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        // Counts the full list, which matches how onBindViewHolder indexes it by position.
        return showTransactionModels.size();
    }
}
