/*
 * Launches NativeActivity under Robolectric and prints the native calls made by the glue inits,
 * asserting nothing.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.NativeActivity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The game's start under Robolectric: NativeActivity is launched, the native library's stand-in
// runs the inits, and what the library received is printed (the carrier from backImsiStatus).
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Test
	public void start() {
		Robolectric.buildActivity(NativeActivity.class).setup();
		// The inits are posted to the decor view, so without idling the main looper they would not
		// have run yet.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("The native library received: " + NativeLibrary.calls);
	}
}
