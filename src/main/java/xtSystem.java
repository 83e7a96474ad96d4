/*
 * Connects a NativeActivity to Android UI and several SDKs. init must run first: it stores the
 * activity and a UI-thread Handler, starts Umeng analytics and push, reads two online config
 * values, and picks a billing SDK from the SIM type in Const.imsi. It then reports to native code
 * through backImsiStatus. The instance methods forward lifecycle events to the SDKs and post
 * dialogs, sharing and code entry to the UI thread, calling native callbacks when the user acts.
 * The private static helpers have no Java callers in this class.
 */
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.InputDevice;
import android.widget.EditText;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.east2west.sdk.East2westSDK;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;

import net.mountainsheep.minigore2.Const;
import net.mountainsheep.minigore2.R;
import net.mountainsheep.minigore2.ShowDialog;

public final class xtSystem {
	private static final String TAG = "xtSystem";

	/**
	 * Set only by init; every other method reads it, so calling any of them before init
	 * dereferences null.
	 */
	private static NativeActivity activity;
	public static ShowDialog dialog;
	/**
	 * Taken from the window's decor view, so every Runnable posted here runs on the UI thread,
	 * where dialogs and SDK UI must be created.
	 */
	private static Handler uiThreadHandler;

	/**
	 * Lazily filled caches; null means "not computed yet".
	 */
	private static DisplayMetrics displayMetrics = null;
	private static String deviceInfo = null;

	private static void init(NativeActivity nativeActivity) {
		Log.e(TAG, "Init...");
		activity = nativeActivity;
		uiThreadHandler = activity.getWindow().getDecorView().getHandler();


		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(activity);
		UMGameAgent.updateOnlineConfig(activity);

		PushAgent mPushAgent = PushAgent.getInstance(activity);
		mPushAgent.enable();
		String device_token = UmengRegistrar.getRegistrationId(activity);
		Log.e(TAG, "device_token:" + device_token);
		mPushAgent.onAppStart();
		// This config value is passed unchanged as the second argument of backImsiStatus.
		String onlineValue = UMGameAgent.getConfigParams(activity, "newgame_ad");
		String east2west = UMGameAgent.getConfigParams(activity, "spread");
		// Any non-null, non-empty value other than "0" (for example "1") enables the East2west
		// SDK; nothing in this class resets the flag to false.
		if (east2west != null && !east2west.isEmpty() && !east2west.equals("0")) {
			Const.isShowEast2west = true;
		}
		// This result decides every later switch in the class: 2 and 3 take their own branches,
		// and any other value takes the default branch.
		Const.imsi = Const.checkSIM(activity);
		switch (Const.imsi) {
		case 2:
			Log.e(TAG, "init china unicom");
			backImsiStatus("ChinaUnicom", onlineValue, "0");
			break;
		case 3:
			Log.e(TAG, "init china telecom");
			EgamePay.init(activity);
			backImsiStatus("ChinaTelecom", onlineValue, "0");
			break;
		default:
			// The default branch covers every value except 2 and 3. GameInterface is initialized
			// on the UI thread, while the native status report happens immediately.
			uiThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					GameInterface.initializeApp(activity);
				}
			});
			Log.e(TAG, "init china mobile");
			backImsiStatus("ChinaMobileJD", onlineValue, "0");
			break;
		}
		// Created last, so showDialog must not run before init has finished.
		dialog = new ShowDialog();
	}

	@SuppressWarnings("unused")
	private static void deinit() {
	}

	/**
	 * Umeng always resumes; the Egame agent only when imsi is 3; East2west only when the online
	 * flag was set in init.
	 */
	public void onResume() {
		UMGameAgent.onResume(activity);
		switch (Const.imsi) {
		case 3:
			EgameAgent.onResume(activity);
			break;
		default:
			break;
		}
		if (Const.isShowEast2west) {
			East2westSDK.onResume(activity);
		}
	}

	/**
	 * Mirrors onResume with the same conditions, so the pause and resume calls to each SDK stay
	 * paired.
	 */
	public void onPause() {
		UMGameAgent.onPause(activity);
		switch (Const.imsi) {
		case 3:
			EgameAgent.onPause(activity);

			break;
		default:
			break;
		}
		if (Const.isShowEast2west) {
			East2westSDK.onPause(activity);
		}
	}

	/**
	 * When imsi is 3, CheckTool shows its own exit prompt. Only its exit() callback reaches
	 * dialog.exit, and cancel leaves the game running. Every other value uses ShowDialog directly.
	 */
	public void showDialog() {
		uiThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				switch (Const.imsi) {
				case 3:
					CheckTool.exit(activity, new ExitCallBack() {
						@Override
						public void exit() {
							dialog.exit();
						}

						@Override
						public void cancel() {
						}
					});
					break;
				default:
					dialog.showDialog(activity);
					break;
				}
			}
		});
	}

	public void showBuyIapDialog() {
		uiThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				// This local shadows the static dialog field. Touching outside does not close it;
				// the positive button hands control to native code through buyIapDialogCallback.
				AlertDialog dialog = new AlertDialog.Builder(activity)
						.setTitle("金币/钻石不够哦，去买点吧^_^")
						.setMessage("    您还需要更多金币/钻石才能购买该道具，点击去看看购买更多金币/钻石吧\n    感谢支持正版！商店中还有更多给力的武器和道具哦！\n    欢迎加入官方游戏玩家交流群：123456789")
						.setNegativeButton("还是算了", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).setPositiveButton("去看看", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								buyIapDialogCallback();
							}
						}).create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
		});
	}
	
	/**
	 * count selects the text: "0" and "2" offer a purchase, and "1" offers a free trial that calls
	 * buyHealthCallback in native code. Builder.show creates and shows the dialog; the separate
	 * create() results are discarded.
	 */
	public void showBuyHealthDialog(final String count) {
		uiThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder ad = new AlertDialog.Builder(activity);
				ad.setTitle("永恒的心");
				if (count.equals("0")) {
					ad.setMessage("危在旦夕！\n血量只有10%...\n购买一颗永恒的心？一次购买永久有效！\n目　前：❤❤❤\n购买后：❤❤❤❤\n多一颗心打怪更给力");
					ad.setPositiveButton("去看看", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							// Default purchase code; imsi 3 swaps in a different code before
							// xtPlay.buy is called. The "2" branch repeats this choice.
							String code = "007";
							switch (Const.imsi) {
							case 3:
								code = "5120406";
								break;
							default:
								break;
							}
							xtPlay.buy(code);
						}
					}).create();
				} else if (count.equals("1")) {
					ad.setMessage("危在旦夕！\n血量只有10%...\n试用一颗永恒的心？(免费试用，10分钟有效)\n试用前：❤❤❤\n试用后：❤❤❤❤\n多一颗心打怪更给力");
					ad.setPositiveButton("免费试用一下", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							buyHealthCallback();
						}
					}).create();
				} else if (count.equals("2")) {
					ad.setMessage("试用结束，是否保留该永久的心？\n\n购买一颗永恒的心？一次购买永久有效！\n目　前：❤❤❤\n购买后：❤❤❤❤\n多一颗心打怪更给力");
					ad.setPositiveButton("保留", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							String code = "007";
							switch (Const.imsi) {
							case 3:
								code = "5120406";
								break;
							default:
								break;
							}
							xtPlay.buy(code);
						}
					}).create();
				}
				ad.show();
			}
		});
	}

	public native void buyIapDialogCallback();
	
	public native void buyHealthCallback();

	/**
	 * Only onComplete reports back to native code through shareCallback; onError and onCancel are
	 * only logged.
	 */
	public void showShare(final String imagePath) {
		Log.e(TAG, imagePath);
		uiThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				OnekeyShare oks = new OnekeyShare();
				// 关闭sso授权
				oks.disableSSOWhenAuthorize();
				// 分享时Notification的图标和文字
				oks.setNotification(R.drawable.ic_launcher, activity
						.getString(R.string.app_name));
				// 分享文本
				oks.setText("我玩了#迷你血拼2：僵尸#，非常不错噢~推荐给大家！@示例游戏工作室");
				// 分享截图
				oks.setImagePath(imagePath);
				// 指定分享平台
				oks.setPlatform("SinaWeibo");
				
				oks.setCallback(new PlatformActionListener() {

					@Override
					public void onError(Platform platform, int action, Throwable throwable) {
						Log.e(TAG, "onError");
					}

					@Override
					public void onComplete(Platform platform, int action,
							HashMap<String, Object> result) {
						Log.e(TAG, "onComplete");
						shareCallback();
					}

					@Override
					public void onCancel(Platform platform, int action) {
						Log.e(TAG, "onCancel");
					}
				});

				// 启动分享
				oks.show(activity);
			}
		});
	}

	public void getMusic() {
	}

	/**
	 * Called from init with the carrier label, the "newgame_ad" config value and "0".
	 */
	public static native void backImsiStatus(String imsi, String count,
			String name);

	public static native void shareCallback();

	public native void exchangeComparison(String name);


	@SuppressWarnings("unused")
	private static String getDeviceInfo() {
		// Built on the first call and then returned unchanged on later calls; each field ends with
		// a newline, giving one "Key:value" line per property.
		if (deviceInfo == null) {
			deviceInfo = "";
			deviceInfo += "OS_Version:" + System.getProperty("os.version")
					+ "(" + Build.VERSION.INCREMENTAL + ")\n";
			deviceInfo += "OS_API_Level:" + Build.VERSION.SDK_INT + "\n";
			deviceInfo += "Manufacturer:" + Build.MANUFACTURER + "\n";
			deviceInfo += "Device:" + Build.DEVICE + "\n";
			deviceInfo += "Model:" + Build.MODEL + "\n";
			deviceInfo += "Product:" + Build.PRODUCT + "\n";
			deviceInfo += "Hardware:" + Build.HARDWARE + "\n";
			deviceInfo += "CPU_ABI_1:" + Build.CPU_ABI + "\n";
			deviceInfo += "CPU_ABI_2:" + Build.CPU_ABI2 + "\n";
		}
		return deviceInfo;
	}

	@SuppressWarnings("unused")
	private static float getDisplayDensityInfo() {
		// The metrics are read once from the default display, and later calls reuse the cached
		// density.
		if (displayMetrics == null) {
			displayMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(displayMetrics);
		}
		return displayMetrics.density;
	}

	@SuppressWarnings("unused")
	private static String getInputDeviceNameByDeviceId(int deviceId) {
		// InputDevice.getDevice returns null for an unknown id, and this method maps that case to
		// an empty string.
		InputDevice device = InputDevice.getDevice(deviceId);
		if (device == null)
			return "";
		else
			return device.getName();
	}

	@SuppressWarnings("unused")
	private static boolean getNetworkAvailability() {
		ConnectivityManager mgr = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true whenever ConnectivityManager reports any active network record; no
		// connection state is checked.
		NetworkInfo activeInfo = mgr.getActiveNetworkInfo();
		if (activeInfo == null)
			return false;
		else
			return true;
	}

	@SuppressWarnings("unused")
	private static void launchBrowser(String uri) {
		Log.w(TAG, "Open web browser: " + uri);
		// The BROWSABLE category limits matches to activities that accept browser links.
		// startActivity throws ActivityNotFoundException if none can handle the URI.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
		activity.startActivity(browserIntent);
	}

	@SuppressWarnings("unused")
	private static void displayToast(final String msg) {
		// Posts a short toast on the UI thread.
		uiThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, "改变画质在下一关开始时生效。",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	@SuppressWarnings({ "deprecation", "unused" })
	private static void displayDialog(final String msg) {
		uiThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				// Not cancelable, so the OK button is the only way to close it.
				AlertDialog ad = new AlertDialog.Builder(activity).create();
				ad.setCancelable(false);
				ad.setMessage(msg);
				ad.setButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				ad.show();
			}
		});
	}

	public void showInputDialog() {
		uiThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				final EditText codeInput = new EditText(activity);
		        // LengthFilter stops input at 10 characters, so at most 10 characters reach
		        // exchangeComparison.
		        InputFilter[] filters = { new InputFilter.LengthFilter(10) };//长度──个数
		        codeInput.setFilters(filters);
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("兑换中心").setView(codeInput)
						.setNegativeButton("取消", null);
		        builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
			          @Override
			          public void onClick(DialogInterface dialog, int which) {
			              // The entered text is echoed in a toast, then passed to native code for
			              // checking through exchangeComparison; an empty entry is passed as "".
			              String text = codeInput.getText().toString();
			              Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	    				  exchangeComparison(text);
			              Log.e(TAG, text);
			          }
			        });
				builder.show();
			}
		});
	}

}
