/*
 * Shows a list of taxi drivers, one row per TaxiDriver in the list passed to the constructor.
 * onCreateViewHolder inflates each row and makes this adapter the row's click listener.
 * onBindViewHolder fills the row and stores its driver as the row view's tag. onClick reads that
 * tag and passes the driver to the listener registered with setOnTaxiClickListener.
 */
package com.brimero.raichurgen.activities.taxi;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brimero.raichurgen.R;
import com.brimero.raichurgen.helpers.StringUtils;

import java.util.ArrayList;

public class TaxiAdapter extends RecyclerView.Adapter<TaxiAdapter.TaxiViewHolder> implements View.OnClickListener {

    /**
     * Kept by reference, not copied; getItemCount reads its size on every call.
     */
    private ArrayList<TaxiDriver> taxis;
    /**
     * Stays null until setOnTaxiClickListener is called; until then onClick ignores taps.
     */
    private TaxiAdapter.OnTaxiClickListener clickListener;

    public TaxiAdapter(ArrayList<TaxiDriver> taxis) {
        this.taxis = taxis;
    }

    @Override
    public int getItemCount() {
        return taxis.size();
    }

    public void setOnTaxiClickListener(TaxiAdapter.OnTaxiClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(TaxiViewHolder holder, int position) {
        TaxiDriver taxi = taxis.get(position);
        // Glide loads the car image asynchronously, so a recycled row gets a new request for its
        // new position.
        Glide.with(holder.taxiImage.getContext()).load(taxi.getCarImageUrl()).into(holder.taxiImage);
        holder.driverName.setText(StringUtils.capitalize(taxi.getDriverName()));
        holder.kmsText.setText(StringUtils.capitalize(taxi.getRatePerKms()));
        holder.typeText.setText(taxi.getServiceType());
        // The tag is how onClick finds the driver; it is replaced each time the row is rebound to
        // another position.
        holder.itemView.setTag(taxi);
    }

    @Override
    public TaxiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_taxi_item, parent, false);
        // The one adapter instance handles clicks for every row, so it tells rows apart by their
        // tag.
        view.setOnClickListener(this);
        return new TaxiViewHolder(view);
    }

    @Override
    public void onClick(final View view) {
        if (clickListener != null) {
            // The callback fires 200 ms after the tap, on the thread that made this Handler. The
            // tag is read at the tap, so it reports the driver that was tapped.
            final TaxiDriver driver = (TaxiDriver) view.getTag();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickListener.onTaxiClick(view, driver);
                }
            }, 200);
        }
    }

    /**
     * Receives both the tapped row view and the driver bound to it.
     */
    public interface OnTaxiClickListener {
        void onTaxiClick(View view, TaxiDriver taxiDriver);
    }

    /**
     * Looks up the row's four child views once, so binding a row does no findViewById calls.
     */
    protected static class TaxiViewHolder extends RecyclerView.ViewHolder {
        public TextView driverName;
        public ImageView taxiImage;
        public TextView kmsText;
        public TextView typeText;

        public TaxiViewHolder(View itemView) {
            super(itemView);
            driverName = itemView.findViewById(R.id.taxiDriverName);
            taxiImage = itemView.findViewById(R.id.taxiImage);
            kmsText = itemView.findViewById(R.id.taxiKms);
            typeText = itemView.findViewById(R.id.taxiType);
        }
    }
}
