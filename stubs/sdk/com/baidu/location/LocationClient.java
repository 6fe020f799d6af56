// Stand-in for the Baidu location SDK's LocationClient: the device's last known location from LocationManager, its city from Geocoder.
package com.baidu.location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

public class LocationClient {

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * The option is ignored here, unlike the Baidu SDK, where it sets scan interval, coordinate
	 * type and address lookup.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	/** Tells every listener the last known location; with none, nobody is called. */
	public void start() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = null;
		try {
			for (String provider : manager.getAllProviders()) {
				last = manager.getLastKnownLocation(provider);
				if (last != null) {
					break;
				}
			}
		} catch (SecurityException e) {
			last = null;
		}
		if (last == null) {
			return;
		}
		String city = null;
		try {
			List<Address> addresses = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				city = addresses.get(0).getLocality();
			}
		} catch (IOException e) {
			city = null;
		}
		BDLocation location = new BDLocation(last.getLatitude(), last.getLongitude(), city);
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(location);
		}
	}
}
