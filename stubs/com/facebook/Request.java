/*
 * Stand-in for the Facebook SDK's Request (see Session). It answers from the device's account:
 * "me" with its id and name, "/fql" with its friends who use the app. Without a network it answers
 * with no graph object, as a failed request does. Callbacks run on the main thread.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session session;
	private final String graphPath;
	private final Callback callback;

	/**
	 * parameters and httpMethod are dropped in this stub, unlike the SDK, which sends them with
	 * the request.
	 */
	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, response -> {
			final GraphObject me = response.getGraphObject();
			GraphUser user = me == null ? null : new GraphUser() {
				public JSONObject getInnerJSONObject() {
					return me.getInnerJSONObject();
				}

				public String getId() {
					return me.getInnerJSONObject().optString("id");
				}

				public String getName() {
					return me.getInnerJSONObject().optString("name");
				}
			};
			callback.onCompleted(user, response);
		});
	}

	public void executeAsync() {
		executeBatchAsync(this);
	}

	public static void executeBatchAsync(Request... requests) {
		for (final Request request : requests) {
			final Response response = request.answer();
			new Handler(Looper.getMainLooper()).post(() -> request.callback.onCompleted(response));
		}
	}

	private Response answer() {
		if (session == null || !session.isOpened() || !Session.online()) {
			return new Response(null);
		}
		final JSONObject json = new JSONObject();
		try {
			if (graphPath.equals("me")) {
				json.put("id", Session.accountId);
				json.put("name", Session.accountName);
			} else {
				JSONArray appUsers = new JSONArray();
				for (int i = 0; i < Session.accountFriends.length(); i++) {
					JSONObject friend = Session.accountFriends.getJSONObject(i);
					if (friend.optBoolean("is_app_user")) {
						appUsers.put(friend);
					}
				}
				json.put("data", appUsers);
			}
		} catch (JSONException e) {
			throw new FacebookException(e.toString());
		}
		return new Response(() -> json);
	}
}
