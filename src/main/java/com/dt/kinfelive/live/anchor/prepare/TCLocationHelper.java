/*
 * Finds the device's position and turns it into a short place name for a listener. getMyLocation
 * prefers the network provider over GPS. It uses the last known fix if there is one, otherwise it
 * asks for a single update delivered on the main looper. Either way resolveAddress
 * reverse-geocodes on a new background thread and posts the result back through a main-thread
 * Handler. checkLocationPermission comes first: without the permission the location calls throw
 * SecurityException and getMyLocation returns false.
 */
package com.dt.kinfelive.live.anchor.prepare;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * Finds where the anchor is: the device location, then its city/district through the Geocoder.
 */
public class TCLocationHelper {

    public interface OnLocationListener {
        /** error 0 = found (address set), otherwise no address could be found. */
        void onLocationChanged(int error, double latitude, double longitude, String address);
    }

    /**
     * True when location may be read; otherwise asks for it (request code 1) and returns false.
     */
    public static boolean checkLocationPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Requesting needs an Activity, so for any other Context nothing is asked and the caller
        // only gets false. The user's answer arrives later in the Activity's
        // onRequestPermissionsResult under request code 1, not here.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        return false;
    }

    /**
     * Starts finding the location; the answer comes to the listener on the main thread. Returns
     * false when no location provider is on.
     */
    public static boolean getMyLocation(final Activity activity, final OnLocationListener listener) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // When both providers are on, network wins; when neither is on, provider is null and no
        // lookup starts.
        String provider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            return false;
        }
        try {
            // A cached fix is used as is, with no check on its age, so the answer can come without
            // waiting for a new fix.
            Location last = lm.getLastKnownLocation(provider);
            if (last != null) {
                resolveAddress(activity, last, listener);
            } else {
                // The update is delivered on the main looper, so this callback runs on the main
                // thread; resolveAddress then moves the blocking geocoding off it.
                lm.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        resolveAddress(activity, location, listener);
                    }
                }, Looper.getMainLooper());
            }
            // True only means a lookup has started; the listener may still receive error -1.
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    private static void resolveAddress(final Context context, final Location location, final OnLocationListener listener) {
        // The Handler is bound to the main looper whatever thread calls this, so the listener
        // always runs on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String address = null;
                try {
                    // Geocoder blocks on I/O, which is why it runs on this thread. Locale.CHINA
                    // asks for names in Chinese, and at most one result is requested.
                    List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        Address a = list.get(0);
                        // Locality and sub-locality are joined with no separator: "CityA" with
                        // "DistrictB" gives "CityADistrictB". Without a locality the first address
                        // line is used, and that may itself be null, which still ends as error -1.
                        address = a.getLocality() != null ? a.getLocality() + (a.getSubLocality() != null ? a.getSubLocality() : "")
                                : a.getAddressLine(0);
                    }
                } catch (Exception e) {
                    // Any exception from the Geocoder leaves address null, so the listener gets -1
                    // together with the coordinates.
                    address = null;
                }
                final String result = address;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The coordinates are passed on both success and failure; only error and
                        // address tell the two apart.
                        listener.onLocationChanged(result == null ? -1 : 0, location.getLatitude(), location.getLongitude(), result);
                    }
                });
            }
        }).start();
    }
}
