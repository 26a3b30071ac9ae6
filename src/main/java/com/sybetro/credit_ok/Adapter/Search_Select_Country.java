/*
 * Shows countries as a searchable RecyclerView list of Search_Model names and phone codes. It
 * keeps the full list and a filtered list, and it binds and counts only the filtered one.
 * getFilter replaces that list by a case-insensitive substring match on the country name, and
 * publishResults then redraws every row.
 */
package com.sybetro.credit_ok.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.sybetro.credit_ok.Model_Classes.Search_Model;
import com.sybetro.credit_ok.R;

import java.util.ArrayList;
import java.util.List;

public class Search_Select_Country extends RecyclerView.Adapter<Search_Select_Country.holder> implements Filterable {
    Context context;
    /**
     * Both fields start as one list object; only a non-empty query makes mFilteredList a separate
     * list.
     */
    List<Search_Model> search_modelList, mFilteredList;

    public Search_Select_Country(List<Search_Model> search_modelList) {
        this.search_modelList = search_modelList;
        mFilteredList = search_modelList;
    }

    public class holder extends RecyclerView.ViewHolder {
        TextView select_country_text, contry_code;

        public holder(View itemView) {
            super(itemView);

            select_country_text = itemView.findViewById(R.id.selext_counry_text);
            contry_code = itemView.findViewById(R.id.contrycode);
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
        Search_Model selectCountryModel = mFilteredList.get(position);
        holder.select_country_text.setText(selectCountryModel.getName());
        // The phone code is shown as stored, with no plus sign added.
        holder.contry_code.setText(selectCountryModel.getPhonecode());
    }

    @Override
    public int getItemCount() {
        // Positions come from this filtered count, so they index mFilteredList and not the full
        // list.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query, as after the search text is cleared, brings back the full list.
                if (charString.isEmpty()) {
                    mFilteredList = search_modelList;
                } else {

                    ArrayList<Search_Model> filteredList = new ArrayList<>();

                    // Example: the query "ind" keeps "India" and "Indonesia" in their original
                    // order and drops "Brazil".
                    for (Search_Model country : search_modelList) {

                        // Both the country name and the query are lowercased, so the match ignores case.
                        if (country.getName().toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(country);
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
                // notifyDataSetChanged rebinds every visible row, because no per-item difference
                // is worked out.
                mFilteredList = (ArrayList<Search_Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
