/*
 * Lists countries in a RecyclerView, showing each Select_Country_Model's name and its phone code
 * with a leading plus sign; there is no filtering, so each position maps straight to the list
 * given to the constructor.
 */
package com.sybetro.credit_ok.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybetro.credit_ok.Model_Classes.Select_Country_Model;
import com.sybetro.credit_ok.R;

import java.util.List;

public class Adapter_Select_Country extends RecyclerView.Adapter<Adapter_Select_Country.holder> {
    Context context;
    /**
     * Holds the list object passed to the constructor, so later changes to it show only after the
     * adapter is notified.
     */
    List<Select_Country_Model> selectCountries;

    public Adapter_Select_Country(List<Select_Country_Model> selectCountries) {
        this.selectCountries = selectCountries;
    }

    public class holder extends RecyclerView.ViewHolder {
        TextView select_country_text, countrycode;

        public holder(View itemView) {
            super(itemView);

            select_country_text = itemView.findViewById(R.id.selext_counry_text);
            countrycode = itemView.findViewById(R.id.contrycode);
        }
    }

    @Override
    public holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_select_country, parent, false);
        context = parent.getContext();
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(holder holder, final int position) {
        Select_Country_Model select_country_model = selectCountries.get(position);
        holder.select_country_text.setText(select_country_model.getName());
        // Example: a phone code of 91 is shown as "+91".
        holder.countrycode.setText("+" + select_country_model.getPhonecode());


    }

    @Override
    public int getItemCount() {
        return selectCountries.size();
    }
}
