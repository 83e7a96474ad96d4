// Stand-in for ShareSDK's share dialog and the social network behind it: show logs and reports
// onComplete to the callback with the text and image that it would post, and onError when no text
// or platform was set.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
	private static final String TAG = "OnekeyShare";
	private String text;
	private String imagePath;
	private String platform;
	private PlatformActionListener callback;

	public void disableSSOWhenAuthorize() {
		Log.i(TAG, "disableSSOWhenAuthorize");
	}

	public void setNotification(int icon, String title) {
		Log.i(TAG, "setNotification " + title);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		// Without a platform, the real OnekeyShare opens its list for the player to pick one,
		// while this stub reports onError.
		if (text == null || platform == null) {
			callback.onError(new Platform(), 0, new IllegalStateException("no text or platform"));
			return;
		}
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("text", text);
		result.put("imagePath", imagePath);
		Log.i(TAG, "post " + result);
		callback.onComplete(new Platform(), 0, result);
	}
}
