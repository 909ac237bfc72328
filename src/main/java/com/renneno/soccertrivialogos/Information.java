/*
 * An information screen whose public View handlers are bound from its layout. One handler opens
 * the FeedBack screen; three others open an email chooser, each with a preset subject and a single
 * recipient. It shares the options menu used by the other screens: about dialog or go to the home
 * screen.
 */
package com.renneno.soccertrivialogos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class Information extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);
	}

	/**
	 * FeedBack is started without finishing this activity, so pressing back returns here.
	 */
	public void feedback(View v) {
		sp.play(sp.click);
		Intent start = new Intent(this, FeedBack.class);
		startActivity(start);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	/**
	 * Builds an ACTION_SEND intent with a subject and one recipient, wrapped in a chooser so the
	 * user can pick the mail app.
	 */
	public void mailToJesus(View v) {
		sp.play(sp.click);
		Intent intentEmail = new Intent(Intent.ACTION_SEND);
		intentEmail.setType("plain/text");
		intentEmail.putExtra(Intent.EXTRA_SUBJECT,	"For Soccer Logo quiz developer");
		intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[] { "team@mail.example" });
		startActivity(Intent.createChooser(intentEmail, "Send Email"));
	}
		
		/**
		 * Same as mailToOr except for the recipient. Both use the same subject line.
		 */
		public void mailToGal(View v) {
			sp.play(sp.click);
			Intent intentEmail = new Intent(Intent.ACTION_SEND);
			intentEmail.setType("plain/text");
			intentEmail.putExtra(Intent.EXTRA_SUBJECT,	"יצירת קשר באמצעות אפליקציית כדורגל בפוטנציה");
			intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact.one@mail.example" });
			startActivity(Intent.createChooser(intentEmail, "Send Email"));		
		}
		
		public void mailToOr(View v) {
			sp.play(sp.click);
			Intent intentEmail = new Intent(Intent.ACTION_SEND);
			intentEmail.setType("plain/text");
			intentEmail.putExtra(Intent.EXTRA_SUBJECT,	"יצירת קשר באמצעות אפליקציית כדורגל בפוטנציה");
			intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact.two@mail.example" });
			startActivity(Intent.createChooser(intentEmail, "Send Email"));				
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
		// Moves to the home screen through a home intent rather than finishing this activity.
		case R.id.mExit:
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
