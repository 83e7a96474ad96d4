/*
 * Bridges native game code to a leaderboard service. init stores the activity and its UI-thread
 * handler, then starts one SDK. KTPlayLogin reports a score, logging the user in first when
 * needed, then fetches the global leaderboard and passes names, scores and the player's rank back
 * to native code. Each step runs inside the previous step's listener, and the static name and gold
 * arrays carry the fetched rows from the leaderboard listener to KTPlayShowList.
 */
import android.app.NativeActivity;
import android.os.Handler;
import android.widget.Toast;

import cn.east2west.sdk.East2westSDK;

import com.ktplay.open.KTAccountManager;
import com.ktplay.open.KTError;
import com.ktplay.open.KTLeaderboard;
import com.ktplay.open.KTLeaderboardPaginator;
import com.ktplay.open.KTPlay;
import com.ktplay.open.KTUser;

import java.util.ArrayList;

import net.mountainsheep.minigore2.Const;

public final class xtKTPlay
{
    private static final String TAG = "xtKTPlay";
    // Setup data
    private static String leaderboardId = "minigore2";
    /**
     * Holds the last parsed score. The login listener reads it after a later login, so it is set
     * before showLoginView is called.
     */
    private static long score;
     /**
      * name and gold are parallel arrays filled by the leaderboard listener: index i of each
      * belongs to the same user.
      */
     private static String[] name;
     private static String[] gold;
    private static NativeActivity activity;
    /**
     * Set in init. Every public entry point posts through it, so init must run first.
     */
    public static Handler uiThreadHandler;

    public static native void KTPlayLeaderboardCallback(String[] name,String[] gold,String myRank,String myScore);

    private static void init( NativeActivity nativeActivity ) {
        android.util.Log.e(TAG, "Init...");
        activity = nativeActivity;
          uiThreadHandler = activity.getWindow().getDecorView().getHandler();
        String appKey    = "YOUR_KTPLAY_APP_KEY";
        String appSecret = "YOUR_KTPLAY_APP_SECRET";
        
        // Const.isShowEast2west picks which SDK is started with the key and secret; only one of
        // the two is initialized.
        if (Const.isShowEast2west) {
          East2westSDK.init(activity,appKey,appSecret);
        }else {
           KTPlay.startWithAppKey(activity, appKey, appSecret);
        }
   }

    /**
     * Checks that the arrays are not empty before calling native code. The rank is converted to a
     * string to match the native signature.
     */
    private static void KTPlayShowList(int myRank,String myScore){
        if(name.length==0||gold.length==0){
            Toast.makeText(activity,"暂无排行榜数据",Toast.LENGTH_SHORT).show();
             android.util.Log.e(TAG, "暂无排行榜数据");
        }else{
            KTPlayLeaderboardCallback(name,gold,String.valueOf(myRank),myScore);
        }
    }

    private  KTAccountManager.KTLoginListener mListener;
     /**
      * The score string is parsed as a decimal integer on the UI thread, not on the caller's
      * thread.
      */
     public void KTPlayLogin(String score) {
         android.util.Log.e(TAG,score);
          uiThreadHandler.post(new Runnable() {  
            public void run() {  
                  xtKTPlay.score = Integer.valueOf(score);
                if (KTAccountManager.isLoggedIn()) {
                     KTLeaderboard.reportScore(xtKTPlay.score, leaderboardId, onReportScoreListener);

                } else {
                    KTAccountManager.showLoginView(true, getListener());
                }
            }  
        }); 
      }
     /**
      * Builds the login listener once and reuses it on later calls. On a successful login it
      * reports the stored score.
      */
     public KTAccountManager.KTLoginListener getListener() {
        if (mListener==null) {
            mListener = new KTAccountManager.KTLoginListener() {
                @Override
                public void onLoginResult(boolean result, KTUser user, KTError error) {
                    if (result) {
                        KTLeaderboard.reportScore(score, leaderboardId, onReportScoreListener);
                    }
                }
            };
        }
        return mListener;
    }

     /**
      * Only a successful report starts the leaderboard fetch, with arguments 0 and 50; a failed
      * report ends the chain here.
      */
     static KTLeaderboard.OnReportScoreListener onReportScoreListener = new KTLeaderboard.OnReportScoreListener() {
        @Override
        public void onReportScoreResult(boolean result, String leaderboardId, long score, KTError error) {
            if (result) {
                KTLeaderboard.globalLeaderboard(xtKTPlay.leaderboardId, 0, 50, listener);
            }
        }
    };
    static KTLeaderboard.OnGetLeaderboardListener listener = new KTLeaderboard.OnGetLeaderboardListener() {
        @Override
        public void onGetLeaderboardResult(boolean result, String leaderboardId, KTLeaderboardPaginator leaderboard, KTError error) {
            if (result) {
                ArrayList<KTUser> users = leaderboard.getUsers();
                int len = users.size();
                if (len==0) {
                    Toast.makeText(activity,"暂无排行榜",Toast.LENGTH_SHORT).show();
                }else {
                    // The arrays are one slot longer than the user count, and the loop fills slots
                    // 0 to len-1. With 3 users, both arrays have length 4 and indices 0, 1 and 2
                    // hold users 0, 1 and 2.
                    name = new String[len+1];
                    gold = new String[len+1];
                    for (int i = 1; i < len+1; i++) {
                        name[i-1] = users.get(i-1).getNickname().toString();
                        gold[i-1] = users.get(i-1).getScore().toString();
                    }
                     KTPlayShowList(leaderboard.getMyRank(),leaderboard.getMyScore());
                }
            }else{
                  Toast.makeText(activity,"暂无排行榜",Toast.LENGTH_SHORT).show(); 
            }
        }
    };

    /**
     * Only logs; nothing is torn down.
     */
    private static void deinit() {
        android.util.Log.v(TAG, "Deinit...");
        
    }

}
