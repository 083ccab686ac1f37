/*
 * Holds the text fields of one taxi driver row. TaxiFragment fills it from a Parse object, and the
 * details screen and analytics read it. Every stored field is a String that stays null until its
 * setter runs. The driver age, driving license and member type setters take a value and discard
 * it.
 */
package com.brimero.raichurgen.activities.taxi;

public class TaxiDriver {

    private String driverName;
    private String driverImageUrl;
    private String serviceType;
    private String phone1;
    private String phone2;
    private String area;
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The Parse object id of the source row.
     */
    private String objectId;
    private String taluk;
    private String description;

    /**
     * Read for the "driver area" analytics property; the details screen's area view shows getTaluk
     * instead.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * TaxiDetailsActivity loads this into taxiImage, the shared transition image.
     */
    public String getCarImageUrl() {
        return carImageUrl;
    }

    public void setCarImageUrl(String carImageUrl) {
        this.carImageUrl = carImageUrl;
    }

    private String carImageUrl;
    private String address;

    public String getCars() {
        return cars;
    }

    public void setCars(String cars) {
        this.cars = cars;
    }

    private String cars;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDriverImageUrl() {
        return driverImageUrl;
    }

    public void setDriverAge(String driverAge) {
        // Not stored.
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDrivingLicense(String drivingLicense) {
        // Not stored.
    }

    /**
     * Used both as the first number on the details screen and as the "driver phone" analytics
     * value.
     */
    public String getPhone1() {
        return phone1;
    }

    public void setDriverImageUrl(String driverImageUrl) {
        this.driverImageUrl = driverImageUrl;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    /**
     * Kept as free text and shown in the rate_rules view; no numeric rate is parsed.
     */
    public String getRatePerKms() {
        return ratePerKms;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setMemberType(String memberType) {
        // Not stored.
    }

    public String getServices() {
        return services;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getTaluk() {
        return taluk;
    }

    public void setRatePerKms(String ratePerKms) {
        this.ratePerKms = ratePerKms;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public void setTaluk(String taluk) {
        this.taluk = taluk;
    }
    private String ratePerKms;
    private String services;
}
