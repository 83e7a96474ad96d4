// Stand-in for China Telecom's exit prompt callback.
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
