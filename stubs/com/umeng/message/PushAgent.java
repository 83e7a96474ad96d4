// Stand-in for Umeng's push SDK: enable registers the device under a generated token kept in
// SharedPreferences, which UmengRegistrar reads back; no push server is reached.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
	private final Context context;

	private PushAgent(Context context) {
		this.context = context;
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	public void enable() {
		SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
		if (!prefs.contains("token"))
			prefs.edit().putString("token", UUID.randomUUID().toString()).apply();
	}

	public void onAppStart() {
		Log.i("PushAgent", "onAppStart");
	}
}
