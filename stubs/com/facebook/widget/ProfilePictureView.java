/*
 * Stand-in for the Facebook SDK's ProfilePictureView (see com.facebook.Session): a plain grey
 * square that keeps the profile id it is given; it fetches no picture.
 */
package com.facebook.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class ProfilePictureView extends View {

	private String profileId;

	public ProfilePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.GRAY);
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}
}
