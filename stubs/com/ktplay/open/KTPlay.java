// Stand-in for KTPlay's community SDK: logs its start.
package com.ktplay.open;

import android.content.Context;
import android.util.Log;

public class KTPlay {
	public static void startWithAppKey(Context context, String appKey, String appSecret) {
		Log.i("KTPlay", "startWithAppKey " + appKey);
	}
}
