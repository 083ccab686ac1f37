/*
 * Shows sell ads in a RecyclerView, one row per SellAd, and lets the owner of an ad delete it.
 * onCreateViewHolder inflates each row and sends its clicks to this adapter. onBindViewHolder
 * fills the row and stores the ad as the row's tag, which onClick reads to pass the ad to the
 * registered SellItemClickListener after a short delay. Deleting removes the ad from the list at
 * once, then deletes the matching Sell row on the Parse server in the background.
 */
package com.brimero.raichurgen.activities.sell;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brimero.raichurgen.R;
import com.brimero.raichurgen.helpers.DialogUtils;
import com.brimero.raichurgen.helpers.SessionManager;
import com.brimero.raichurgen.helpers.StringUtils;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class SellAdapter extends RecyclerView.Adapter<SellAdapter.SellViewHolder> implements View.OnClickListener {

    /**
     * Held by reference, so the delete button removes entries from the caller's list itself.
     */
    private ArrayList<SellAd> items;
    /**
     * Optional; while null, row clicks do nothing.
     */
    private SellItemClickListener itemClickListener;


    public SellAdapter(ArrayList<SellAd> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItemClickListener(SellItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final SellViewHolder holder, final int position) {
        final SellAd ad = this.items.get(position);
        // Expects each ad to have at least one photo; the first one becomes the row image.
        Glide.with(holder.image.getContext())
                .load(ad.getPhotos().get(0))
                .into(holder.image);
        holder.userName.setText("by : " + StringUtils.capitalize(ad.getFullName()));
        holder.title.setText(StringUtils.capitalize(ad.getTitle()));
        holder.price.setText(holder.price.getContext().getString(R.string.Rs) + " " + ad.getPrice());
        SessionManager sessionManager = new SessionManager(holder.image.getContext());
        // The delete button shows only for a logged-in user whose Parse object id matches the ad's
        // owner id, compared ignoring case. For guests the short-circuit skips the current-user
        // lookup.
        if (sessionManager.isLoggedIn() && ParseUser.getCurrentUser().getObjectId().equalsIgnoreCase(ad.getUserObjId())) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // Asks for confirmation first; Cancel only dismisses the dialog.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(holder.image.getContext());
                alertDialogBuilder.setMessage("Do you want to delete this post");
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The list changes before the server call, so the row vanishes while the
                        // query is still running; notifyDataSetChanged redraws every row.
                        items.remove(position);
                        notifyDataSetChanged();
                        try {
                            // Finds the Sell rows whose objectId equals the ad's id and deletes
                            // each one in the background. A query error leaves the server rows as
                            // they are.
                            ParseQuery<ParseObject> query = ParseQuery.getQuery("Sell");
                            query.whereEqualTo("objectId", ad.getObjectId());
                            query.findInBackground(new FindCallback<ParseObject>() {
                                public void done(List<ParseObject> rows, ParseException e) {
                                    if (e == null) {
                                        for (ParseObject object : rows) {
                                            object.deleteInBackground();
                                        }
                                    }
                                }
                            });

                        } catch (Exception e) {
                            DialogUtils.logException(e);
                        }

                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
        // onClick is registered once per row view in onCreateViewHolder, so this tag is how it
        // learns which ad a recycled view shows now.
        holder.itemView.setTag(ad);
    }

    @Override
    public SellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sell_item, parent, false);
        // This adapter is the one listener for every row.
        view.setOnClickListener(this);
        return new SellViewHolder(view);
    }

    @Override
    public void onClick(final View v) {
        if (itemClickListener != null) {
            final SellAd ad = (SellAd) v.getTag();
            // Handler() uses the calling thread's looper, the main thread for click events. The
            // listener runs 200 ms later with the ad read at click time.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    itemClickListener.onItemClick(v, ad);
                }
            }, 200);
        }
    }

    /**
     * Receives the clicked row view and its ad.
     */
    public interface SellItemClickListener {
        void onItemClick(View v, SellAd model);
    }

    /**
     * Holds the row's views so binding does not repeat findViewById.
     */
    protected static class SellViewHolder extends RecyclerView.ViewHolder {
        public TextView userName;
        public ImageView image;
        public TextView title;
        public TextView price;
        public ImageView deleteButton;

        public SellViewHolder(View view) {
            super(view);
            userName = view.findViewById(R.id.sellUserFullName);
            image = view.findViewById(R.id.sellImageId);
            title = view.findViewById(R.id.sellTitle);
            price = view.findViewById(R.id.sellPrice);
            deleteButton = view.findViewById(R.id.deleteAd);
        }
    }
}
