// Stand-in for the ad SDK's entry point, as its caller shows it: getInstance, then init with the
// app's id and secret. Logs the call; no ad server is reached.
package com.noodlecake.anothercasesolved;

import android.content.Context;
import android.util.Log;

public class dafg {
	public static dafg getInstance(Context context) {
		return new dafg();
	}

	public void init(String appId, String appSecret) {
		Log.i("dafg", "init " + appId);
	}
}
