/*
 * Drives the app under Robolectric for the tests. start builds the launcher. next checks and
 * builds whichever screen was just started. click finds a view by its text or id. find collects
 * the rows of a Parse query. Every interaction ends in idle, so callbacks posted to the main
 * looper run before the test asserts.
 */
package com.renneno.soccertrivialogos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: starts the app as the launcher does and follows it from screen to screen.
 */
final class App {

	/** The device's part: media the host can play, so MediaPlayer.create returns players. */
	static StartScreen start() {
		// 3600000 ms gives every source an hour's duration, and 0 means no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		return Robolectric.buildActivity(StartScreen.class).setup().get();
	}

	/** Builds the screen that from has just started, after checking it is the expected one. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails the test if the last started intent targets another class; getNextStartedActivity
		// also removes that intent, so each start can be consumed only once.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void click(Activity activity, String text) {
		click(activity.getWindow().getDecorView(), text);
	}

	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle(0);
	}

	static void click(View root, String text) {
		// withText returns null when no view shows exactly this text, and the click then fails
		// with a NullPointerException.
		withText(root, text).performClick();
		idle(0);
	}

	/** The rows the score server finds for this query. */
	static List<ParseObject> find(ParseQuery<ParseObject> query) {
		final List<ParseObject> rows = new ArrayList<ParseObject>();
		query.findInBackground(new FindCallback<ParseObject>() {
			public void done(List<ParseObject> found, ParseException e) {
				rows.addAll(found);
			}
		});
		// Idling the main looper lets the callback run before the list is returned; callers rely
		// on rows being filled by then.
		idle(0);
		return rows;
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static View withText(View view, String text) {
		// Depth-first search that returns the first match in child order and compares the full
		// text exactly, so "Play " would not match "Play".
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
