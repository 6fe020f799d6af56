// Stand-in for linphone's LinphoneService: a plain Service with no calling engine behind it.
package org.linphone;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LinphoneService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
