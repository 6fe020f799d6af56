// Stand-in for the Baidu location SDK's LocationClientOption: accepted and ignored, since LocationClient reads the last known location.
package com.baidu.location;

public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}
}
