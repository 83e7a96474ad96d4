// Stand-in for China Telecom's billing SDK. Nothing is paid here: pay calls payFailed unless a test
// sets paid, then paySuccess.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	// Set by a test alone.
	public static boolean paid = false;

	public static void init(Activity activity) {
		Log.i("EgamePay", "init");
	}

	public static void pay(Activity activity, Map<String, String> payParams, EgamePayListener listener) {
		if (paid)
			listener.paySuccess(payParams);
		else
			listener.payFailed(payParams, -1);
	}
}
