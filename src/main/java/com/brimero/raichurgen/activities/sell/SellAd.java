/*
 * Holds one sale listing as plain strings plus a list of photo URLs. SellFragment builds one per
 * row of the Parse "Sell" query, and SellAdDetailsActivity and the list adapter read it back
 * through the getters. Only the fields declared here can be read back later, because the setters
 * without a matching field store nothing.
 */
package com.brimero.raichurgen.activities.sell;

import com.parse.ParseUser;

import java.util.List;

public class SellAd {

    private String objectId;
    private String title;
    private String type;
    private String description;
    private String phone;
    private String username;
    private String fullName;
    /**
     * Holds 0 to 3 URLs in slot order, as SellFragment builds them. setPhotos stores the list
     * reference it receives, and getPhotos returns that same reference.
     */
    private List<String> photos;
    private String area;
    /**
     * Comes from the row's "user_obj_id" column, which is separate from objectId, the row's own
     * id.
     */
    private String userObjId;
    /**
     * Kept as text and never parsed, so any value is accepted. The details screen only puts a
     * currency prefix in front of it.
     */
    private String price;
    public String getArea() {
        return area;
    }
    public void setArea(String area) {
        this.area = area;
    }
    public String getObjectId() {
        return objectId;
    }
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
    public List<String> getPhotos() {
        return photos;
    }
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
    public String getFullName() {
        return fullName;
    }
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
    public String getTitle() {
        return title;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getType() {
        return type;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getPrice() {
        return price;
    }
    public void setCreatedBy(ParseUser user) {
        // Value is not kept.
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setCreatedAt(String createdAt) {
        // Value is not kept.
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setLatitude(String latitude) {
        // Value is not kept.
    }
    public void setLongitude(String longitude) {
        // Value is not kept.
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getUsername() {
        return username;
    }
    public void setEmail(String email) {
        // Value is not kept.
    }
    public void setOtherPhone(String otherPhone) {
        // Value is not kept.
    }
    public String getUserObjId() {
        return userObjId;
    }
    public void setUserObjId(String userObjId) {
        this.userObjId = userObjId;
    }
}
