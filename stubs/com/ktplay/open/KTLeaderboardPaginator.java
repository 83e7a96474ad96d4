// Stand-in for a page of a KTPlay leaderboard.
package com.ktplay.open;

import java.util.ArrayList;

public class KTLeaderboardPaginator {
	private final ArrayList<KTUser> users;
	private final int myRank;
	private final String myScore;

	KTLeaderboardPaginator(ArrayList<KTUser> users, int myRank, String myScore) {
		this.users = users;
		this.myRank = myRank;
		this.myScore = myScore;
	}

	public ArrayList<KTUser> getUsers() {
		return users;
	}

	public int getMyRank() {
		return myRank;
	}

	public String getMyScore() {
		return myScore;
	}
}
