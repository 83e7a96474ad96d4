// Stand-in for KTPlay's accounts, a plain sign-in stand-in: showLoginView signs in one local player.
package com.ktplay.open;

public class KTAccountManager {
	static KTUser user;

	public interface KTLoginListener {
		void onLoginResult(boolean result, KTUser user, KTError error);
	}

	public static boolean isLoggedIn() {
		return user != null;
	}

	public static void showLoginView(boolean closeable, KTLoginListener listener) {
		user = new KTUser("Player", "0");
		listener.onLoginResult(true, user, null);
	}
}
