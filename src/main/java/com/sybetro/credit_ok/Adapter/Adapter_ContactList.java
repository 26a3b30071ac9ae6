/*
 * Binds contact-list models to rows from listitem_contact_list, showing the name, added-on text,
 * dues amount with the MainActivity currency sign, and dues type. The amount is colored by dues
 * type. The avatar is a letter drawable built from the first character of the customer name on a
 * background color drawn at random each time the row is bound.
 */
package com.sybetro.credit_ok.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.sybetro.credit_ok.MainActivity;
import com.sybetro.credit_ok.Model_Classes.Contact_List_Model;
import com.sybetro.credit_ok.R;

import java.util.List;
import java.util.Random;

public class Adapter_ContactList extends RecyclerView.Adapter<Adapter_ContactList.holder> {

    /**
     * The list is kept by reference as passed in, and both binding and getItemCount read it
     * directly.
     */
    List<Contact_List_Model> contactListModels;

    Context context;


    public Adapter_ContactList(List<Contact_List_Model> contactListModels) {
        this.contactListModels = contactListModels;


    }


    @Override
    public holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_contact_list, viewGroup, false);
        context = viewGroup.getContext();
        return new holder(v);
    }

    @Override
    public void onBindViewHolder(holder holder, int i) {
        final Contact_List_Model contact_list_model = contactListModels.get(i);


        holder.contact_name.setText(contact_list_model.getCustomer_name());
        holder.addedon.setText(contact_list_model.getCreated_at());
        holder.rate.setText(MainActivity.currency_sign + contact_list_model.getDues());
        holder.status.setText(contact_list_model.getDues_type());
        // Matching uses contains, not equals: any type text containing "dues" turns the amount
        // green, and one containing "advance" turns it red. "dues" is checked first. Other types
        // set no color, so a recycled row keeps the color it last had.
        if (contact_list_model.getDues_type().contains("dues")) {
            holder.rate.setTextColor(Color.parseColor("#67B748"));
        } else if (contact_list_model.getDues_type().contains("advance")) {
            holder.rate.setTextColor(Color.RED);
        }


        // A new Random per bind gives fresh colors, so the same contact can get a different avatar
        // color after scrolling away and back.
        Random rnd = new Random();
        GradientDrawable drawable = (GradientDrawable) holder.image.getBackground();

        // Each drawable replaces the previous one; the round one is what stays shown
        TextDrawable drawable_rect = TextDrawable.builder()
                .buildRect(contact_list_model.getCustomer_name().substring(0, 1).toUpperCase(), Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)));
        holder.image.setImageDrawable(drawable_rect);

        TextDrawable rectangle_round = TextDrawable.builder()
                .buildRoundRect(contact_list_model.getCustomer_name().substring(0, 1).toUpperCase(), Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)), 10);
        holder.image.setImageDrawable(rectangle_round);


        TextDrawable round_full = TextDrawable.builder()
                .buildRound(contact_list_model.getCustomer_name().substring(0, 1).toUpperCase(), Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)));
        // The letter is the upper-cased first character of the name, so "xyz" gives "X". A
        // zero-length name makes substring throw StringIndexOutOfBoundsException.
        holder.image.setImageDrawable(round_full);


    }


    @Override
    public int getItemCount() {
        return contactListModels.size();
    }


    /**
     * Looks up the row's views once, when the row is created, so binding only sets their content.
     */
    public class holder extends RecyclerView.ViewHolder {
        TextView contact_name, addedon, rate, status;
        ImageView image;

        public holder(View itemView) {
            super(itemView);
            contact_name = itemView.findViewById(R.id.contact_name);
            addedon = itemView.findViewById(R.id.added_on);
            image = itemView.findViewById(R.id.image_contact);
            rate = itemView.findViewById(R.id.rate);
            status = itemView.findViewById(R.id.status);


        }

    }

}
