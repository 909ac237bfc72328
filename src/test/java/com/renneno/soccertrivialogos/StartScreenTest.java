/*
 * Checks the start screen: the kept counters it shows, each button's target and whether this
 * screen finishes, and Facebook connecting with and without an account. It also covers the exit
 * dialog and the About menu. Each test begins signed out of Facebook.
 */
package com.renneno.soccertrivialogos;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.Session;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	@Before
	public void signedOut() {
		Session.setDeviceAccount(null, null, null);
	}

	@Test
	public void loadsTheSoundsShowsTheKeptHighScoreAndOpensEachScreen() {
		Prefrences prefrences = new Prefrences();
		// Stored before App.start, so onCreate reads 1234 and 80.
		prefrences.setPreferences(RuntimeEnvironment.getApplication(), "highScore", 1234);
		prefrences.setPreferences(RuntimeEnvironment.getApplication(), "answerCounter", 80);
		String[] buttons = { "Play", "Hall of Fame", "Wallpapers", "Information" };
		Class<?>[] screens = { GamePlay.class, HallOfFame.class, Trophy.class, Information.class };
		App.start();
		assertTrue(mp.crowdBackground.isLooping());
		// Reports R.raw.click as loaded to the shadow of sp.soundpool, so that the click checked
		// below with wasResourcePlayed can be played.
		shadowOf(sp.soundpool).notifyResourceLoaded(R.raw.click, true);
		for (int i = 0; i < buttons.length; i++) {
			// A new start screen for each button, since Play and Hall of Fame finish the one they
			// leave.
			StartScreen start = App.start();
			assertEquals("High score : 1234", ((TextView) start.findViewById(R.id.tvHighScore)).getText().toString());
			assertEquals(80, StartScreen.scorePoints);
			App.click(start, buttons[i]);
			Intent opened = shadowOf(start).getNextStartedActivity();
			// The Wallpapers button opens Trophy.
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			// the game and the Hall of Fame come back through a new start screen
			assertEquals(i < 2, start.isFinishing());
			assertTrue(shadowOf(sp.soundpool).wasResourcePlayed(R.raw.click));
		}
	}

	@Test
	public void connectingKeepsThePlayersIdAndName() {
		Session.setDeviceAccount("1001", "Dana", new JSONArray());
		StartScreen start = App.start();
		App.click(start, "Connect to Facebook");
		// Written by the GraphUser callback, which has run by the time App.click's idle returns.
		assertEquals("1001", Prefrences.getPreferences(start, "lastKnownId"));
		assertEquals("Dana", Prefrences.getPreferences(start, "lastKnownName"));
		assertTrue(Dialogs.checkIfLoggedToFacebook());
	}

	@Test
	public void connectingWithNoAccountLeavesTheSessionClosed() {
		StartScreen start = App.start();
		App.click(start, "Connect to Facebook");
		// Empty strings are getPreferences's default, so nothing was written.
		assertEquals("", Prefrences.getPreferences(start, "lastKnownId"));
		assertEquals("", Prefrences.getPreferences(start, "lastKnownName"));
		// With no account the session never opens, so the user request is never made.
		assertFalse(Session.getActiveSession().isOpened());
		assertFalse(Dialogs.checkIfLoggedToFacebook());
	}

	@Test
	public void backAsksBeforeExitingAndNoStays() {
		StartScreen start = App.start();
		start.onBackPressed();
		App.click(App.dialog(), R.id.bDialogNo);
		assertFalse(start.isFinishing());
		start.onBackPressed();
		App.click(App.dialog(), R.id.bDialogYes);
		assertTrue(start.isFinishing());
	}

	@Test
	public void menuShowsTheAboutDialog() {
		Activity start = App.start();
		shadowOf(start).clickMenuItem(R.id.mAbout);
		// The About dialog is recognised by its email button, which then starts an email chooser.
		assertNotNull(App.dialog().findViewById(R.id.bAboutDialogEmail));
		App.click(App.dialog(), R.id.bAboutDialogEmail);
		Intent chooser = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
	}
}
