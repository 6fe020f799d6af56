// Stand-in for the Baidu location SDK's BDLocationListener: told the location LocationClient found.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
