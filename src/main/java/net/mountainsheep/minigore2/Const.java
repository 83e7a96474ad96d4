/*
 * Shared static state for the game's glue: a flag for the East2west promotion and a carrier code,
 * which checkSIM derives from the SIM operator code that TelephonyManager reports.
 */
package net.mountainsheep.minigore2;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class Const {
	// Turned on by xtSystem.init when the online parameter "spread" asks for it.
	public static boolean isShowEast2west = false;
	// The SIM's carrier, as checkSIM returns it.
	public static int imsi;

	// 1 for China Mobile, 2 for China Unicom, 3 for China Telecom, 0 for no SIM or any other operator.
	public static int checkSIM(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator(); // MCC+MNC, the first five digits of the IMSI
		// A null operator would make the string switch throw NullPointerException, so 0 is
		// returned before the switch is reached.
		if (operator == null)
			return 0;
		switch (operator) {
		case "46000":
		case "46002":
		case "46007":
			return 1;
		case "46001":
		case "46006":
			return 2;
		case "46003":
		case "46005":
		case "46011":
			return 3;
		default:
			return 0;
		}
	}
}
