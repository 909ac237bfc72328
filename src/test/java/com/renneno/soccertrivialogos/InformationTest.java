/*
 * Checks the Information screen. Each mail button starts a chooser around an ACTION_SEND intent
 * with one recipient and a subject. Feedback leads to FeedBack, whose rows are counted through a
 * Parse query. The menu's Exit starts the home screen. Every test opens Information from a fresh
 * start screen, as a user would.
 */
package com.renneno.soccertrivialogos;

import android.content.Intent;
import android.widget.EditText;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

	private static Information open() {
		StartScreen start = App.start();
		App.click(start, "Information");
		return App.next(start, Information.class);
	}

	private static FeedBack feedBack(String text) {
		Information information = open();
		App.click(information, "Feedback");
		FeedBack feedBack = App.next(information, FeedBack.class);
		((EditText) feedBack.findViewById(R.id.etFeedBack)).setText(text);
		App.click(feedBack, "Send");
		return feedBack;
	}

	private static List<String> feedBackTexts() {
		List<String> texts = new ArrayList<String>();
		// Reads every FeedBack row, so the tests compare counts before and after rather than
		// assuming an empty table.
		for (ParseObject row : App.find(ParseQuery.getQuery("FeedBack"))) {
			texts.add(row.getString("text"));
		}
		return texts;
	}

	@Test
	public void eachMailButtonOpensAnEmailChooserWithItsAddressAndSubject() {
		String[] buttons = { "Mail the developer", "Mail Gal", "Mail Or" };
		String[] addresses = { "team@mail.example", "contact.one@mail.example", "contact.two@mail.example" };
		for (int i = 0; i < buttons.length; i++) {
			// A new Information for each button means getNextStartedActivity returns only that
			// button's chooser.
			Information information = open();
			App.click(information, buttons[i]);
			Intent chooser = shadowOf(information).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser wraps the mail intent in EXTRA_INTENT, where the recipient and subject
			// are read.
			Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, mail.getAction());
			assertArrayEquals(new String[] { addresses[i] }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
			// The first button uses an English subject; the other two share one Hebrew subject.
			assertEquals(i == 0 ? "For Soccer Logo quiz developer" : "יצירת קשר באמצעות אפליקציית כדורגל בפוטנציה",
					mail.getStringExtra(Intent.EXTRA_SUBJECT));
		}
	}

	@Test
	public void sendingFeedbackSavesOneRowAndReturnsToInformation() {
		int before = feedBackTexts().size();
		FeedBack feedBack = feedBack("More clubs please");
		// isFinishing is already true once send calls finish, which does not wait for the
		// background save.
		assertTrue(feedBack.isFinishing());
		List<String> texts = feedBackTexts();
		assertEquals(before + 1, texts.size());
		assertTrue(texts.contains("More clubs please"));
	}

	@Test
	public void anEmptyFeedbackSendsNothing() {
		int before = feedBackTexts().size();
		FeedBack feedBack = feedBack("  ");
		// Whitespace-only text is refused: the screen stays open, the prompt toast shows and no
		// row is added.
		assertFalse(feedBack.isFinishing());
		assertEquals("Please write your feedback first", ShadowToast.getTextOfLatestToast());
		assertEquals(before, feedBackTexts().size());
	}

	@Test
	public void menuExitSendsTheHomeIntent() {
		Information information = open();
		shadowOf(information).clickMenuItem(R.id.mExit);
		// Only the intent is checked; Information itself is not finished by Exit.
		Intent home = shadowOf(information).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
