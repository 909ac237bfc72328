/*
 * Checks the Hall of Fame list against GameScore rows saved through Parse. Everyone ranks the top
 * 100 scores, and Friends ranks the player and the Facebook friends who use the app. Without a
 * network, Friends lists the player alone; without a connection, it keeps Everyone and shows a
 * toast. row builds a fresh list item from the adapter to read one text view, and count reads the
 * adapter's size.
 */
package com.renneno.soccertrivialogos;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.parse.ParseObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HallOfFameTest {

	@Before
	public void signedOut() {
		Session.setDeviceAccount(null, null, null);
	}

	private static void saveScore(String playerId, String name, int score) {
		ParseObject row = new ParseObject("GameScore");
		row.put("playerId", playerId);
		row.put("playerName", name);
		row.put("score", score);
		row.saveInBackground();
	}

	private static JSONObject friend(String uid, boolean usesTheApp) throws Exception {
		// The is_app_user flag separates f2, who is listed, from f3, who is not, in the friends
		// test.
		return new JSONObject().put("uid", uid).put("name", "Friend " + uid).put("pic_square", "")
				.put("is_app_user", usesTheApp);
	}

	private static HallOfFame open(StartScreen start) {
		App.click(start, "Hall of Fame");
		HallOfFame hall = App.next(start, HallOfFame.class);
		// Idling lets the Everyone query finish and fill the list before the caller counts rows.
		App.idle(0);
		return hall;
	}

	/** The text of one view of the row at this position. */
	private static String row(HallOfFame hall, int position, int id) {
		ListView list = (ListView) hall.findViewById(R.id.lvFamers);
		// getView with a null convertView inflates a new row, so reading it needs no layout pass
		// of the ListView.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int count(HallOfFame hall) {
		return ((ListView) hall.findViewById(R.id.lvFamers)).getAdapter().getCount();
	}

	@Test
	public void everyoneListsTheTop100HighestFirst() {
		for (int i = 0; i < 105; i++) {
			// (i * 37) % 105 hits each of 0 to 104 once because 37 and 105 share no factor. The
			// scores are therefore 5000000 to 5000104, all distinct and saved in shuffled order: i
			// = 1 gives 5000037, i = 3 gives 5000006.
			saveScore("e" + i, "Player " + i, 5000000 + (i * 37) % 105);
		}
		HallOfFame hall = open(App.start());
		assertEquals(100, count(hall));
		assertEquals("1", row(hall, 0, R.id.tvHallOfFame_Position));
		// The top 100 of the 105 distinct scores run from 5000104 down to 5000005; the five
		// lowest, 5000000 to 5000004, are cut.
		assertEquals("5000104", row(hall, 0, R.id.tvHallOfFame_Score));
		assertEquals("100", row(hall, 99, R.id.tvHallOfFame_Position));
		assertEquals("5000005", row(hall, 99, R.id.tvHallOfFame_Score));
		for (int i = 1; i < 100; i++) {
			assertTrue(Integer.parseInt(row(hall, i - 1, R.id.tvHallOfFame_Score)) > Integer.parseInt(row(hall, i, R.id.tvHallOfFame_Score)));
		}
	}

	@Test
	public void friendsListsThePlayerAndFriendsWhoUseTheApp() throws Exception {
		saveScore("f1", "Me", 300);
		saveScore("f2", "Friend f2", 700);
		saveScore("f3", "Friend f3", 500);
		saveScore("f4", "Stranger", 900);
		Session.setDeviceAccount("f1", "Me", new JSONArray().put(friend("f2", true)).put(friend("f3", false)));
		StartScreen start = App.start();
		App.click(start, "Connect to Facebook");
		HallOfFame hall = open(start);
		App.click(hall, "Friends");
		assertEquals(2, count(hall));
		assertEquals("Friend f2", row(hall, 0, R.id.tvHallOfFame_Name));
		// f2 at 700 ranks first and the player at 300 second; f3's 500 is left out as a non-user,
		// as is the stranger's 900.
		assertEquals("Me", row(hall, 1, R.id.tvHallOfFame_Name));
		assertEquals("2", row(hall, 1, R.id.tvHallOfFame_Position));

		App.click(hall, "Everyone");
		assertTrue(count(hall) >= 4);
	}

	@Test
	public void friendsWithoutANetworkListsThePlayerAlone() throws Exception {
		saveScore("h1", "Me", 300);
		saveScore("h2", "Friend h2", 700);
		Session.setDeviceAccount("h1", "Me", new JSONArray().put(friend("h2", true)));
		StartScreen start = App.start();
		App.click(start, "Connect to Facebook");
		HallOfFame hall = open(start);
		// Removing the active network before tapping Friends makes the tab fall back to the stored
		// player alone.
		shadowOf((ConnectivityManager) hall.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		App.click(hall, "Friends");
		assertEquals(1, count(hall));
		assertEquals("Me", row(hall, 0, R.id.tvHallOfFame_Name));
		// The progress bar ends INVISIBLE, so a missing network does not leave it showing.
		assertEquals(View.INVISIBLE, hall.findViewById(R.id.pbHallOfFame).getVisibility());
	}

	@Test
	public void friendsWithoutConnectingShowsAToastAndKeepsEveryone() {
		saveScore("g1", "Someone", 100);
		HallOfFame hall = open(App.start());
		int everyone = count(hall);
		App.click(hall, "Friends");
		assertEquals("You are not connected to facebook", ShadowToast.getTextOfLatestToast());
		assertEquals(everyone, count(hall));
	}

	@Test
	public void backOpensTheStartScreen() {
		HallOfFame hall = open(App.start());
		App.click(hall, "Back");
		assertTrue(hall.isFinishing());
		App.next(hall, StartScreen.class);
	}
}
