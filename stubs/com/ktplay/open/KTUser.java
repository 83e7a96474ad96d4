// Stand-in for a KTPlay player, with a score on a leaderboard.
package com.ktplay.open;

public class KTUser {
	private final String nickname;
	private final String score;

	KTUser(String nickname, String score) {
		this.nickname = nickname;
		this.score = score;
	}

	public String getNickname() {
		return nickname;
	}

	public String getScore() {
		return score;
	}
}
