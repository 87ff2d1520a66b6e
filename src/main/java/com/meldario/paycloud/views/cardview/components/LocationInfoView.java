package com.meldario.paycloud.views.cardview.components;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.modules.location.LocationUtility;
import com.meldario.paycloud.views.theme.Theme;

import java.net.URLEncoder;

import unnamed.LocationMapClickListener;
import unnamed.MapClickListener;

/**
 * The LocationInfoView shows information about a Location: its address
 * lines and links built from the location.
 */
public class LocationInfoView extends LinearLayout {

    public Location location;

    /** The context that this view appears in. */
    Context context;
    /** The activity that this view appears in. */
    public Activity activity;


    /** Builds the destination URL for a location shown by the given view. */
    public static String getDestinationUrl(LocationInfoView view, Location location) {
        // These static entry points let code outside this class reach the private URL builders.
        return view.buildDestinationUrl(location);
    }

    /** Builds the route URL for a location shown by the given view. */
    public static String getRouteUrl(LocationInfoView view, Location location) {
        return view.buildRouteUrl(location);
    }


    /**
     * Constructor with the location, and the parent. Constructs the views using the location.
     *
     * @param activity The parent activity for the view.
     * @param location The location value for the view.
     */
    public LocationInfoView(Activity activity, Location location) {
        // The view and its TextViews are built on the base context, while theme colors and format
        // strings are read through the activity.
        super(activity.getBaseContext());
        this.activity = activity;
        this.context = activity.getBaseContext();
        this.location = location;
        // Views are built immediately, so location must be non-null here.
        showLocation(location);
    }

    /**
     * Clears the views on this LocationInfoView.
     */
    public void clearViews(){
        removeAllViews();
        setOrientation(VERTICAL);
    }

    /**
     * Sets up the views containing the specified location.
     *
     * @param location The location to set for the views.
     */
    public void showLocation(Location location){
        // Clearing first makes repeated calls replace the views rather than append to them.
        clearViews();
        // Create the top information layout
        LinearLayout virtualLayout = new LinearLayout(context);
        virtualLayout.setOrientation(VERTICAL);

        int textColor = Theme.getColor(activity, 7);

        TextView websiteView = new TextView(context);
        websiteView.setText(location.streetAddress);
        websiteView.setTextColor(textColor);
        websiteView.setTextSize(16f);


        // Show city, state, and ZIP
        TextView localityView = new TextView(context);
        localityView.setTextColor(textColor);
        localityView.setTextSize(16f);
        String payment = "";

        String city = location.city;
        String state = location.state;
        String postal = location.postalCode;

        // A comma is added only when a city is present and a non-empty state or postal code
        // follows, e.g. "Austin, TX 78701". With no city, the line starts with the state.
        if (city != null)    {
            payment = payment + city;
            if (state != null && state.length() != 0
                    || postal != null && postal.length() != 0)  {
                payment = payment + ", ";
            }
        }

        if (state != null)    {
            payment = payment + state + " ";
        }
        if (postal != null)    {
            payment = payment + postal;
        }

        localityView.setText(payment);
        virtualLayout.addView(websiteView);
        virtualLayout.addView(localityView);

        RelativeLayout outerLayout = new RelativeLayout(context);

        // Show the view on map link
        LinearLayout mapLayout = new LinearLayout(context);
        TextView viewOnMapLink = new TextView(context);
        SpannableString mapLinkText = new SpannableString(getContext().getString(R.string.location_view_map_title));
        mapLinkText.setSpan(new UnderlineSpan(), 0, mapLinkText.length(), 0);
        viewOnMapLink.setText(mapLinkText);
        viewOnMapLink.setTextSize(15f);
        viewOnMapLink.setTextColor(Theme.getColor(activity, 1));
        viewOnMapLink.setPadding(0, 0, 0, 18);
        // Set the listener
        mapLayout.setOnClickListener(new LocationMapClickListener(this));
        mapLayout.addView(viewOnMapLink);

        // Make the second link from the location's link text
        LinearLayout directionsLayout = new LinearLayout(context);
        TextView directionsLink = new TextView(context);
        // Only show the link if its text is not blank
        if (location.linkText != null && location.linkText.length() != 0)   {
            SpannableString directionsLinkText = new SpannableString(location.linkText);
            directionsLinkText.setSpan(new UnderlineSpan(), 0, directionsLinkText.length(), 0);
            directionsLink.setText(directionsLinkText);
            directionsLink.setTextSize(15f);
            directionsLink.setTextColor(Theme.getColor(activity, 1));
            directionsLink.setPadding(0, 0, 0, 18);
            // Set the listener
            directionsLayout.setOnClickListener(new MapClickListener(this, location));
            directionsLayout.addView(directionsLink);
        }

        // Align the second link to the right
        RelativeLayout.LayoutParams reverseParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the second link to the right edge while the map link stays at the left of the same
        // RelativeLayout.
        reverseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        outerLayout.addView(mapLayout);

        // Add the second link if it has text
        int length = directionsLink.getText().toString().length();
        if (length != 0) {
            outerLayout.addView(directionsLayout, reverseParams);
        }

        LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        // Add all Views
        addView(virtualLayout);
        addView(outerLayout, fillParams);
    }

    /**
     * Builds a URL pointing at the location.
     *
     * @param location The location to point at.
     * @return A URL for the location.
     */
    private String buildDestinationUrl(Location location) {

        // Coordinates are used only when both are non-zero. A location exactly on the equator or
        // prime meridian falls back to the formatted address.
        String latitude = null;

        // Retrieve the latitude and longitude
        boolean longitudeLatitudeValid = location.latitude != 0 && location.longitude != 0;
        if (longitudeLatitudeValid) {
            String latitudeLongitude = location.latitude + "," + location.longitude;
            // Latitude 40.5 and longitude -73.9 become "40.5%2C-73.9". An address such as "1 Main
            // St" becomes "1+Main+St".
            latitudeLongitude = URLEncoder.encode(latitudeLongitude);
            latitude = latitudeLongitude;
        } else  {
            // Retrieve the address
            String destinationAddress = LocationUtility.formatAddress(location);
            destinationAddress = URLEncoder.encode(destinationAddress);
            latitude = destinationAddress;
        }

        // The encoded destination is the only format argument.
        return String.format(activity.getString(R.string.location_destination_url_format), latitude);
    }

    /**
     * Builds a URL for a route from the current position to a Location.
     *
     * @param location The location to generate the route URL with.
     * @return A URL for the route to the location.
     */
    private String buildRouteUrl(Location location) {

        String latitude = null;

        // Retrieve the latitude and longitude
        boolean longitudeLatitudeValid = location.latitude != 0 && location.longitude != 0;
        if (longitudeLatitudeValid) {
            String latitudeLongitude = location.latitude + "," + location.longitude;
            latitudeLongitude = URLEncoder.encode(latitudeLongitude);
            latitude = latitudeLongitude;
        } else  {
            // Retrieve the address
            String destinationAddress = LocationUtility.formatAddress(location);
            destinationAddress = URLEncoder.encode(destinationAddress);
            latitude = destinationAddress;
        }

        // Retrieve the starting latitude and longitude
        String startingLatitude = "";
        android.location.Location currentLocation = PaycloudApplication.getInstance().locationTracker.getBestLocation();
        if (currentLocation != null) {
            String start = currentLocation.getLatitude() + "," + currentLocation.getLongitude();
            start = URLEncoder.encode(start);
            startingLatitude = start;
        }

        // The start comes first and the destination second.
        return String.format(activity.getString(R.string.location_route_url_format), startingLatitude, latitude);
    }
}
