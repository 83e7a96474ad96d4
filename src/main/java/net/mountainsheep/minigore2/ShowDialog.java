/*
 * Shows a two-button exit prompt on the given activity: cancel only closes it, and confirm ends
 * the whole process through exit.
 */
package net.mountainsheep.minigore2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class ShowDialog {
	// The game's exit prompt.
	public void showDialog(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("退出游戏")
				.setMessage("确定要退出游戏吗？")
				.setNegativeButton("取消", null)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						exit();
					}
				}).show();
	}

	// Ends the game's process.
	public void exit() {
		// Killing its own pid ends the app at once, so onPause and onDestroy do not run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
