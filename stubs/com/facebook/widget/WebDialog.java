/*
 * Stand-in for the Facebook SDK's WebDialog (see com.facebook.Session). show() completes at once:
 * with an open session the story counts as posted (a "post_id" in the values) and its parameters
 * are kept in posted; without one it completes with an error.
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.List;

public class WebDialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	/** The parameters of every story posted, oldest first. */
	public static final List<Bundle> posted = new ArrayList<Bundle>();
	private final Session session;
	private final Bundle parameters;
	private final OnCompleteListener listener;

	private WebDialog(Session session, Bundle parameters, OnCompleteListener listener) {
		this.session = session;
		this.parameters = parameters;
		this.listener = listener;
	}

	public void show() {
		if (session == null || !session.isOpened()) {
			listener.onComplete(null, new FacebookException("Not logged in"));
			return;
		}
		posted.add(parameters);
		Bundle values = new Bundle();
		values.putString("post_id", "post_" + posted.size());
		listener.onComplete(values, null);
	}

	public static class FeedDialogBuilder {
		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener;

		/**
		 * The context is ignored here; the SDK's builder uses it to create the dialog.
		 */
		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			this.session = session;
			this.parameters = parameters;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(session, parameters, listener);
		}
	}
}
