/*
 * Binds a list of NearbyPlace objects to RecyclerView rows inflated from near_by_item and forwards
 * row taps to an optional OnPlaceClickListener. onCreateViewHolder inflates a row and registers
 * the adapter itself as its click handler. onBindViewHolder writes the place name and place text
 * into the holder's two TextViews and stores the NearbyPlace as the row view's tag. onClick reads
 * that tag back and calls the listener 200 ms later through a Handler.
 */
package com.brimero.raichurgen.activities.raichur;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimero.raichurgen.R;

import java.util.ArrayList;

public class NearbyPlacesAdapter extends RecyclerView.Adapter<NearbyPlacesAdapter.PlaceViewHolder>
        implements View.OnClickListener {

    /**
     * Holds the caller's list by reference, so getItemCount and binding read whatever that list
     * contains at the time.
     */
    private ArrayList<NearbyPlace> places;

    // Adapter Constructor
    public NearbyPlacesAdapter(ArrayList<NearbyPlace> places) {
        this.places = places;
    }

    public interface OnPlaceClickListener {
        void onPlaceSelected(View view, NearbyPlace currentPlace);
    }

    private NearbyPlacesAdapter.OnPlaceClickListener listener;


    @Override
    public int getItemCount() {
        return places.size();
    }

    public void setOnPlaceClickListener(
            NearbyPlacesAdapter.OnPlaceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(NearbyPlacesAdapter.PlaceViewHolder holder, int position) {

        //Populate the place view

        NearbyPlace place = places.get(position);
        holder.placeNameView.setText(place.getPlaceName());
        holder.placeView.setText(place.getPlace());
        // The tag is how onClick learns which place was tapped, because one click handler serves
        // every row and only receives the view.
        holder.itemView.setTag(place);

    }

    @Override
    public NearbyPlacesAdapter.PlaceViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {

        View layout = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.near_by_item,parent,false);
        layout.setOnClickListener(this);

        return new NearbyPlacesAdapter.PlaceViewHolder(layout);
    }


    protected static class PlaceViewHolder extends RecyclerView.ViewHolder {
        public TextView placeNameView, placeView;

        public PlaceViewHolder(View view) {
            super(view);
            placeNameView =  view.findViewById(R.id.placeName);
            placeView =  view.findViewById(R.id.place);
        }
    }

    @Override
    public void onClick(final View view) {
        // With no listener set, taps are ignored.
        if (listener != null) {
            final NearbyPlace place = (NearbyPlace) view.getTag();
            // The place is captured now, so the delayed call reports the tapped place even if the
            // row is rebound before the 200 ms pass.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onPlaceSelected(view, place);
                }
            }, 200);
        }
    }
}
