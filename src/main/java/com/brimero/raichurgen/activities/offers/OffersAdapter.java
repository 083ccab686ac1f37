/*
 * Feeds a list of offers into a RecyclerView, with one inflated cell per offer showing its image
 * and name. The adapter itself acts as the click listener for every cell. Each bound offer is
 * stored as the cell's tag, so a click can recover it and forward the view and offer to the
 * registered OnOfferClickListener after a short delay.
 */
package com.brimero.raichurgen.activities.offers;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brimero.raichurgen.R;

import java.util.ArrayList;

public class OffersAdapter extends  RecyclerView.Adapter<OffersAdapter.OfferViewHolder> implements  View.OnClickListener
{

    /**
     * Holds the caller's list itself, not a copy, so items the caller adds or clears change
     * getItemCount.
     */
    private ArrayList<Offer> offers;


    public void setOnOfferClickListener(OnOfferClickListener listener) {
        this.listener = listener;
    }

    private OnOfferClickListener listener ;

    public OffersAdapter(ArrayList<Offer> array) {
        offers = array;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        // Glide loads the image into the cell asynchronously, while the name is set at once.
        Offer movie = offers.get(position);

        Glide.with(holder.image.getContext())
                .load(movie.getImageUrl()).into(holder.image);
        holder.name.setText(movie.getName());
        // onClick reads this tag back. A recycled cell gets the tag of its newest offer, so a
        // click always maps to the offer currently shown.
        holder.itemView.setTag(movie);
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_offers_item, parent, false);
        // One adapter instance listens for every cell, so the clicked offer is known only through
        // the view's tag.
        root.setOnClickListener(this);
        return new OfferViewHolder(root);
    }

    @Override
    public void onClick(final View view) {
        // With no listener registered, taps are ignored and no offer is read.
        if(listener != null)
        {
            // Runs 200 ms later on this Handler's looper. The offer is read from the tag at tap
            // time.
            final Offer offer = (Offer) view.getTag();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onOfferClick(view,offer);


                }
            },200);

        }

    }

    public interface OnOfferClickListener {
        void onOfferClick(View view, Offer offer);
    }

    /**
     * Looks up the image and name views once per cell, so binding does not search the layout
     * again.
     */
    protected static class OfferViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView name;

        public OfferViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.offerImage);
            this.name = itemView.findViewById(R.id.offerName);
        }

    }
}
