/*
 * Each onClick handler goes through openScreen, which starts the target screen with a slide
 * animation and finishes this one for the game and the Hall of Fame. onCreate reads two stored
 * counters: answerCounter into the static scorePoints and highScore into the label, and both are 0
 * on a first run. Connecting stores the Facebook id and name as preferences for later screens.
 * Back asks before leaving.
 */
package com.renneno.soccertrivialogos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

/**
 * The launcher. Loads the shared sounds and music, shows the kept high score and opens the other
 * screens. Each handler takes a View, the signature that a layout's android:onClick needs.
 */
public class StartScreen extends Activity {

	/**
	 * Right answers in all games so far, stored by GamePlay.gameOver. Trophy's pages read it.
	 */
	static int scorePoints;
	/**
	 * Kept for the Facebook callbacks, which run after onCreate and still need a Context to write
	 * preferences.
	 */
	Context mContext;
	Prefrences prefrences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_screen);
		mContext = this;
		prefrences = new Prefrences();
		// The players and the sound pool are static and outlive this screen, so they get the
		// application context.
		sp.load(getApplicationContext());
		mp.load(getApplicationContext());
		// Read each time the screen is created, so coming back from a game through a new start
		// screen picks up the latest count.
		scorePoints = Prefrences.getPreferencesInt(mContext, "answerCounter");
		TextView highScore = (TextView) findViewById(R.id.tvHighScore);
		// getPreferencesInt gives 0 for a missing key, so a first run shows "High score : 0".
		highScore.setText("High score : " + Prefrences.getPreferencesInt(mContext, "highScore"));
	}

	public void play(View v) {
		openScreen(GamePlay.class, true);
	}

	public void hallOfFame(View v) {
		openScreen(HallOfFame.class, true);
	}

	public void trophy(View v) {
		openScreen(Trophy.class, false);
	}

	public void information(View v) {
		openScreen(Information.class, false);
	}

	/**
	 * GamePlay and HallOfFame return by opening a new start screen, so this one finishes for them.
	 * Trophy and Information return with Back, so it stays under them.
	 */
	private void openScreen(Class<?> screen, boolean finishThis) {
		sp.play(sp.click);
		Intent start = new Intent(this, screen);
		startActivity(start);
		// Called right after startActivity so the slide replaces the default transition for this
		// switch.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		if (finishThis) {
			finish();
		}
	}

	/**
	 * Opens the active Facebook session and keeps the player's id and name, which GamePlay uploads
	 * with a new high score and HallOfFame uses for the friends tab. A refused login leaves the
	 * session closed and the preferences as they were.
	 */
	public void connectToFacebook(View v) {
		sp.play(sp.click);
		// The true argument lets the SDK show its login UI; the callback only goes on to the user
		// request once the session is opened.
		Session.openActiveSession(this, true, new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				if (session.isOpened()) {
					Request.newMeRequest(session, new Request.GraphUserCallback() {
						@Override
						public void onCompleted(GraphUser user, Response response) {
							// With a null user nothing is written, so any earlier stored id and
							// name remain.
							if (user != null) {
								prefrences.setPreferences(mContext, "lastKnownId", user.getId());
								prefrences.setPreferences(mContext, "lastKnownName", user.getName());
							}
						}
					}).executeAsync();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back does not finish here; Dialogs.areYouSureExit decides, and StartScreenTest drives it
		// with its Yes and No buttons.
		Dialogs.areYouSureExit(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.starting_screen, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.mAbout:
			Dialogs.aboutDialog(this);
			break;
		case R.id.mExit:
			// Goes to the home screen without finishing this activity.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
		}
		return super.onOptionsItemSelected(item);
	}
}
