/*
 * Binds a list of EventItem to RecyclerView rows showing the image, the capitalized name and
 * address, a day and month badge taken from the start text, and the date range. The adapter is
 * itself the click listener of every row it inflates. Each bind stores the row's item as the view
 * tag, so a click reads the item back from the tag. When a listener is set, the adapter hands it
 * the view and item 200 ms later through a Handler.
 */
package com.brimero.raichurgen.activities.events;

import android.content.Context;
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

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder> implements View.OnClickListener {

    /**
     * Held by reference, so the caller's list drives both the item count and binding.
     */
    private ArrayList<EventItem> events;
    /**
     * Stays null until set, and clicks are ignored while it is null.
     */
    private OnEventClickListener listener;

    public EventsAdapter(ArrayList<EventItem> events) {

        this.events = events;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public void setOnEventClickListener(OnEventClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(EventsAdapter.EventViewHolder holder, int position) {
        EventItem item = events.get(position);

        Glide.with(holder.eventImageView.getContext())
                .load(item.getEventImageUrl())
                .into(holder.eventImageView);

        holder.eventNameView.setText(StringUtils.capitalize(item.getEventName()));
        // Same "day month ..." format as the details screen; an empty or one-word "from" leaves
        // the month empty.
        String[] split = item.getFrom().split(" ");
        // For from "ab cd ef", split gives three parts: the day shows "ab" and the month "CD".
        holder.dayView.setText(split[0]);
        holder.monthView.setText(split.length > 1 ? split[1].toUpperCase() : "");
        holder.dateView.setText(item.getFrom() + " to " + item.getTo());
        holder.whereView.setText(StringUtils.capitalize(item.getAddress()));
        // onClick reads the item back from this tag, so it is set on every bind and a recycled row
        // then reports its new item.
        holder.itemView.setTag(item);
    }

    @Override
    public EventsAdapter.EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.adapter_events_item, parent, false);
        // A single listener serves all rows, and the item comes from the tag rather than the
        // adapter position.
        view.setOnClickListener(this);
        return new EventViewHolder(view);
    }

    @Override
    public void onClick(final View clickedView) {
        final EventItem item = (EventItem) clickedView.getTag();
        // new Handler() uses the current thread's looper, which is the main one for clicks, so the
        // delayed callback runs there too.
        if (listener != null)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onEventClick(clickedView, item);
                }
            }, 200);
    }

    protected static class EventViewHolder extends RecyclerView.ViewHolder {
        public TextView eventNameView;
        public ImageView eventImageView;
        public TextView dayView;
        public TextView monthView;
        public TextView dateView;
        public TextView whereView;

        public EventViewHolder(View v) {
            super(v);
            eventNameView = v.findViewById(R.id.eventName);
            eventImageView = v.findViewById(R.id.eventImage);
            dayView = v.findViewById(R.id.day);
            monthView = v.findViewById(R.id.month);
            dateView = v.findViewById(R.id.eventDate);
            whereView = v.findViewById(R.id.where);
        }

    }

    /**
     * EventsFragment looks up the eventImage child of the given view to use as the shared element.
     */
    public interface OnEventClickListener {
        void onEventClick(View view, EventItem item);
    }
}
