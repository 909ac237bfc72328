/*
 * Collects a player's written feedback, posts it as a row of the FeedBack class on the Parse
 * backend, then closes itself. The layout's Send button calls send, which reads etFeedBack as
 * bound in onCreate. The options menu is inflated from the same starting_screen menu as the start
 * screen's.
 */
package com.renneno.soccertrivialogos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.parse.ParseObject;

/**
 * Feedback screen, opened from Information. Send keeps the text as a "FeedBack" row at Parse.
 */
public class FeedBack extends Activity {

	EditText feedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		// send reads this field, so it has to be bound here before any click can reach send.
		feedback = (EditText) findViewById(R.id.etFeedBack);
	}

	/**
	 * An empty field sends nothing. After sending, finishing returns to Information.
	 */
	public void send(View v) {
		sp.play(sp.click);
		// trim turns an all-space entry such as "  " into "", so it is refused like a blank one.
		String text = feedback.getText().toString().trim();
		if (text.equals("")) {
			Toast.makeText(this, "Please write your feedback first", Toast.LENGTH_SHORT).show();
		}
		else {
			ParseObject feedBack = new ParseObject("FeedBack");
			feedBack.put("text", text);
			// The save runs in the background, so the thank-you toast and finish follow at once
			// without waiting for its result.
			feedBack.saveInBackground();
			Toast.makeText(this, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
			finish();
		}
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
