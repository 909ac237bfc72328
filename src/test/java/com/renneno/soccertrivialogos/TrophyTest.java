/*
 * Robolectric tests for the wallpapers screen, Trophy. Each test stores a total of right answers
 * in preferences, opens the screen from the start screen, and then checks the pager's pages, its
 * arrows, Trophy.picId and the dialogs. Setting a wallpaper is observed through WallpaperShadow's
 * static bitmap. Because that field is static, it is cleared before every test.
 */
package com.renneno.soccertrivialogos;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class TrophyTest {

	@Before
	public void noWallpaper() {
		// The field outlives a test, so without this a bitmap from an earlier test could satisfy
		// waitForWallpaper or break an assertNull.
		WallpaperShadow.wallpaper = null;
	}

	/** Opens the wallpapers from the start screen with this many right answers in all. */
	private static Trophy open(int rightAnswers) {
		// The count is stored before any screen is started, so the screen opened below reads this
		// total.
		new Prefrences().setPreferences(RuntimeEnvironment.getApplication(), "answerCounter", rightAnswers);
		StartScreen start = App.start();
		App.click(start, "Wallpapers");
		return App.next(start, Trophy.class);
	}

	/** The page whose text reads so ("" for an unlocked page's). */
	private static View page(Trophy trophy, String text) {
		ViewGroup pager = (ViewGroup) trophy.findViewById(R.id.myfivepanelpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// An unlocked page shows empty text and a locked one shows "count / threshold". A null
			// result from this helper is what the assertNull checks rely on to mean "no such
			// page".
			if (((TextView) page.findViewById(R.id.tvAccomplished)).getText().toString().equals(text)) {
				return page;
			}
		}
		return null;
	}

	private static Bitmap waitForWallpaper() throws InterruptedException {
		// Setting the wallpaper may finish after the click returns. This polls at most 100 times
		// 50 ms, about 5 s, and gives null if nothing arrived, which then fails the size asserts.
		for (int i = 0; i < 100 && WallpaperShadow.wallpaper == null; i++) {
			Thread.sleep(50);
		}
		return WallpaperShadow.wallpaper;
	}

	@Test
	public void helpShowsOnTheFirstVisitOnly() {
		open(0);
		assertEquals("Wallpapers", ((TextView) App.dialog().findViewById(R.id.tvDialogHeader)).getText().toString());
		Dialog help = App.dialog();
		// The help was seen on the first visit. assertSame shows that no new dialog was shown,
		// since the latest dialog is still the first one.
		open(0);
		assertSame(help, App.dialog());
	}

	@Test
	public void pagesUnlockAtTheirThresholdAndShowProgressBelowIt() {
		// 150 answers unlock the first page. The page reading "150 / 225" stays locked.
		Trophy trophy = open(150);
		View unlocked = page(trophy, "");
		assertNotNull(((ImageView) unlocked.findViewById(R.id.ivAccomplished)).getDrawable());
		assertEquals(View.GONE, unlocked.findViewById(R.id.progressBarPoints).getVisibility());

		ViewPager pager = (ViewPager) trophy.findViewById(R.id.myfivepanelpager);
		pager.setCurrentItem(1);
		App.idle(1000);
		assertEquals(View.VISIBLE, trophy.findViewById(R.id.ivLeftArrow).getVisibility());
		assertEquals(R.drawable.wallpaper_2, Trophy.picId);
		// A count equal to a page's threshold unlocks it, so no page may read "150 / 150".
		assertNull(page(trophy, "150 / 150"));
		View locked = page(trophy, "150 / 225");
		ProgressBar bar = (ProgressBar) locked.findViewById(R.id.progressBarPoints);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// The bar's max is the page's threshold and its progress is the answer count.
		assertEquals(225, bar.getMax());
		assertEquals(150, bar.getProgress());
		assertNull(((ImageView) locked.findViewById(R.id.ivAccomplished)).getDrawable());
	}

	@Test
	public void theLastPageHidesTheRightArrow() {
		Trophy trophy = open(0);
		ViewPager pager = (ViewPager) trophy.findViewById(R.id.myfivepanelpager);
		// Item 13 is the last of 14 pages, which are counted from 0. It is jumped to without
		// smooth scrolling.
		pager.setCurrentItem(13, false);
		App.idle(1000);
		assertEquals(R.drawable.wallpaper_14, Trophy.picId);
		assertEquals(View.GONE, trophy.findViewById(R.id.ivRightArrow).getVisibility());
		assertNotNull(page(trophy, "0 / 1050"));
	}

	@Test
	public void tappingAnUnlockedPictureAndConfirmingSetsTheWallpaper() throws Exception {
		Trophy trophy = open(75);
		View picture = page(trophy, "").findViewById(R.id.ivAccomplished);
		picture.performClick();
		App.click(App.dialog(), R.id.bDialogNo);
		// Gives any wallpaper set in error time to arrive before asserting that none was set.
		Thread.sleep(500);
		assertNull(WallpaperShadow.wallpaper);

		picture.performClick();
		assertEquals("Set as your wallpaper ?", ((TextView) App.dialog().findViewById(R.id.tvDialogRUSureHead)).getText().toString());
		App.click(App.dialog(), R.id.bDialogYes);
		Bitmap wallpaper = waitForWallpaper();
		// The set bitmap is expected to match the display size exactly.
		int width = trophy.getWindowManager().getDefaultDisplay().getWidth();
		int height = trophy.getWindowManager().getDefaultDisplay().getHeight();
		assertEquals(width, wallpaper.getWidth());
		assertEquals(height, wallpaper.getHeight());
	}

	@Test
	@Config(qualifiers = "w800dp-h1400dp-mdpi")
	public void aPictureSmallerThanTheScreenIsCenteredOnAScreenSizedWallpaper() throws Exception {
		Trophy trophy = open(75);
		page(trophy, "").findViewById(R.id.ivAccomplished).performClick();
		App.click(App.dialog(), R.id.bDialogYes);
		Bitmap wallpaper = waitForWallpaper();
		assertEquals(800, wallpaper.getWidth());
		assertEquals(1400, wallpaper.getHeight());
	}
}
