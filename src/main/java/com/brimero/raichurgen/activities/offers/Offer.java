/*
 * Plain data holder for one offer, kept entirely as strings. OffersFragment fills one instance per
 * query row through the setters, OffersAdapter reads the name and image URL for a list cell, and
 * OffersDetailsActivity reads the remaining getters to fill its screen and analytics events. No
 * field is validated or converted, so each getter returns exactly the string last set, or null if
 * its setter never ran.
 */
package com.brimero.raichurgen.activities.offers;

public class Offer {

    private String address;
    private String area;
    private String name;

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

    public String getName() {
        return name;
    }

    /**
     * Takes the creation time but stores nothing, so no getter can return it later.
     */
    public void setCreatedAt(String createdAt) {

    }

    public String getObjectId() {
        return id;
    }

    /**
     * Takes the member type but stores nothing from it.
     */
    public void setMemberType(String member_type) {

    }

    public String getOfferBy() {
        return offerBy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setObjectId(String id) {
        this.id = id;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setOfferBy(String offerBy) {
        this.offerBy = offerBy;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSmallDescription() {
        return smallDescription;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setSmallDescription(String smallDescription) {
        this.smallDescription = smallDescription;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public String getPhone() {
        return phone;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSpecialDiscount() {
        return specialDiscount;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getTaluk() {
        return taluk;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSpecialDiscount(String specialDiscount) {
        this.specialDiscount = specialDiscount;
    }

    public void setTaluk(String taluk) {
        this.taluk = taluk;
    }

    /**
     * Takes the update time but stores nothing from it.
     */
    public void setUpdatedAt(String updatedAt) {

    }

    /**
     * These fields are declared after the accessors that use them. Each starts as null until its
     * setter runs.
     */
    private String id;
    private String offerBy;
    private String description;
    private String endDate;
    private String imageUrl;
    private String smallDescription;
    private String specialName;
    private String startDate;
    private String offerType;
    private String phone;
    private String specialDiscount;
    private String taluk;
}
