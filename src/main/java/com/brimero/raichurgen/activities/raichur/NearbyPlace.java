/*
 * Plain data holder for one place shown in a list: a place value, a name, an area, a phone number
 * and a photo URL, each read and written through its own getter and setter, with a no-argument
 * constructor so callers fill it field by field.
 */
package com.brimero.raichurgen.activities.raichur;

public class NearbyPlace {

    /**
     * Shown by NearbyPlacesAdapter as the second text line of a row, while placeName fills the
     * first.
     */
    private String place;
    private String placeName;
    private String area;
    private String phoneNumber;
    private String photoUrl;

    // Constructor

    public NearbyPlace() {
    }

    // Getters & Setters

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDistance(String dist) {

    }
    public void setCategory(String area) {

    }
    public void setRating(String area) {

    }
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
}
