// Stand-in for Umeng's push registrar: the token that PushAgent.enable registered, "" before it.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).getString("token", "");
	}
}
