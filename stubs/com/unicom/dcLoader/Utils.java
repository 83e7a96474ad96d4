// Stand-in for China Unicom's billing SDK. Nothing is paid here: pay reports flag 2 (failed) unless
// a test sets paid, then 1 (paid).
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	// Set by a test alone.
	public static boolean paid = false;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return new Utils();
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		listener.PayResult(paycode, paid ? 1 : 2, 0, paid ? "" : "not paid");
	}
}
