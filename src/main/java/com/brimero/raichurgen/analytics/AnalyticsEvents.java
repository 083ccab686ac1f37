/*
 * Names of analytics events as string constants, grouped by feature: movie and contact actions,
 * sign-in, registration, and list, detail and contact events for taxi, events, sell, offers and
 * movies. The fields are public static but not final, so any code can reassign a name at runtime.
 * EventTracker.track takes such a name as its eventName.
 */
package com.brimero.raichurgen.analytics;

public class AnalyticsEvents {

    public static String movieDetailsBack = "movie details back";
    public static String contactUsOpened = "contact us opened";
    public static String contactPnClicked = "contact PN clicked";
    public static String contactEmClicked = "contact EM clicked";
    public static String rateUsClicked = "rate us clicked";

    public static String signIn = "sign in";
    public static String signInSuccess = "sign in success";

    public static String register = "register";
    public static String registerSuccess = "register success";

    /**
     * Taxi, events, sell and offers each follow the same set of names: list, details, details
     * opened and contacted.
     */
    public static String taxiList = "taxi list";
    public static String taxiDetails = "taxi details";
    public static String taxiDetailsOpened = "taxi details opened";
    public static String taxiContacted = "taxi contacted";

    public static String eventsList = "events list";
    public static String eventsDetails = "events details";
    public static String eventsDetailsOpened = "events details opened";
    public static String eventsContacted = "events contacted";

    public static String sellList = "sell list";
    public static String sellDetails = "sell details";
    public static String sellDetailsOpened = "sell details opened";
    public static String sellContacted = "sell contacted";

    /**
     * Steps of creating a sell ad, from opening the form to a posted ad.
     */
    public static String sellCreateOpened = "sell create opened";
    public static String sellCreateClicked = "sell create clicked";
    public static String sellFabClicked = "sell fab clicked";
    public static String sellAdPosted = "sell ad posted";

    public static String offersList = "offers list";
    public static String offersDetails = "offers details";
    public static String offersDetailsOpened = "offers details opened";
    public static String offersContacted = "offers contacted";

    public static String movieList = "movie list";
    public static String movieDetailsOpened = "movie details opened";

}
