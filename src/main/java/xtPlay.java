/*
 * Routes calls from native code onto the activity's UI thread. Analytics events go to UMGameAgent,
 * and ad display and teardown go through dbrg. buy picks one of three carrier billing SDKs by
 * Const.imsi. init must run first because it stores the activity and handler that every other
 * method uses. In every billing path, a successful purchase calls the native backBuyInfo with the
 * item code that was requested; other outcomes only show a toast.
 */
import android.app.NativeActivity;
import android.os.Handler;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.noodlecake.anothercasesolved.dafg;
import com.noodlecake.anothercasesolved.st.dbrg;
import com.noodlecake.anothercasesolved.video.dbug;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import net.mountainsheep.minigore2.Const;

public final class xtPlay {
	private static final String TAG = "xtPlay";
	private static NativeActivity activity;
	public static Handler uiThreadHandler;

	/**
	 * Stores the activity and handler, initializes dafg with an id and secret, then makes three
	 * setup calls on the dbrg instance for this activity.
	 */
	private static void init(NativeActivity nativeActivity) {
		android.util.Log.e(TAG, "Init...");

		activity = nativeActivity;
		uiThreadHandler = activity.getWindow().getDecorView().getHandler();
		dafg.getInstance(activity).init("YOUR_APP_ID","YOUR_APP_SECRET");
		dbrg.tahy(activity).taky();
		dbrg.tahy(activity).tbby(1);
		dbrg.tahy(activity).tazy(dbrg.ANIM_ADVANCE);
	}

	private static void share() {
		android.util.Log.v(TAG, "share...");
	}

	/**
	 * Calls taly on the dbrg instance and onDestroy on the dbug instance; both use the activity
	 * stored by init.
	 */
	private static void deinit() {
		android.util.Log.v(TAG, "Deinit...");
		dbrg.tahy(activity).taly();
		dbug.getInstance(activity).onDestroy();
	}
	
    /**
     * Records one purchase of name. money is parsed as a decimal integer on the UI thread, so "6"
     * is recorded as 6.
     */
    public void UmengStatistics(String money,String name){  
        uiThreadHandler.post(new Runnable() { 
            public void run() { 
                android.util.Log.e(TAG,name+"=============");
                UMGameAgent.buy(name,1,Integer.valueOf(money));
            }
        });
    }

        public void UmengStartLevel(String level){  
        uiThreadHandler.post(new Runnable() { 
            public void run() { 
                android.util.Log.e(TAG,"UmengStartLevel:"+level);
                UMGameAgent.startLevel(level);
            }
        });
    }

    public void UmengFailLevel(String level){  
		uiThreadHandler.post(new Runnable() { 
			public void run() { 
               android.util.Log.e(TAG,"failLevel:"+level);
                UMGameAgent.failLevel(level);
            }
        });
	}

	public void UmengFinishLevel(String level){  
		uiThreadHandler.post(new Runnable() { 
			public void run() { 
               android.util.Log.e(TAG,"UmengFinishLevel:"+level);
                UMGameAgent.finishLevel(level);
            }
        });
	}

	/**
	 * Records a use of name, with count parsed as an integer and a price of 0.00.
	 */
	public void UmengLevelNight(String count,String name){  
		uiThreadHandler.post(new Runnable() { 
			public void run() { 
                android.util.Log.e(TAG,"UmengLevelNight:"+name+count);
                UMGameAgent.use(name,Integer.valueOf(count),0.00);
            }
        });
	}

	/**
	 * The ad call is posted so that it runs on the UI thread with the stored activity.
	 */
	public void adShow() {
		uiThreadHandler.post(new Runnable() { 
			public void run() { 
				  dbrg.tahy(activity).tbey(activity);
			}  
		}); 
	} 

	public native void closeAd();

	public static native void backBuyInfo(String item);

	/**
	 * Dispatches on Const.imsi: 2 goes to ltBuy, 3 goes to dxBuy, and any other value, including 0
	 * or 1, goes to ydBuy. post returns at once, so the second log line runs before the purchase
	 * starts.
	 */
	public static void buy(final String item) {
		android.util.Log.e(TAG,item+"==============================");
		 uiThreadHandler.post(new Runnable() {  
                    public void run() {  
                        switch (Const.imsi) {
						    case 2:
						    	ltBuy(item);
						    break;
					    	case 3:
						    	dxBuy(item);
						    break;
					     	default:
						   		ydBuy(item);
						    break;
						}
                    }  
                });  		
		android.util.Log.e(TAG,item+"==============================");
	}
	//移动支付
	private static void ydBuy(String item) {
		GameInterface.doBilling(activity, true, true,item, null,
				new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode, String billingIndex,
							Object obj) {
						String result = "";
						// resultCode 1 reports the item to native code. 2 is shown as a failure,
						// and any other code is shown as a cancel. The toast shows billingIndex,
						// while backBuyInfo receives the original item.
						switch (resultCode) {
						case 1:
							result = "购买道具：[" + billingIndex + "] 成功！" ;
							backBuyInfo(item);
							break;
						case 2:
							result = "购买道具：[" + billingIndex + "] 失败！" ;
							break;
						default:
							result = "购买道具：[" + billingIndex + "] 取消！" ;
							break;
						}
						Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
					}
        });
	}
	//联通支付
	private static void ltBuy(String item) {
		Utils.getInstances().pay(activity, item, new Utils.UnipayPayResultListener() {
                @Override
				public void PayResult(String paycode, int flag, int flag2, String error) {
                        // Only flags 1, 2 and 3 show a toast; any other flag passes without one.
                        // flag2 and error are not read.
                        switch (flag) {
                            case 1:
								Toast.makeText(activity,"支付成功",Toast.LENGTH_SHORT).show();
								backBuyInfo(item);
                                break;
                            case 2:
								Toast.makeText(activity,"支付失败",Toast.LENGTH_SHORT).show();
                   				break;
                            case 3:
								Toast.makeText(activity,"支付取消",Toast.LENGTH_SHORT).show();
                   				break;
                        }
                    }
        });
	}
	//电信充值
	private static void dxBuy (String item) {
		// The item code is sent under the key toolsAlias. Only paySuccess reports back to native
		// code, and payFailed includes the SDK's error code in its toast.
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", item);
		EgamePay.pay(activity, payParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map payParams) {
				Toast.makeText(activity,"支付成功",Toast.LENGTH_SHORT).show();
				backBuyInfo(item);
			}
			
			@Override
			public void payFailed(Map payParams, int errorInt) {
				Toast.makeText(activity,"支付失败,错误代码："+errorInt,Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void payCancel(Map payParams) {
				Toast.makeText(activity,"支付取消",Toast.LENGTH_SHORT).show();
			}
		});
	}
}
