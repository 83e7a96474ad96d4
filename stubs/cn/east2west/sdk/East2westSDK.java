// Stand-in for the East2west promotion SDK: logs each call.
package cn.east2west.sdk;

import android.app.Activity;
import android.util.Log;

public class East2westSDK {
	private static final String TAG = "East2westSDK";

	public static void init(Activity activity, String appKey, String appSecret) {
		Log.i(TAG, "init " + appKey);
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}
}
