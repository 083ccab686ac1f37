/*
 * Builds share content for the item on one of five detail screens, reading it from static fields
 * on those activities. buildDeepLink maps an action name to an in-app path with the item id.
 * shareDetails fills a Branch universal object with the same item's id, title, description and
 * image, then asks Branch for a short link. When the link arrives, a callback builds a chooser
 * over an email send intent, with per-app text intents added. Errors are logged through
 * DialogUtils.logException rather than thrown.
 */
package com.brimero.raichurgen.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.brimero.raichurgen.R;
import com.brimero.raichurgen.activities.events.EventItem;
import com.brimero.raichurgen.activities.events.EventsDetailsActivity;
import com.brimero.raichurgen.activities.movies.Movie;
import com.brimero.raichurgen.activities.movies.MoviesDetailsActivity;
import com.brimero.raichurgen.activities.offers.Offer;
import com.brimero.raichurgen.activities.offers.OffersDetailsActivity;
import com.brimero.raichurgen.activities.sell.SellAd;
import com.brimero.raichurgen.activities.sell.SellAdDetailsActivity;
import com.brimero.raichurgen.activities.taxi.TaxiDetailsActivity;
import com.brimero.raichurgen.activities.taxi.TaxiDriver;

import java.util.ArrayList;
import java.util.List;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

public class ShareHelper {

    /**
     * Matching here is case sensitive, unlike shareDetails. For example, "Taxi" with driver id abc
     * gives "open/taxi?id=abc".
     */
    public static String buildDeepLink(String action){
        try{
            String deepLink = "";

            if(action != null && action.equals("Sell")){
                String adId = SellAdDetailsActivity.selectedAd.getObjectId();

                deepLink = "open/sell?id="+adId;
            }

            else if(action != null && action.equals("Taxi")){
                String taxiNbr = TaxiDetailsActivity.selectedDriver.getObjectId();

                deepLink = "open/taxi?id="+taxiNbr;
            }
            else if(action != null && action.equals("Event")){
                    String eventId = EventsDetailsActivity.selectedEvent.getObjectId();

                    deepLink = "open/events?id="+eventId;
                }
            else if(action != null && action.equals("Offer")){
                    String offerId = OffersDetailsActivity.offer.getObjectId();

                    deepLink = "open/offers?id="+offerId;
                }

                else if(action != null && action.equals("Movie")){

                // Movies are keyed by getId, while the other items use getObjectId.
                Movie movie = MoviesDetailsActivity.movie;

                deepLink = "open/movie?id=" + movie.getId();

                }


            // Empty when the action is null or matches none of the five names.
            return deepLink;
        }

        catch (Exception ex){
            DialogUtils.logException(ex);
            // If the selected static item is null, the exception lands here. Callers therefore get
            // null on failure and an empty string for an unknown action.
            return null;
        }
    }
    /**
     * share details
     */
    public static void shareDetails(final Activity activity, final String name, String url, String action) {

        try {

            // Shown right away and dismissed only inside the callback, so it stays up until the
            // link generation returns.
            final ProgressDialog progressDialog = DialogHelper.createProgressDialog(activity, "Finding apps to share");

            // An action matching no branch leaves these empty, so the object is built with blank
            // id, title, description and image.
            String thumbNail = "";
            String itemName = "";
            String itemDesc = "";
            String itemId = "";

            // A null action throws here and falls through to the outer catch.
            if (action.equalsIgnoreCase("Sell")) {
                SellAd sellAd = SellAdDetailsActivity.selectedAd;

                // The action is used as passed. Since matching ignores case, "event" with id 42
                // gives "event/42".
                itemId = action + "/" + sellAd.getObjectId();
                itemName = sellAd.getTitle();
                itemDesc = sellAd.getDescription();
                // The first photo is the thumbnail, so an empty photo list throws into the outer
                // catch.
                thumbNail = sellAd.getPhotos().get(0).toString();
            } else if (action.equalsIgnoreCase("Event")) {

                EventItem eventItem = EventsDetailsActivity.selectedEvent;

                itemId = action + "/" + eventItem.getObjectId();
                itemName = eventItem.getEventName();
                itemDesc = eventItem.getEventDesc();
                thumbNail = eventItem.getEventImageUrl();

            } else if (action.equalsIgnoreCase("Offer")) {

                Offer offer = OffersDetailsActivity.offer;

                itemId = action + "/" + offer.getObjectId();
                itemName = offer.getName();
                itemDesc = offer.getDescription();
                thumbNail = offer.getImageUrl();

            } else if (action.equalsIgnoreCase("Taxi")) {
                TaxiDriver taxiDriver = TaxiDetailsActivity.selectedDriver;

                itemId = action + "/" + taxiDriver.getObjectId();
                itemName = taxiDriver.getDriverName();
                itemDesc = taxiDriver.getDescription();
                thumbNail = taxiDriver.getCarImageUrl();

            } else if (action.equalsIgnoreCase("Movie")) {
                Movie movie = MoviesDetailsActivity.movie;
                itemId = action + "/" + movie.getId();
                itemName = movie.getName();
                // The movie's rating stands in for its description.
                itemDesc = movie.getRating();
                thumbNail = movie.getImage();
            }

            BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
            branchUniversalObject.setCanonicalIdentifier(itemId);
            // The same canonical URL is used for every item, so items are told apart only by the
            // canonical identifier.
            branchUniversalObject.setCanonicalUrl("https://branch.io/deepviews");
            branchUniversalObject.setTitle(itemName);
            branchUniversalObject.setContentDescription(itemDesc);
            branchUniversalObject.setContentImageUrl(thumbNail);
            branchUniversalObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);


            LinkProperties lp = new LinkProperties();
            lp.setFeature("sharing");

            // The url argument, not the generated short link, becomes the path the link opens in
            // the app.
            lp.addControlParameter("$deeplink_path", url);
            lp.addControlParameter("$always_deeplink", "true");

            lp.addControlParameter("$desktop_url", "https://play.google.com/store/apps/details?id=com.brimero.raichurgen");

            // These three set the fallback pages per platform. The iOS fallback reuses the desktop
            // store page.
            lp.addControlParameter("$android_url", "market://details?id=com.brimero.raichurgen");
            lp.addControlParameter("$ios_url", "https://play.google.com/store/apps/details?id=com.brimero.raichurgen");

            // The short link is created asynchronously and the dialog stays up until the callback
            // runs. Inside the callback, url is the generated link, shadowing the method's url
            // argument.
            branchUniversalObject.generateShortUrl(activity, lp, new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String url, BranchError error) {
                    try {
                        activity.getResources();

                        Intent emailIntent = new Intent();
                        emailIntent.setAction(Intent.ACTION_SEND);
                        // This MIME type keeps the chooser's base target to mail handlers.
                        emailIntent.setType("message/rfc822");
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, name);
                        // Mail, Twitter and WhatsApp are handed the same text.
                        String text = "Check this out in this app " + activity.getString(R.string.raichur_gen) + " " + "\" " + name + "\" " + url;
                        // For name Bike this reads: Check this out in this app <app name> " Bike"
                        // <link>.
                        emailIntent.putExtra(Intent.EXTRA_TEXT, text);

                        PackageManager pm = activity.getPackageManager();
                        // sendIntent is never started. It only finds every activity that accepts a
                        // plain-text send.
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");

                        // The loop below still changes emailIntent through setPackage after it is
                        // wrapped here.
                        Intent openInChooser = Intent.createChooser(emailIntent, "Choose an application");

                        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
                        List<LabeledIntent> intentList = new ArrayList<>();

                        for (int i = 0; i < resInfo.size(); i++) {
                            // Extract the label, append it, and repackage it in a LabeledIntent
                            ResolveInfo ri = resInfo.get(i);
                            String packageName = ri.activityInfo.packageName;

                            // Matching is by substring. If several mail packages match, the last
                            // one listed wins, because each match overwrites the package.
                            if (packageName.contains("android.email") || packageName.contains("android.gm")) {
                                emailIntent.setPackage(packageName);
                            } else if (packageName.contains("twitter") || packageName.contains("com.whatsapp")) {
                                Intent intent = new Intent();
                                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));

                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                if (packageName.contains("twitter")) {
                                    intent.putExtra(Intent.EXTRA_TEXT, text);
                                } else if (packageName.contains("com.whatsapp")) {
                                    intent.putExtra(Intent.EXTRA_TEXT, text);
                                }

                                // The label and icon come from the resolved activity, so each
                                // entry shows up in the chooser as its own app.
                                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
                            } else if (packageName.contains("com.android.mms")
                                    || packageName.contains("com.google.android.apps.hangouts")
                                    || packageName.contains("com.google.android.apps.plus")
                                    || packageName.contains("jp.naver.line.android")
                                    || packageName.contains("com.skype.raider")
                                    ) {
                                // Messaging packages get a longer text built separately below.
                                Intent intent = new Intent();
                                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));

                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");

                                // For name Bike this gives: Check this out in this app X " Bike" X
                                // <link> X, where X is the app name string.
                                intent.putExtra(Intent.EXTRA_TEXT, "Check this out in this app " + activity.getString(R.string.raichur_gen) + " " + "\" " + name + "\" " + activity.getString(R.string.raichur_gen) + " " + url + " " + activity.getString(R.string.raichur_gen));

                                intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
                            }
                        }

                        // Dismissed before the chooser starts so the dialog does not sit behind
                        // it.
                        progressDialog.dismiss();
                        // The labeled intents appear next to the mail handlers chosen by the base
                        // intent.
                        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));
                        activity.startActivity(openInChooser);
                    } catch (Exception ex) {
                        DialogUtils.logException(ex);
                        // On any failure inside the callback the dialog is still dismissed and no
                        // chooser is shown.
                        progressDialog.dismiss();
                    }

                }
            });
        } catch (Exception ex) {
            // Only failures raised before or while requesting the link reach here. This catch logs
            // and does not dismiss the dialog.
            DialogUtils.logException(ex);
        }
    }
}
