/*
 * Reports whether a connected network exists, looking up the connectivity service from the stored
 * context on each call.
 */
package com.quarilin.onepiec.subwayadventur;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager cn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nf = cn.getActiveNetworkInfo();
		// A null active network counts as offline.
		return nf != null && nf.isConnected();
	}
}
