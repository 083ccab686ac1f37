/*
 * Connects EventsDetailsActivity's annotated view fields to views in the inflated layout and later
 * clears them, under ButterKnife's Unbinder contract. The constructor looks up each of the
 * fourteen ids in source and assigns the matching field. unbind nulls the same fields and may run
 * only once.
 */
package com.brimero.raichurgen.activities.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.brimero.raichurgen.R;

public class EventsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards means the bindings are cleared.
     */
    private EventsDetailsActivity target;

    /**
     * source is the view tree searched for the ids; for an activity binding it is the window's
     * decor view.
     */
    public EventsDetailsActivity_ViewBinding(EventsDetailsActivity target, View source) {
        this.target = target;

        // Throws with this field description in its message if the id is missing or the view is of
        // another class, so a layout change fails at bind time.
        target.eventName = Utils.findRequiredViewAsType(source, R.id.eventName, "field 'eventName'", TextView.class);
        target.eventImage = Utils.findRequiredViewAsType(source, R.id.eventImage, "field 'eventImage'", ImageView.class);
        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.eventDate = Utils.findRequiredViewAsType(source, R.id.eventDate, "field 'eventDate'", TextView.class);
        target.where = Utils.findRequiredViewAsType(source, R.id.where, "field 'where'", TextView.class);
        target.eventType = Utils.findRequiredViewAsType(source, R.id.eventType, "field 'eventType'", TextView.class);
        target.eventBy = Utils.findRequiredViewAsType(source, R.id.eventBy, "field 'eventBy'", TextView.class);
        target.eventCategory = Utils.findRequiredViewAsType(source, R.id.eventCategory, "field 'eventCategory'", TextView.class);
        target.eventArea = Utils.findRequiredViewAsType(source, R.id.eventArea, "field 'eventArea'", TextView.class);
        target.eventAddress = Utils.findRequiredViewAsType(source, R.id.eventAddress, "field 'eventAddress'", TextView.class);
        target.eventDec = Utils.findRequiredViewAsType(source, R.id.eventDec, "field 'eventDec'", TextView.class);
        target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phoneNo, "field 'phoneNo'", TextView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        EventsDetailsActivity target = this.target;
        // A second call fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding reads as unbound from this point on.
        this.target = null;

        // Nulling each field drops the activity's references to the view tree.
        target.eventName = null;
        target.eventImage = null;
        target.day = null;
        target.month = null;
        target.eventDate = null;
        target.where = null;
        target.eventType = null;
        target.eventBy = null;
        target.eventCategory = null;
        target.eventArea = null;
        target.eventAddress = null;
        target.eventDec = null;
        target.phoneNo = null;
        target.adView = null;
    }
}
