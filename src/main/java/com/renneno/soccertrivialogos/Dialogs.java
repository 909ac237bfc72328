/*
 * Static helpers that build and show custom dialogs without a title bar, each inflated from a
 * layout resource, with button listeners wired in. No state is shared between calls: each call
 * creates a new Dialog, and its anonymous listeners capture it. Several listeners cast the passed
 * Context to Activity to set slide transitions and finish the screen, so those callers must pass
 * an Activity. On the game-over path, the brag button checks the Facebook session. It then either
 * opens publishFeedDialog, whose completion callback returns to StartScreen, or shows a toast and
 * returns to StartScreen at once.
 */
package com.renneno.soccertrivialogos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import java.io.ByteArrayOutputStream;

public class Dialogs {
	/**
	 * Fills the shared custom layout with the given header and body, then shows it. The single
	 * button only dismisses the dialog. Attaching the listener after show() is fine, because
	 * clicks arrive later on the UI thread.
	 */
	static void makeDialog(final Context context, String header, String budy) {
		final Dialog dialog = new Dialog(context);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features requested after the content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_custom);

		TextView dialogHeader = (TextView) dialog
				.findViewById(R.id.tvDialogHeader);

		TextView dialogBudy = (TextView) dialog.findViewById(R.id.tvDialogBudy);
		Button gutIt = (Button) dialog.findViewById(R.id.bDialogGotIt);

		dialogHeader.setText(header);
		dialogBudy.setText(budy);
		dialog.show();

		gutIt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

	}

	/**
	 * The local copy c is final so that the email listener below can capture it.
	 */
	static void aboutDialog(Context context) {
		final Context c = context;

		final Dialog dialog = new Dialog(c);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_about);

		Button gutIt = (Button) dialog.findViewById(R.id.bAboutDialogGotIt);
		Button emailus = (Button) dialog.findViewById(R.id.bAboutDialogEmail);

		dialog.show();

		gutIt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
									
			dialog.dismiss();
			}
		});

		emailus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_SEND wrapped in a chooser lets the user pick any app that handles the
				// intent. EXTRA_EMAIL takes an array of recipients, here with one entry.
				Intent intentEmail = new Intent(Intent.ACTION_SEND);
				intentEmail.setType("plain/text");
				intentEmail.putExtra(Intent.EXTRA_SUBJECT,
						"Feedback on your application");
				intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[] { "team@mail.example" });
				c.startActivity(Intent.createChooser(intentEmail, "Send Email"));

			}
		});

	}

	/**
	 * score arrives as a ready-made string. It is shown as is and later inserted into the feed
	 * post text. newRecord only toggles the record banner.
	 */
	static void gameOverDialog(final Context context, final String score, boolean newRecord) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_game_over);

		Button backToMain = (Button) dialog
				.findViewById(R.id.bDialogGameOverBack);

		Button brag = (Button) dialog.findViewById(R.id.bDialogGameOverBrag);
		TextView tvScore = (TextView) dialog
				.findViewById(R.id.tvDialogGameOverScore);
		tvScore.setText(score);
		
		TextView record = (TextView) dialog.findViewById(R.id.tvNewRecord);
		if (newRecord){
			record.setVisibility(View.VISIBLE);
		}
		else{
			// GONE rather than INVISIBLE, so the hidden banner takes no space in the layout.
			record.setVisibility(View.GONE);
		}
				
		dialog.show();

		// Opens StartScreen and finishes the calling activity, so the finished game is not left on
		// the back stack. The cast throws ClassCastException if context is not an Activity.
		backToMain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent start = new Intent(context, StartScreen.class);
				context.startActivity(start);
				((Activity) context).overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_right);
				((Activity) context).finish();
			}
		});
		brag.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// With an open session, the calling activity stays up until the feed dialog
				// completes. That completion callback is what navigates back to StartScreen.
				if(checkIfLoggedToFacebook()){
				publishFeedDialog(context, score);
				}
				else{
					Toast.makeText(context, "Cant brag without facebook connection", Toast.LENGTH_LONG).show();
					dialog.dismiss();
					Intent start = new Intent(context, StartScreen.class);
					context.startActivity(start);
					((Activity) context).overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_right);
					((Activity) context).finish();				
				}

			}
		});

	}

	/**
	 * Same layout and flow as makeDialog, except the button is relabelled. Dismissing the dialog
	 * is all the button does.
	 */
	static void pauseDialog(Context context, String header, String budy) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_custom);

		TextView dialogHeader = (TextView) dialog
				.findViewById(R.id.tvDialogHeader);

		TextView dialogBudy = (TextView) dialog.findViewById(R.id.tvDialogBudy);
		Button gutIt = (Button) dialog.findViewById(R.id.bDialogGotIt);
		gutIt.setText("Back to the game");

		dialogHeader.setText(header);
		dialogBudy.setText(budy);
		dialog.show();

		gutIt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * The post parameters are a title, a caption, a description that embeds score, and a link. The
	 * app icon is added as PNG bytes under "picture". For example, a score of "120" gives the text
	 * "... and made : 120 Points".
	 */
	public static void publishFeedDialog(final Context mContext,
			String score) {
		Bundle params = new Bundle();
		params.putString("name",
				"World biggest Soccer logo quiz");
		params.putString("caption", "Soccer logo quiz");
		params.putString(
				"description",
				"I played the World biggest Soccer logo quiz and made : " + score + " Points");
		params.putString("link",
				"https://play.google.com/store/apps/details?id=com.renneno.soccertrivialogos");

		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.icon);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] bitMapData = stream.toByteArray();
		params.putByteArray("picture", bitMapData);

		// The feed dialog uses whatever session is currently active. Callers check
		// checkIfLoggedToFacebook first.
		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(mContext,
				Session.getActiveSession(), params))
				.setOnCompleteListener(
						new WebDialog.OnCompleteListener() {

							@Override
							public void onComplete(Bundle values,
									FacebookException error) {
								// No error plus a post_id means the post went through, and no
								// toast is shown. No error but no post_id is treated as a cancel.
								if (error == null) {
									final String postId = values
											.getString("post_id");
									if (postId != null) {

									} else {
										// User clicked the Cancel button
										Toast.makeText(
												mContext.getApplicationContext(),
												"Canceld",
												Toast.LENGTH_SHORT).show();
									}
								} else if (error instanceof FacebookOperationCanceledException) {
									// User clicked the "x" button
									Toast.makeText(
											mContext.getApplicationContext(),
											"Publish cancelled",
											Toast.LENGTH_SHORT).show();
								} else {
									// Generic, ex: network error
									Toast.makeText(
											mContext.getApplicationContext(),
											"Error posting story",
											Toast.LENGTH_SHORT).show();
								}
								// Every outcome reaches this point: success, cancel or error all
								// return to StartScreen and finish the calling activity.
								Intent start = new Intent(mContext,
										StartScreen.class);
								mContext.startActivity(start);
								((Activity) mContext).overridePendingTransition(
										R.anim.slide_in_right,
										R.anim.slide_out_right);
								((Activity) mContext).finish();
							}

						}).build();
		feedDialog.show();
	}
	
	
	   /**
	    * Returns true only when an active session exists and is opened. A null session counts as
	    * not logged in.
	    */
	   public static boolean checkIfLoggedToFacebook(){
		   	   Session session = Session.getActiveSession();
		   	   if (session != null && session.isOpened()) {
		        return true;
		   	   }
		return false;
	}

	/**
	 * Yes dismisses the dialog and finishes the calling activity, so c must be an Activity. No
	 * only dismisses.
	 */
	static void areYouSureExit(final Context c) {
		final Dialog dialog = new Dialog(c);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_are_you_sure);
		Button yes = (Button) dialog.findViewById(R.id.bDialogYes);
		Button no = (Button) dialog.findViewById(R.id.bDialogNo);
		dialog.show();

		yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
				((Activity) c).finish();
			}
		});

		no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
	}
	

	/**
	 * Reuses the confirmation layout but replaces its heading. Yes passes picId, activity and
	 * context to Trophy.setWallpaper before dismissing.
	 */
	static void areYouSureBackGround(final Context c, final int picId, final Activity activity) {
		final Dialog dialog = new Dialog(c);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_are_you_sure);
		TextView tv = (TextView) dialog.findViewById(R.id.tvDialogRUSureHead) ;
		tv.setText("Set as your wallpaper ?");
		Button yes = (Button) dialog.findViewById(R.id.bDialogYes);
		Button no = (Button) dialog.findViewById(R.id.bDialogNo);
		dialog.show();

		yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Trophy.setWallpaper(picId,activity,c);
				dialog.dismiss();
			}
		});

		no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
	}
	
}
