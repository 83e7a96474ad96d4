// Stand-in for KTPlay's leaderboards: keeps each player's best score per leaderboard in memory.
package com.ktplay.open;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KTLeaderboard {
	private static final Map<String, Map<String, Long>> best = new HashMap<String, Map<String, Long>>();

	public interface OnReportScoreListener {
		void onReportScoreResult(boolean result, String leaderboardId, long score, KTError error);
	}

	public interface OnGetLeaderboardListener {
		void onGetLeaderboardResult(boolean result, String leaderboardId, KTLeaderboardPaginator leaderboard,
				KTError error);
	}

	// Fails when nobody is signed in.
	public static void reportScore(long score, String leaderboardId, OnReportScoreListener listener) {
		if (KTAccountManager.user == null) {
			listener.onReportScoreResult(false, leaderboardId, score, new KTError());
			return;
		}
		// Scores live only in this process's memory and vanish when it ends, unlike KTPlay, whose
		// leaderboards are kept on its server; each listener here is called at once, before the
		// method returns.
		best.computeIfAbsent(leaderboardId, id -> new HashMap<String, Long>())
				.merge(KTAccountManager.user.getNickname(), score, Math::max);
		listener.onReportScoreResult(true, leaderboardId, score, null);
	}

	// The players by score, highest first, from start, at most count, with the signed-in player's
	// rank (0 when unranked) and score.
	public static void globalLeaderboard(String leaderboardId, int start, int count,
			OnGetLeaderboardListener listener) {
		List<Map.Entry<String, Long>> ranked = new ArrayList<Map.Entry<String, Long>>(
				best.getOrDefault(leaderboardId, new HashMap<String, Long>()).entrySet());
		ranked.sort(Map.Entry.<String, Long>comparingByValue().reversed());
		ArrayList<KTUser> users = new ArrayList<KTUser>();
		int myRank = 0;
		String myScore = "0";
		for (int i = 0; i < ranked.size(); i++) {
			KTUser user = new KTUser(ranked.get(i).getKey(), String.valueOf(ranked.get(i).getValue()));
			if (i >= start && users.size() < count)
				users.add(user);
			if (KTAccountManager.user != null && user.getNickname().equals(KTAccountManager.user.getNickname())) {
				myRank = i + 1;
				myScore = user.getScore();
			}
		}
		listener.onGetLeaderboardResult(true, leaderboardId, new KTLeaderboardPaginator(users, myRank, myScore), null);
	}
}
