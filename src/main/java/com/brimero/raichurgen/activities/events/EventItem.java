/*
 * Holds one event as plain mutable strings, with a getter and setter per stored field and no
 * checks or conversion. EventsFragment fills a new instance from each Parse row, using an empty
 * string for any missing column. EventsAdapter, EventsDetailsActivity and the analytics payloads
 * then read it back. The start and end are kept as free text, and both screens split the start on
 * spaces to show a day and a month.
 */
package com.brimero.raichurgen.activities.events;

public class EventItem {

    /**
     * Parse object id of the source row, sent with analytics as "event object".
     */
    private String objectId;
    /**
     * Word one is shown as the day and word two, upper-cased, as the month.
     */
    private String from;
    private String to;
    private String area;
    private String eventName;
    private String address;
    private String eventBy;
    private String eventType;
    private String eventDesc;
    private String eventImageUrl;
    /**
     * Read from the Parse column spelled "event_catagory".
     */
    private String eventCategory;
    private String eventPhone;

    /**
     * Every field starts null until a setter runs.
     */
    public EventItem() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getEventBy() {
        return eventBy;
    }

    public void setEventBy(String eventBy) {
        this.eventBy = eventBy;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public String getEventImageUrl() {
        return eventImageUrl;
    }

    public void setEventImageUrl(String eventImageUrl) {
        this.eventImageUrl = eventImageUrl;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventPhone() {
        return eventPhone;
    }

    public void setEventPhone(String eventPhone) {
        this.eventPhone = eventPhone;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setMemberType(String memberType) {
    }

    public void setTaluk(String taluk) {

    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTo() {

        return to;
    }
}
