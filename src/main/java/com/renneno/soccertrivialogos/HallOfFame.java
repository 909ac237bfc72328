/*
 * An activity that shows a leaderboard of up to 100 "GameScore" records from Parse, sorted by
 * score from highest to lowest. It has two tabs. The everyone tab queries all records. The friends
 * tab needs an open Facebook session: it runs an FQL query for friends who use the app, collects
 * their uids in friends, then queries scores whose playerId is in that list plus the player's
 * stored id. Results reach the adapter through the static HallOfFame_Adapter.results, which is set
 * before each adapter is created. The progress bar is shown when a load starts and hidden when its
 * callback ends.
 */
package com.renneno.soccertrivialogos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HallOfFame extends Activity {

	static ListView lvFamers;
	static HallOfFame_Adapter adapter;
	Button leftTab, rightTab;
	/**
	 * Tab backgrounds are loaded once and swapped between the two tabs to mark the selected one.
	 */
	Drawable leftTabPressDraw, rightTabsPressDraw, leftTabUnpressDraw,
			rightTabUnpressDraw;
	ProgressBar loading;
	/**
	 * Filled by the FQL callback, read by getHallOfFamersFriends, and emptied after each Parse
	 * query.
	 */
	ArrayList<String> friends;
	Context mContext;
	Prefrences prefrences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		friends = new ArrayList<String>();
		mContext = this;
		prefrences = new Prefrences();
		setContentView(R.layout.activity_hall_of_fame);
		loading = (ProgressBar) findViewById(R.id.pbHallOfFame);
		leftTab = (Button) findViewById(R.id.bLeftTab);
		rightTab = (Button) findViewById(R.id.bRightTab);
		leftTabPressDraw = getResources()
				.getDrawable(R.drawable.left_tab_press);
		leftTabUnpressDraw = getResources().getDrawable(
				R.drawable.left_tab_unpress);
		rightTabsPressDraw = getResources().getDrawable(
				R.drawable.right_tab_press);
		rightTabUnpressDraw = getResources().getDrawable(
				R.drawable.right_tab_unpress);

		lvFamers = (ListView) findViewById(R.id.lvFamers);
		// The screen opens on the global leaderboard.
		getHallOfFamers();

	}

	/**
	 * Fetches every friend together with is_app_user and filters on the client. The rest of the
	 * flow matches getUsersFriendsThanGetRanki.
	 */
	public void getUsersFriendsThanGetRank() {
		loading.setVisibility(View.VISIBLE);

		String fqlQuery = "SELECT uid, name, pic_square,is_app_user  FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me())";
		Bundle params = new Bundle();

		params.putString("q", fqlQuery);
		Session session = Session.getActiveSession();
		Request request = new Request(session, "/fql", params,
				HttpMethod.GET, new Request.Callback() {
					public void onCompleted(Response response) {
						try {
							GraphObject go = response.getGraphObject();

							// A failed request has no graph object; the empty object then fails
							// as a JSON error.
							JSONObject jso = go == null ? new JSONObject() : go.getInnerJSONObject();
							JSONArray arr;
							arr = jso.getJSONArray("data");

							for (int i = 0; i < (arr.length()); i++) {
								JSONObject json_obj = arr.getJSONObject(i);
								// Only friends flagged as app users are kept. getBoolean throws
								// JSONException if the field is missing, which ends the loop
								// early.
								if (json_obj.getBoolean("is_app_user")) {

									friends.add(json_obj.getString("uid"));
								}

							}

						} catch (JSONException e) {
							e.printStackTrace();
							// After a JSON failure the spinner is hidden, yet the Parse query
							// still runs below with whatever uids were collected, possibly none.
							loading.setVisibility(View.INVISIBLE);

						}
						getHallOfFamersFriends();
					}
				});
		Request.executeBatchAsync(request);

	}

	/**
	 * Called by the friends tab. The FQL query already filters on is_app_user, so every returned
	 * uid is added.
	 */
	public void getUsersFriendsThanGetRanki() {
		loading.setVisibility(View.VISIBLE);

		String fqlQuery = "SELECT uid, name, pic_square FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me()) AND is_app_user";
		Bundle params = new Bundle();

		params.putString("q", fqlQuery);
		Session session = Session.getActiveSession();
		Request request = new Request(session, "/fql", params,
				HttpMethod.GET, new Request.Callback() {
					public void onCompleted(Response response) {
						try {
							GraphObject go = response.getGraphObject();

							// A failed request has no graph object; the empty object then fails
							// as a JSON error.
							JSONObject jso = go == null ? new JSONObject() : go.getInnerJSONObject();
							JSONArray arr;
							arr = jso.getJSONArray("data");

							for (int i = 0; i < (arr.length()); i++) {
								JSONObject json_obj = arr.getJSONObject(i);
								friends.add(json_obj.getString("uid"));

							}

						} catch (JSONException e) {
							e.printStackTrace();
							loading.setVisibility(View.INVISIBLE);

						}
						getHallOfFamersFriends();
					}
				});
		Request.executeBatchAsync(request);

	}

	private void getHallOfFamersFriends() {

		ParseQuery<ParseObject> query = ParseQuery.getQuery("GameScore");

		query.addDescendingOrder("score");
		// Adds the player's own stored id so they rank among their friends. For example, friends
		// [a, b] becomes [a, b, me].
		friends.add(Prefrences.getPreferences(mContext, "lastKnownId"));
		query.whereContainedIn("playerId",
				Arrays.asList(friends.toArray(new String[0])));
		// Caps the result at 100 rows, the same as the global query.
		query.setLimit(100);

		query.findInBackground(new FindCallback<ParseObject>() {
			public void done(List<ParseObject> scoreList, ParseException e) {
				if (e == null) {

					// results has to be assigned before the adapter is built, because getCount and
					// getView read it directly.
					HallOfFame_Adapter.results = scoreList;

					adapter = new HallOfFame_Adapter(getApplicationContext());
					lvFamers.setAdapter(adapter);
					// A transparent hint keeps the list background visible while scrolling.
					lvFamers.setCacheColorHint(Color.TRANSPARENT);
				}

				// Empties the list after every query, whether it succeeded or failed, so the next
				// friends load starts fresh. On failure the previous adapter stays on screen.
				friends.removeAll(friends);
				loading.setVisibility(View.INVISIBLE);

			}
		});
	}

	/**
	 * Marks the friends tab as pressed straight away, then reverts both tabs and shows a toast if
	 * there is no open session.
	 */
	public void friendsOnly(View v) {

		sp.play(sp.click);
		leftTab.setBackgroundDrawable(leftTabPressDraw);
		rightTab.setBackgroundDrawable(rightTabUnpressDraw);
		if (checkIfLoggedToFacebook()) {
			getUsersFriendsThanGetRanki();
		} else {
			leftTab.setBackgroundDrawable(leftTabUnpressDraw);
			rightTab.setBackgroundDrawable(rightTabsPressDraw);
			Toast.makeText(mContext, "You are not connected to facebook",
					Toast.LENGTH_LONG).show();
		}
	}

	public void everyOne(View v) {
		sp.play(sp.click);

		leftTab.setBackgroundDrawable(leftTabUnpressDraw);
		rightTab.setBackgroundDrawable(rightTabsPressDraw);
		getHallOfFamers();
	}

	/**
	 * A failed query keeps whatever list was shown before. The spinner is hidden in both cases.
	 */
	private void getHallOfFamers() {

		loading.setVisibility(View.VISIBLE);

		ParseQuery<ParseObject> query = ParseQuery.getQuery("GameScore");
		query.addDescendingOrder("score");
		query.setLimit(100);
		query.findInBackground(new FindCallback<ParseObject>() {
			public void done(List<ParseObject> scoreList, ParseException e) {
				if (e == null) {

					HallOfFame_Adapter.results = scoreList;

					adapter = new HallOfFame_Adapter(getApplicationContext());
					lvFamers.setAdapter(adapter);
					lvFamers.setCacheColorHint(Color.TRANSPARENT);
				} else {
					loading.setVisibility(View.INVISIBLE);
				}

				loading.setVisibility(View.INVISIBLE);

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.starting_screen, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case R.id.mAbout:
			Dialogs.aboutDialog(this);
			break;
		// Sends the user to the home screen with a NEW_TASK home intent. This activity is not
		// finished.
		case R.id.mExit:
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			break;
		}

		// Handled items still fall through to the superclass, and its return value is what gets
		// returned.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns to StartScreen with a left-slide transition and finishes this screen.
	 */
	public void backToMain(View v) {
		Intent start = new Intent(this, StartScreen.class);
		startActivity(start);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		finish();
	}

	public boolean checkIfLoggedToFacebook() {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			return true;
		}
		return false;
	}
}
