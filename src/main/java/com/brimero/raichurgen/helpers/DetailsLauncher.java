/*
 * Opens the details screen for one backend record chosen by a type name and an objectId.
 * openDetails picks one of five fetchers by type. Each fetcher queries a Parse class
 * asynchronously, copies the row's columns into a model object, stores that object in a static
 * field of the matching details activity, then starts the activity with an Intent that carries no
 * extras. The static field must be assigned before startActivity, and each fetch of the same kind
 * overwrites the previous value. A failed query does nothing, and an exception while copying is
 * passed to DialogUtils.logException without opening any screen.
 */
package com.brimero.raichurgen.helpers;

import android.content.Context;
import android.content.Intent;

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
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Objects;

public class DetailsLauncher {

	/**
	 * Reads the "Events" class; a missing column is read as an empty string.
	 */
	private static void fetchEvent(final Context context, String objectId) {
		// getInBackground returns at once and runs the callback when the row arrives, so
		// fetchEvent finishes before the screen opens; objectId selects a single row.
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Events");
		query.getInBackground(objectId, new GetCallback<ParseObject>() {
			public void done(ParseObject object, ParseException e) {
				// A non-null ParseException, for example from an objectId with no matching row,
				// ends the callback silently: nothing is logged and no screen opens.
				if (e == null) {
					try {

						EventItem event = new EventItem();
						event.setObjectId(object.getObjectId());
						// A non-null value of any type goes through its own toString(), so a
						// stored number 5 becomes the text "5".
						event.setFrom(Objects.toString(object.get("from"), ""));
						event.setArea(Objects.toString(object.get("area"), ""));
						event.setEventName(Objects.toString(
								object.get("event_name"), ""));
						event.setAddress(Objects.toString(
								object.get("address"), ""));
						event.setTaluk(Objects.toString(
								object.get("taluk"), ""));
						event.setEventDesc(Objects.toString(
								object.get("event_desc"), ""));
						event.setEventImageUrl(Objects.toString(
								object.get("event_image_url"), ""));
						event.setTo(Objects.toString(object.get("to"), ""));
						event.setEventBy(Objects.toString(
								object.get("event_by"), ""));
						event.setMemberType(Objects.toString(
								object.get("member_type"), ""));
						event.setEventType(Objects.toString(
								object.get("event_type"), ""));
						// The key is spelled "event_catagory"; get() matches that exact string, so
						// it must agree with the server column name.
						event.setEventCategory(Objects.toString(
								object.get("event_catagory"), ""));
						event.setEventPhone(Objects.toString(
								object.get("event_phone"), ""));
						// The event reaches EventsDetailsActivity only through this static field,
						// set before startActivity; the next event fetch replaces it.
						EventsDetailsActivity.selectedEvent = event;

						Intent intent = new Intent(context,
								EventsDetailsActivity.class);
						context.startActivity(intent);
					} catch (Exception err) {
						DialogUtils.logException(err);
					}
				}
			}
		});
	}

	/**
	 * type is matched ignoring case, so "sell" and "SELL" both reach fetchSellAd. "Movie" is
	 * singular while its Parse class is "Movies"; the other four type names equal their class
	 * names. A type that matches none does nothing, and a null type throws NullPointerException
	 * here.
	 */
	public static void openDetails(Context context, String type,
			String objectId) {
		if (type.equalsIgnoreCase("Sell")) {
			fetchSellAd(context, objectId);
		} else if (type.equalsIgnoreCase("Events")) {
			fetchEvent(context, objectId);
		} else if (type.equalsIgnoreCase("Offers")) {
			fetchOffer(context, objectId);
		} else if (type.equalsIgnoreCase("Taxi")) {
			fetchTaxi(context, objectId);
		} else if (type.equalsIgnoreCase("Movie")) {
			fetchMovie(context, objectId);
		}
	}

	private static void fetchMovie(final Context context, String objectId) {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Movies");
		query.getInBackground(objectId, new GetCallback<ParseObject>() {
			public void done(ParseObject object, ParseException e) {
				if (e == null) {
					try {

						// Mapping runs inside this try, so a missing column that makes toMovie
						// throw is logged here and the movie screen is not opened.
						MoviesDetailsActivity.movie = toMovie(object);
						Intent intent = new Intent(context,
								MoviesDetailsActivity.class);
						context.startActivity(intent);

					} catch (Exception err) {
						DialogUtils.logException(err);
					}
				}
			}
		});
	}

	/**
	 * Copies a "Movies" row into a Movie, for this launcher and for MoviesFragment's list. Several
	 * setters take columns whose names differ from the setter, e.g. setGenre reads "Biography";
	 * keep each pairing when changing columns.
	 */
	public static Movie toMovie(ParseObject object) {
		// Every column goes through toString() with no default, so a row lacking any of these
		// eleven columns throws NullPointerException to the caller; in fetchMovie that is caught
		// and logged.
		Movie m = new Movie();
		m.setId(object.getObjectId());
		m.setName(object.get("movieName").toString());
		m.setYear(object.get("hoursAndReleaseDate").toString());
		m.setGenre(object.get("Biography").toString());
		m.setCast(object.get("synopsis").toString());
		m.setRating(object.get("leadCast").toString());
		m.setLanguage(object.get("crew").toString());
		m.setImage(object.get("movieImage").toString());
		m.setRuntime(object.get("where").toString());
		m.setWriter(object.get("when").toString());
		m.setDirector(object.get("playingnow").toString());
		m.setTaluk(object.get("taluk").toString());
		return m;
	}

	private static void fetchOffer(final Context context, String objectId) {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Offers");
		query.getInBackground(objectId, new GetCallback<ParseObject>() {
			public void done(ParseObject object, ParseException e) {
				if (e == null) {
					try {

						Offer offer = new Offer();
						offer.setObjectId(object.getObjectId());
						// Unlike fetchEvent and fetchTaxi, every column is read with toString()
						// and no default, so one missing column throws NullPointerException, the
						// catch logs it, and the offer screen does not open.
						offer.setName(object.get("name").toString());
						offer.setArea(object.get("area").toString());
						offer.setSmallDescription(object.get(
								"offer_small_description").toString());
						offer.setSpecialDiscount(object.get("special_discount")
								.toString());
						offer.setStartDate(object.get("offer_start_date")
								.toString());
						offer.setSpecialName(object.get("offer_special_name")
								.toString());
						offer.setAddress(object.get("address").toString());
						// updatedAt and createdAt are kept as Date.toString() text in the default
						// time zone, not as Date objects.
						offer.setUpdatedAt(object.getUpdatedAt().toString());
						offer.setTaluk(object.get("taluk").toString());
						offer.setEndDate(object.get("offer_end_date")
								.toString());
						// offer_image is read as a ParseFile; getParseFile returns null when the
						// key is unset, and getUrl then throws, abandoning the launch.
						offer.setImageUrl(object.getParseFile("offer_image")
								.getUrl());
						offer.setDescription(object.get("offer_description")
								.toString());
						offer.setOfferBy(object.get("offer_by").toString());
						offer.setCreatedAt(object.getCreatedAt().toString());
						offer.setOfferType(object.get("offer_type").toString());
						offer.setMemberType(object.get("member_type")
								.toString());
						offer.setPhone(object.get("phone_no").toString());

						OffersDetailsActivity.offer = offer;
						Intent intent = new Intent(context,
								OffersDetailsActivity.class);
						context.startActivity(intent);

					} catch (Exception err) {
						DialogUtils.logException(err);
					}
				}
			}
		});
	}

	private static void fetchSellAd(final Context context, String objectId) {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Sell");
		query.getInBackground(objectId, new GetCallback<ParseObject>() {
			public void done(ParseObject object, ParseException e) {
				if (e == null) {
					try {

						SellAd ad = new SellAd();
						// The same no-default rule as fetchOffer applies: each text column below
						// must be present or the whole launch is abandoned.
						ad.setObjectId(object.getObjectId());
						ad.setCreatedAt(object.getCreatedAt().toString());
						ad.setEmail(object.get("email").toString());
						ad.setUsername(object.get("username").toString());
						ad.setType(object.get("ad_type").toString());
						ad.setDescription(object.get("ad_text").toString());
						ad.setArea(object.get("ad_area").toString());
						ad.setLatitude(object.get("lat").toString());
						ad.setLongitude(object.get("loc_long").toString());
						ad.setPhone(object.get("ad_user_phone_no")
								.toString());
						ad.setOtherPhone(object.get("ad_user_other_no")
								.toString());
						// created_by is kept as a ParseUser reference rather than text;
						// getParseUser gives null when the key is unset, so this field can be
						// null.
						ad.setCreatedBy(object.getParseUser("created_by"));
						ad.setTitle(object.get("ad_title").toString());
						ad.setPrice(object.get("price").toString());
						ArrayList<String> photos = new ArrayList<String>();

						ad.setFullName(object.get("full_name").toString());
						// The first photo file must exist; slots 2 and 3 may be unset. Only
						// non-empty URLs are added, in order 1, 2, 3.
						if (object.getParseFile("ad_photo_1").getUrl() != null
								&& !object.getParseFile("ad_photo_1").getUrl()
										.isEmpty())
							photos.add(object.getParseFile("ad_photo_1")
									.getUrl());
						// Slot checks are independent, so gaps close up: with only slots 1 and 3
						// filled the list is [url1, url3], and photos.get(1) is the third photo.
						// If slot 1's URL is empty and slots 2 and 3 are unset, the list is empty.
						if (object.getParseFile("ad_photo_2") != null
								&& object.getParseFile("ad_photo_2").getUrl() != null
								&& !object.getParseFile("ad_photo_2").getUrl()
										.isEmpty())
							photos.add(object.getParseFile("ad_photo_2")
									.getUrl());
						if (object.getParseFile("ad_photo_3") != null
								&& object.getParseFile("ad_photo_3").getUrl() != null
								&& !object.getParseFile("ad_photo_3").getUrl()
										.isEmpty())
							photos.add(object.getParseFile("ad_photo_3")
									.getUrl());

						ad.setPhotos(photos);
						// The ad reaches SellAdDetailsActivity only through this static field; the
						// next sell-ad fetch replaces it.
						SellAdDetailsActivity.selectedAd = ad;
						Intent intent = new Intent(context,
								SellAdDetailsActivity.class);
						context.startActivity(intent);

					} catch (Exception err) {
						DialogUtils.logException(err);
					}
				}
			}
		});
	}

	/**
	 * A missing column, such as the second phone number, is read as an empty string.
	 */
	private static void fetchTaxi(final Context context, String objectId) {
		// Every column here goes through Objects.toString with a default, so unlike offers and
		// sell ads, a sparse row does not abort the launch.
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Taxi");
		query.getInBackground(objectId, new GetCallback<ParseObject>() {
			public void done(ParseObject object, ParseException e) {
				if (e == null) {
					try {

						TaxiDriver driver = new TaxiDriver();
						driver.setObjectId(object.getObjectId());
						driver.setDriverName(Objects.toString(
								object.get("driver_name"), ""));
						driver.setDriverImageUrl(Objects.toString(
								object.get("driver_image_url"), ""));
						driver.setServiceType(Objects.toString(
								object.get("service_type"), ""));
						driver.setDriverAge(Objects.toString(
								object.get("driver_age"), ""));
						driver.setPhone1(Objects.toString(
								object.get("driver_phone_1"), ""));
						driver.setPhone2(Objects.toString(
								object.get("driver_phone_2"), ""));
						driver.setArea(Objects.toString(
								object.get("area"), ""));
						driver.setCarImageUrl(Objects.toString(
								object.get("car_image_url"), ""));
						driver.setAddress(Objects.toString(
								object.get("address"), ""));
						driver.setTaluk(Objects.toString(
								object.get("taluk"), ""));
						driver.setDescription(Objects.toString(
								object.get("description"), ""));
						driver.setServices(Objects.toString(
								object.get("services"), ""));
						driver.setMemberType(Objects.toString(
								object.get("member_type"), ""));
						driver.setCars(Objects.toString(
								object.get("cars"), ""));
						driver.setDrivingLicense(Objects.toString(
								object.get("driver_dl"), ""));
						// Like driver_age, the rate is kept as text; a stored number 12.5 becomes
						// "12.5".
						driver.setRatePerKms(Objects.toString(
								object.get("rate_per_kms"), ""));

						// Set before startActivity; the next taxi fetch replaces it.
						TaxiDetailsActivity.selectedDriver = driver;
						Intent intent = new Intent(context,
								TaxiDetailsActivity.class);
						context.startActivity(intent);

					} catch (Exception err) {
						DialogUtils.logException(err);
					}
				}
			}
		});
	}
}
