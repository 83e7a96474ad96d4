/*
 * Tests the Java glue that the game's native code calls. Each test starts NativeActivity afresh
 * with a chosen SIM operator and online parameters, calls the glue, then acts as the player or the
 * SDK. Stubbed SDKs log under their own tags, which ShadowLog reads back, and calls into native
 * code land in NativeLibrary.calls, so assertions compare plain strings. Static state outlives
 * each test and each loop pass, so start resets it first. Helpers idle the main looper after each
 * step so that posted work has run before anything is checked.
 */
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import com.unicom.dcLoader.Utils;

import java.util.List;
import java.util.stream.Collectors;

import net.mountainsheep.minigore2.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

// Each job as the native library runs it: NativeActivity launched, then the library's call, then
// what the player or the SDK does.
@RunWith(RobolectricTestRunner.class)
public class GlueTest {
	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	// Static state outlives a test.
	private static void reset() {
		Const.isShowEast2west = false;
		Const.imsi = 0;
		NativeLibrary.calls.clear();
		GameInterface.paid = Utils.paid = EgamePay.paid = false;
	}

	// Launches the game afresh on a SIM of the operator, with the online parameters newgame_ad and
	// spread.
	private static ActivityController<NativeActivity> start(String operator, String spread) {
		reset();
		ShadowLog.clear();
		// Set before launch, since the carrier that the inits report and the billing SDK they set
		// up both follow the operator.
		shadowOf(app().getSystemService(TelephonyManager.class)).setSimOperator(operator);
		// UMGameAgent's stub reads online parameters from this preference file, and commit writes
		// at once, so the values are there when the inits read them.
		app().getSharedPreferences("umeng_online_config", 0).edit().putString("newgame_ad", "1")
				.putString("spread", spread).commit();
		// setup takes the activity through create, start and resume and makes it visible, which
		// attaches the decor view so the posted inits run on the next idle.
		ActivityController<NativeActivity> game = Robolectric.buildActivity(NativeActivity.class).setup();
		idle();
		return game;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	/**
	 * Idles first so that a dialog shown by posted work exists. The latest dialog is still
	 * returned after it was dismissed, which lets a test check isShowing.
	 */
	private static AlertDialog dialog() {
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	private static <T> T call(String method, ClassParameter<?>... args) {
		T result = ReflectionHelpers.callStaticMethod(xtSystem.class, method, args);
		idle();
		return result;
	}

	@Test
	public void checkSIMTellsTheCarrierByOperator() {
		// Each operator pairs with the carrier at the same index; 31026 matches no case, and the
		// empty and null operators must both give 0.
		String[] operators = { "46000", "46002", "46007", "46001", "46006", "46003", "46005", "46011", "31026", "", null };
		int[] carriers = { 1, 1, 1, 2, 2, 3, 3, 3, 0, 0, 0 };
		for (int i = 0; i < operators.length; i++) {
			shadowOf(app().getSystemService(TelephonyManager.class)).setSimOperator(operators[i]);
			assertEquals(operators[i], carriers[i], Const.checkSIM(app()));
		}
	}

	@Test
	public void startReportsTheCarrierAndSetsUpItsBilling() {
		// With an empty operator code, the start is expected to report ChinaMobileJD and to set up
		// China Mobile's billing.
		String[][] cases = { { "", "ChinaMobileJD" }, { "46000", "ChinaMobileJD" }, { "46001", "ChinaUnicom" },
				{ "46003", "ChinaTelecom" } };
		for (String[] c : cases) {
			start(c[0], "");
			assertEquals("[backImsiStatus[" + c[1] + ", 1, 0]]", NativeLibrary.calls.toString());
			// Only the carrier's own billing SDK logs an init: GameInterface for China Mobile,
			// EgamePay for China Telecom.
			assertEquals(c[1].equals("ChinaMobileJD"), logs("GameInterface").contains("initializeApp"));
			assertEquals(c[1].equals("ChinaTelecom"), logs("EgamePay").contains("init"));
		}
	}

	@Test
	public void spreadStartsEast2westInsteadOfKTPlay() {
		for (String spread : new String[] { "", "0", "1" }) {
			start("46000", spread);
			// Only "1" turns the promotion on; "" and "0" start KTPlay instead, so exactly one of
			// the two SDKs starts on each launch.
			boolean on = spread.equals("1");
			assertEquals(on, Const.isShowEast2west);
			assertEquals(on, logs("East2westSDK").contains("init YOUR_KTPLAY_APP_KEY"));
			assertEquals(!on, logs("KTPlay").contains("startWithAppKey YOUR_KTPLAY_APP_KEY"));
		}
	}

	@Test
	public void pauseAndResumeReachTelecomAndEast2westOnlyWhenOn() {
		// A Telecom SIM with the promotion on, then Mobile with it off, so EgameAgent and
		// East2westSDK are each seen both with and without the hooks.
		for (String[] c : new String[][] { { "46003", "1" }, { "46000", "0" } }) {
			start(c[0], c[1]);
			ShadowLog.clear();
			// Fresh instances serve here, so what the hooks reach depends on state set at start,
			// not on the xtSystem object.
			new xtSystem().onResume();
			new xtSystem().onPause();
			List<String> both = List.of("onResume", "onPause");
			assertEquals(both, logs("UMGameAgent"));
			assertEquals(c[0].equals("46003") ? both : List.of(), logs("EgameAgent"));
			assertEquals(c[1].equals("1") ? both : List.of(), logs("East2westSDK"));
		}
	}

	@Test
	public void exitPromptEndsTheGameOnConfirmOnly() {
		// China Mobile shows the prompt titled 退出游戏, as in ShowDialog; China Telecom's comes from
		// CheckTool, whose dialog sets no title, and an empty title is expected.
		for (String[] c : new String[][] { { "46000", "退出游戏" }, { "46003", "" } }) {
			ShadowProcess.clearKilledProcesses();
			start(c[0], "");
			new xtSystem().showDialog();
			assertEquals(c[1], String.valueOf(shadowOf(dialog()).getTitle()));
			click(BUTTON_NEGATIVE);
			assertFalse(dialog().isShowing());
			assertFalse(ShadowProcess.wasKilled(Process.myPid()));
			new xtSystem().showDialog();
			click(BUTTON_POSITIVE);
			// ShadowProcess records the kill instead of ending the JVM, so the loop can go on to
			// the next carrier.
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		}
	}

	@Test
	public void notEnoughCoinsDialogLeadsToTheShopOnlyOnConfirm() {
		start("46000", "");
		NativeLibrary.calls.clear();
		new xtSystem().showBuyIapDialog();
		click(BUTTON_NEGATIVE);
		assertEquals("[]", NativeLibrary.calls.toString());
		new xtSystem().showBuyIapDialog();
		click(BUTTON_POSITIVE);
		assertEquals("[buyIapDialogCallback[]]", NativeLibrary.calls.toString());
	}

	@Test
	public void heartDialogBuysOrTriesTheHeart() {
		for (String[] c : new String[][] { { "46000", "007" }, { "46003", "5120406" } }) {
			start(c[0], "");
			GameInterface.paid = EgamePay.paid = true;
			NativeLibrary.calls.clear();
			// For counts 0 and 2, a confirm is expected to buy the carrier's item, which is
			// reported as backBuyInfo with its code; for 1 it calls buyHealthCallback instead.
			for (String count : new String[] { "0", "2", "1" }) {
				new xtSystem().showBuyHealthDialog(count);
				click(BUTTON_POSITIVE);
			}
			assertEquals("[backBuyInfo[" + c[1] + "], backBuyInfo[" + c[1] + "], buyHealthCallback[]]",
					NativeLibrary.calls.toString());
		}
		// This runs on the Telecom game left by the loop. With 3 the dialog is titled 永恒的心 and
		// hides its confirm button, so no purchase can start.
		new xtSystem().showBuyHealthDialog("3");
		assertEquals("永恒的心", shadowOf(dialog()).getTitle());
		assertEquals(View.GONE, dialog().getButton(BUTTON_POSITIVE).getVisibility());
	}

	@Test
	public void buyOnEachCarrierReportsOnlyAPaidItem() {
		// Each row holds the operator, the toast after a failed payment and the toast after a paid
		// one; the wording differs by carrier SDK.
		String[][] cases = { { "46000", "购买道具：[item] 失败！", "购买道具：[item] 成功！" }, { "46001", "支付失败", "支付成功" },
				{ "46003", "支付失败,错误代码：-1", "支付成功" } };
		for (String[] c : cases) {
			start(c[0], "");
			NativeLibrary.calls.clear();
			xtPlay.buy("item");
			idle();
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
			assertEquals("[]", NativeLibrary.calls.toString());
			GameInterface.paid = Utils.paid = EgamePay.paid = true;
			xtPlay.buy("item");
			idle();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			assertEquals("[backBuyInfo[item]]", NativeLibrary.calls.toString());
		}
	}

	@Test
	public void shareReachesTheGameWhenComplete() {
		start("46000", "");
		NativeLibrary.calls.clear();
		// The OnekeyShare stub completes at once, so a single idle lets shareCallback through, and
		// the post log shows that the screenshot path reached the share.
		new xtSystem().showShare("/sdcard/shot.png");
		idle();
		assertEquals("[shareCallback[]]", NativeLibrary.calls.toString());
		assertTrue(logs("OnekeyShare").stream().anyMatch(post -> post.contains("imagePath=/sdcard/shot.png")));
	}

	@Test
	public void redeemCodeGoesToTheGameCutToTenCharacters() {
		start("46000", "");
		NativeLibrary.calls.clear();
		// Twelve characters are typed below; ten are expected in both the toast and the native
		// call.
		new xtSystem().showInputDialog();
		((EditText) shadowOf(dialog()).getView()).setText("ABCDEFGHIJKL");
		click(BUTTON_POSITIVE);
		assertEquals("ABCDEFGHIJ", ShadowToast.getTextOfLatestToast());
		new xtSystem().showInputDialog();
		click(BUTTON_POSITIVE);
		assertEquals("[exchangeComparison[ABCDEFGHIJ], exchangeComparison[]]", NativeLibrary.calls.toString());
	}

	@Test
	public void gameEventsReachAnalyticsWithTheirValues() {
		start("46000", "");
		ShadowLog.clear();
		xtPlay play = new xtPlay();
		play.UmengStartLevel("3");
		play.UmengFailLevel("4");
		play.UmengFinishLevel("5");
		play.UmengStatistics("30", "sword");
		play.UmengLevelNight("2", "bomb");
		idle();
		// Statistics is logged as a buy of one item at the price in its first argument, so "30"
		// gives 30.0; LevelNight is a use of as many as its first argument, "2", priced 0.
		assertEquals(List.of("startLevel 3", "failLevel 4", "finishLevel 5", "buy sword 1 30.0", "use bomb 2 0.0"),
				logs("UMGameAgent"));
	}

	@Test
	public void adsAreSetUpShownAndTornDown() {
		ActivityController<NativeActivity> game = start("46000", "");
		assertEquals(List.of("init YOUR_APP_ID"), logs("dafg"));
		new xtPlay().adShow();
		idle();
		game.destroy();
		// The whole ad sequence across start, adShow and destroy: load, two set-up calls, show,
		// then tear-down.
		assertEquals(List.of("taky", "tbby 1", "tazy 1", "tbey", "taly"), logs("dbrg"));
		assertEquals(List.of("onDestroy"), logs("dbug"));
	}

	@Test
	public void leaderboardSignsInReportsAndKeepsTheBestScore() {
		start("46000", "");
		NativeLibrary.calls.clear();
		// Scores arrive as 100, 200 then 150. The board keeps each player's best, so the third
		// login still reports 200.
		for (String score : new String[] { "100", "200", "150" }) {
			new xtKTPlay().KTPlayLogin(score);
			idle();
		}
		// Names and scores arrive as arrays holding the one ranked player followed by null; %<s
		// repeats the score as myScore, next to rank 1.
		String board = "KTPlayLeaderboardCallback[[Player, null], [%s, null], 1, %<s]";
		assertEquals(List.of(String.format(board, 100), String.format(board, 200), String.format(board, 200)),
				NativeLibrary.calls);
	}

	@Test
	public void deviceQueries() {
		NativeActivity activity = start("46000", "").get();
		assertEquals("", call("getInputDeviceNameByDeviceId", ClassParameter.from(int.class, 999)));
		assertTrue(this.<String>call("getDeviceInfo").contains("OS_API_Level:35\n"));
		assertEquals(activity.getResources().getDisplayMetrics().density, this.<Float>call("getDisplayDensityInfo"), 0);
		assertTrue(call("getNetworkAvailability"));
		shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(call("getNetworkAvailability"));
	}

	@Test
	public void launchBrowserOpensTheUriInABrowser() {
		NativeActivity activity = start("46000", "").get();
		call("launchBrowser", ClassParameter.from(String.class, "http://localhost/news"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://localhost/news"), intent.getData());
		assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
	}

	@Test
	public void messagesShowAsToastAndUncancellableDialog() {
		start("46000", "");
		call("displayToast", ClassParameter.from(String.class, "x"));
		assertEquals("改变画质在下一关开始时生效。", ShadowToast.getTextOfLatestToast());
		call("displayDialog", ClassParameter.from(String.class, "Saved"));
		assertEquals("Saved", shadowOf(dialog()).getMessage());
		// An uncancellable dialog cannot be closed by back or by an outside touch, so only its
		// button dismisses it.
		assertFalse(shadowOf(dialog()).isCancelable());
		click(BUTTON_POSITIVE);
		assertFalse(dialog().isShowing());
	}
}
