// Stand-in for the ad SDK's video part, as its caller shows it: torn down with onDestroy. Logs it.
package com.noodlecake.anothercasesolved.video;

import android.content.Context;
import android.util.Log;

public class dbug {
	public static dbug getInstance(Context context) {
		return new dbug();
	}

	public void onDestroy() {
		Log.i("dbug", "onDestroy");
	}
}
