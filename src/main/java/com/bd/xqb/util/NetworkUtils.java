/*
 * Reports whether an active network exists and is available, using the app context's
 * ConnectivityManager; with no active network it returns false.
 */
package com.bd.xqb.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bd.xqb.mgr.MyApp;

public class NetworkUtils {
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) MyApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}
		return false;
	}
}
