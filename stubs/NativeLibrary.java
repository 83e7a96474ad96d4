// Stand-in for the game's native library, which is not rebuilt here, for runs under Robolectric:
// NativeActivity loads no native code; once its window is attached it calls the inits of xtSystem,
// xtPlay and xtKTPlay as the library does through JNI (reflection stands in for JNI), and the
// deinits when it is destroyed. Each native method of the three classes records its call in calls.
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

public final class NativeLibrary {
	// Each call into native code, as its name followed by its arguments: "backBuyInfo[007]".
	public static final List<String> calls = new ArrayList<String>();

	private static final Class<?>[] GLUE = { xtSystem.class, xtPlay.class, xtKTPlay.class };

	static void record(String name, Object... args) {
		calls.add(name + Arrays.deepToString(args));
	}

	@ForType(Activity.class)
	interface ActivityReflector {
		@Direct
		void onCreate(Bundle savedInstanceState);

		@Direct
		void onDestroy();
	}

	@Implements(NativeActivity.class)
	public static class ShadowNativeActivity extends ShadowActivity {
		@RealObject
		private NativeActivity activity;

		@Implementation
		protected void onCreate(Bundle savedInstanceState) {
			// Only Activity.onCreate runs here. The real NativeActivity.onCreate also loads the
			// native library and takes the window's surface and input queue, and none of that
			// happens in this stub.
			reflector(ActivityReflector.class, activity).onCreate(savedInstanceState);
			// View.post waits until the decor view is attached, which xtSystem.init needs.
			activity.getWindow().getDecorView().post(new Runnable() {
				@Override
				public void run() {
					for (Class<?> glue : GLUE)
						ReflectionHelpers.callStaticMethod(glue, "init", ClassParameter.from(NativeActivity.class, activity));
				}
			});
		}

		@Implementation
		protected void onDestroy() {
			// Likewise, only Activity.onDestroy runs, whereas the real NativeActivity also unloads
			// its native code here.
			reflector(ActivityReflector.class, activity).onDestroy();
			for (Class<?> glue : GLUE)
				ReflectionHelpers.callStaticMethod(glue, "deinit");
		}
	}

	@Implements(xtSystem.class)
	public static class ShadowXtSystem {
		@Implementation
		protected static void backImsiStatus(String imsi, String count, String name) {
			record("backImsiStatus", imsi, count, name);
		}

		@Implementation
		protected static void shareCallback() {
			record("shareCallback");
		}

		@Implementation
		protected void buyIapDialogCallback() {
			record("buyIapDialogCallback");
		}

		@Implementation
		protected void buyHealthCallback() {
			record("buyHealthCallback");
		}

		@Implementation
		protected void exchangeComparison(String name) {
			record("exchangeComparison", name);
		}
	}

	@Implements(xtPlay.class)
	public static class ShadowXtPlay {
		@Implementation
		protected static void backBuyInfo(String item) {
			record("backBuyInfo", item);
		}

		@Implementation
		protected void closeAd() {
			record("closeAd");
		}
	}

	@Implements(xtKTPlay.class)
	public static class ShadowXtKTPlay {
		@Implementation
		protected static void KTPlayLeaderboardCallback(String[] name, String[] gold, String myRank, String myScore) {
			record("KTPlayLeaderboardCallback", name, gold, myRank, myScore);
		}
	}
}
