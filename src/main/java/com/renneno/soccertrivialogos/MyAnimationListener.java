/*
 * An animation listener that acts only on the end event. setTextVIew must be called before the
 * animation ends, because onAnimationEnd uses tv directly.
 */
package com.renneno.soccertrivialogos;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.TextView;

// hides the text view once its animation ends
public class MyAnimationListener implements AnimationListener {

	TextView tv;
	public void setTextVIew(TextView tv){
		this.tv = tv;
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		// Detaches the finished animation from the view before setting it GONE.
		tv.setAnimation(null);
		tv.setVisibility(View.GONE);

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}
}
