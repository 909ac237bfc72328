/*
 * Stand-in for the Facebook SDK's Session: Facebook is a sign-in service and is not rebuilt here.
 * It keeps in memory the account signed in on the device and that account's friends, which a run
 * or a test sets with setDeviceAccount (the device's part). With no account set, opening fails the
 * way a refused login does: the session stays closed.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	static String accountId;
	static String accountName;
	/** The account's friends: rows of uid, name, pic_square and is_app_user. */
	static JSONArray accountFriends = new JSONArray();
	private static Session activeSession;
	private static Context context;
	private SessionState state = SessionState.CREATED;

	/**
	 * Signs the device in as this account (null id: signed out) and drops the active session.
	 */
	public static void setDeviceAccount(String id, String name, JSONArray friends) {
		accountId = id;
		accountName = name;
		accountFriends = friends == null ? new JSONArray() : friends;
		activeSession = null;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	/**
	 * allowLoginUI is ignored, and no login screen ever appears, unlike the SDK.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, final StatusCallback callback) {
		final Session session = new Session();
		activeSession = session;
		context = activity.getApplicationContext();
		session.state = accountId != null ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED;
		final Exception error = accountId != null ? null : new FacebookException("Log in refused");
		new Handler(Looper.getMainLooper()).post(() -> callback.call(session, session.state, error));
		return session;
	}

	/** Whether the device has a network connection, which a request needs. */
	static boolean online() {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
