/*
 * Robolectric shadow that replaces WallpaperManager.setBitmap and keeps the last bitmap set, for
 * the tests to read.
 */
package com.renneno.soccertrivialogos;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Robolectric 4.18.1's own WallpaperManager shadow can't load at sdk 35, so this
 * one, named in robolectric.properties, keeps the bitmap that is set.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {

	/**
	 * Volatile, because tests poll it in a loop.
	 */
	static volatile Bitmap wallpaper;

	@Implementation
	protected void setBitmap(Bitmap bitmap) {
		wallpaper = bitmap;
	}
}
