// Stand-in for the Baidu location SDK's BDLocation: a position and its city, as LocationClient found them.
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String city;

	BDLocation(double latitude, double longitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** The city name, or null when it could not be looked up. */
	public String getCity() {
		return city;
	}
}
