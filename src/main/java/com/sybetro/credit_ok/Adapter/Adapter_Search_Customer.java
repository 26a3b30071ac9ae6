/*
 * Shows a searchable list of customers in a RecyclerView, one row per Search_Customer_Model with
 * the name, a reformatted added date, the dues amount with a currency sign, a coloured amount and
 * a letter badge. The adapter keeps a full list and a filtered list, and both getItemCount and
 * onBindViewHolder read only the filtered one. getFilter replaces the filtered list by a
 * case-insensitive name match, and publishResults then redraws the whole list with
 * notifyDataSetChanged.
 */
package com.sybetro.credit_ok.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.sybetro.credit_ok.MainActivity;
import com.sybetro.credit_ok.Model_Classes.Search_Customer_Model;
import com.sybetro.credit_ok.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class Adapter_Search_Customer extends RecyclerView.Adapter<Adapter_Search_Customer.holder> implements Filterable {
    /**
     * Taken from the parent in onCreateViewHolder and used in onBindViewHolder to read the red
     * colour resource, so it is set once any row has been created.
     */
    Context context;
    /**
     * search_modelList holds every customer and mFilteredList holds the rows on screen; both start
     * as the same list object, so the full list shows until a non-empty query runs.
     */
    List<Search_Customer_Model> search_modelList, mFilteredList;

    public Adapter_Search_Customer(List<Search_Customer_Model> search_modelList) {
        this.search_modelList = search_modelList;
        mFilteredList = search_modelList;
    }

    public class holder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView contact_name, addedon, rate, status;

        public holder(View itemView) {
            super(itemView);

            contact_name = itemView.findViewById(R.id.contact_name);
            image = itemView.findViewById(R.id.image_contact);
            addedon = itemView.findViewById(R.id.added_on);
            rate = itemView.findViewById(R.id.rate);
            status = itemView.findViewById(R.id.status);
        }
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_contact_list, parent, false);
        context = parent.getContext();
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder holder, final int position) {
        Search_Customer_Model search_customer_model = mFilteredList.get(position);
        holder.contact_name.setText(search_customer_model.getCustomer_name());
        // The input pattern reads the stored timestamp; the output keeps only the day, short month
        // name, a comma and the four-digit year, so the time is dropped.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM,yyyy");
        try {
            Date date = df.parse(search_customer_model.getAdded_at());
            Log.d("date", String.valueOf(date));

            final String outputDateStr = outputFormat.format(date);
            holder.addedon.setText(outputDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.rate.setText(MainActivity.currency_sign + search_customer_model.getDues());
        holder.status.setText(search_customer_model.getDues_type());
        // Both checks match by substring, so any dues type containing "dues" turns the amount red
        // and any containing "advance" turns it green; other values leave the text colour as it
        // was.
        if (search_customer_model.getDues_type().contains("dues")) {
            holder.rate.setTextColor(context.getResources().getColor(R.color.red));
        } else if (search_customer_model.getDues_type().contains("advance")) {
            holder.rate.setTextColor(Color.parseColor("#67B748"));
        }

        GradientDrawable drawable = (GradientDrawable) holder.image.getBackground();

        Random rnd = new Random();

        // The badge letter is the first character of the name, uppercased, so the name must be
        // non-empty; the colour is a fully opaque random RGB drawn on each bind, so a row's colour
        // changes whenever it is rebound.
        TextDrawable drawable_rect = TextDrawable.builder()
                .buildRect(search_customer_model.getCustomer_name().substring(0, 1).toUpperCase(), Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)));
        holder.image.setImageDrawable(drawable_rect);

        TextDrawable rectangle_round = TextDrawable.builder()
                .buildRoundRect(search_customer_model.getCustomer_name().substring(0, 1).toUpperCase(), Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)), 10);
        holder.image.setImageDrawable(rectangle_round);

        // Each setImageDrawable replaces the previous drawable, so this round badge is the one the
        // row displays.
        TextDrawable round_full = TextDrawable.builder()
                .buildRound(search_customer_model.getCustomer_name().substring(0, 1).toUpperCase(), Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)));
        holder.image.setImageDrawable(round_full);

    }

    @Override

    public int getItemCount() {
        // Counts the filtered list, so the positions passed to onBindViewHolder index
        // mFilteredList.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores the full list directly instead of running the match
                // loop.
                if (charString.isEmpty()) {
                    mFilteredList = search_modelList;
                } else {

                    ArrayList<Search_Customer_Model> filteredList = new ArrayList<>();

                    // Example: for the query "STALL", a customer named "Tea Stall" is kept and
                    // "Milk Dairy" is dropped, and the kept rows stay in the full list's order.
                    for (Search_Customer_Model customer : search_modelList) {

                        // Both the name and the query are lowercased, so the match ignores case.
                        if (customer.getCustomer_name().toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(customer);
                        }
                    }

                    mFilteredList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = mFilteredList;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the list and calling notifyDataSetChanged redraws every visible row,
                // because no per-item change is worked out.
                mFilteredList = (ArrayList<Search_Customer_Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
