// Stand-in for the ad SDK's ad, as its caller shows it: tahy gets it, taky loads it, tbby and tazy
// set it up (tazy with an animation), tbey shows it and taly tears it down. Logs each call.
package com.noodlecake.anothercasesolved.st;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class dbrg {
	private static final String TAG = "dbrg";
	public static final int ANIM_ADVANCE = 1;

	public static dbrg tahy(Context context) {
		return new dbrg();
	}

	public void taky() {
		Log.i(TAG, "taky");
	}

	public void tbby(int value) {
		Log.i(TAG, "tbby " + value);
	}

	public void tazy(int animation) {
		Log.i(TAG, "tazy " + animation);
	}

	public void tbey(Activity activity) {
		Log.i(TAG, "tbey");
	}

	public void taly() {
		Log.i(TAG, "taly");
	}
}
