/*
 * Plays GamePlay through the real screens and checks its rules: help on the first visit,
 * timer-based points, game over on a wrong answer or timeout, the lifelines, pausing, the high
 * score and its upload, the reward and bragging. The helpers find the right button and a wrong one
 * from the public spotOfrightAnswer. Preferences, Parse rows and the static GamePlay.rightAnswer
 * carry over between games within one test, and several tests depend on that.
 */
package com.renneno.soccertrivialogos;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	/** Opens the game from the start screen and gets past the first-visit help. */
	private GamePlay play() {
		GamePlay game = App.next(clickPlay(), GamePlay.class);
		// The help keeps the question image GONE until Got it, so a visible image means this visit
		// showed no help.
		if (game.findViewById(R.id.ivPicQuestion).getVisibility() != View.VISIBLE) {
			App.click(App.dialog(), R.id.bDialogGotIt);
		}
		return game;
	}

	private StartScreen clickPlay() {
		StartScreen start = App.start();
		App.click(start, "Play");
		return start;
	}

	private Button answer(GamePlay game, int spot) {
		// Spots run from 1 to 4 and map to answer_1 through answer_4 at index spot - 1.
		return new Button[] { game.answer_1, game.answer_2, game.answer_3, game.answer_4 }[spot - 1];
	}

	private Button right(GamePlay game) {
		return answer(game, game.spotOfrightAnswer);
	}

	private Button wrong(GamePlay game) {
		// spot % 4 + 1 always names another spot: 1 gives 2, 3 gives 4 and 4 wraps to 1.
		return answer(game, game.spotOfrightAnswer % 4 + 1);
	}

	/** Taps an answer and waits out the transition and the pause between questions. */
	private void tap(View button) {
		button.performClick();
		App.idle(2500);
	}

	/** What a right answer scores now: 100 and 7 for each second shown. */
	private int worth(GamePlay game) {
		// With 12 seconds shown, a right answer is worth 100 + 7 * 12 = 184.
		return 100 + 7 * Integer.parseInt(game.tvTimer.getText().toString());
	}

	private int score(GamePlay game) {
		return Integer.parseInt(game.tvScore.getText().toString());
	}

	private List<ParseObject> gameScores(String playerId) {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("GameScore");
		query.whereEqualTo("playerId", playerId);
		return App.find(query);
	}

	@Test
	public void helpShowsOnTheFirstVisitOnlyAndTheGameStartsOnGotIt() {
		GamePlay game = App.next(clickPlay(), GamePlay.class);
		Dialog help = App.dialog();
		assertEquals("Dont know the answer ?", ((TextView) help.findViewById(R.id.tvDialogHeader)).getText().toString());
		assertEquals(View.GONE, game.findViewById(R.id.ivPicQuestion).getVisibility());
		App.click(help, R.id.bDialogGotIt);
		assertFalse(help.isShowing());
		assertEquals(View.VISIBLE, game.findViewById(R.id.ivPicQuestion).getVisibility());

		// The first visit is remembered in preferences, so no new dialog is made and
		// getLatestDialog still returns the first one.
		GamePlay second = App.next(clickPlay(), GamePlay.class);
		assertSame(help, App.dialog());
		assertEquals(View.VISIBLE, second.findViewById(R.id.ivPicQuestion).getVisibility());
	}

	@Test
	public void aRightAnswerScoresByTheSecondsLeftAndPullsTheNextQuestion() {
		GamePlay game = play();
		String firstRight = GamePlay.rightAnswer;
		List<String> shown = new ArrayList<String>();
		for (int spot = 1; spot <= 4; spot++) {
			shown.add(answer(game, spot).getText().toString());
		}
		assertTrue(shown.contains(firstRight));
		assertEquals(4, shown.stream().distinct().count());
		String before = game.tvTimer.getText().toString();
		App.idle(2000);
		assertEquals(Integer.parseInt(before) - 2, Integer.parseInt(game.tvTimer.getText().toString()));
		int worth = worth(game);
		tap(right(game));
		assertEquals(worth, score(game));
		// One right answer leaves 5 in questionsPictures, and six right answers in
		// noQuestionsLeftEndsTheGame use up the game.
		assertEquals(5, game.questionsPictures.size());
		// rightAnswer is static, so it can be compared across questions and even across GamePlay
		// instances.
		assertNotEquals(firstRight, GamePlay.rightAnswer);
		assertTrue(game.answer_1.isClickable());
	}

	@Test
	public void aWrongAnswerEndsTheGameAndKeepsTheScore() {
		GamePlay game = play();
		int worth = worth(game);
		tap(right(game));
		tap(wrong(game));
		Dialog over = App.dialog();
		assertEquals("" + worth, ((TextView) over.findViewById(R.id.tvDialogGameOverScore)).getText().toString());
		assertEquals(View.VISIBLE, over.findViewById(R.id.tvNewRecord).getVisibility());
		// A fresh test has no stored highScore, so any positive score is a new record.
		assertEquals(worth, Prefrences.getPreferencesInt(game, "highScore"));
		// answerCounter counts right answers across games, so the single right answer stored 1.
		assertEquals(1, Prefrences.getPreferencesInt(game, "answerCounter"));

		GamePlay lower = play();
		// A wrong first answer scores 0, below the kept record, so tvNewRecord stays GONE and
		// highScore is unchanged.
		tap(wrong(lower));
		assertEquals(View.GONE, App.dialog().findViewById(R.id.tvNewRecord).getVisibility());
		assertEquals(worth, Prefrences.getPreferencesInt(game, "highScore"));
	}

	@Test
	public void runningOutOfTimeEndsTheGame() {
		GamePlay game = play();
		// At 17 s the game is still on; by 18.5 s the timer reads 0 and game over shows a score of
		// 0, so the countdown runs out between the two.
		App.idle(17000);
		assertFalse(App.dialog().isShowing());
		App.idle(1500);
		assertEquals("0", game.tvTimer.getText().toString());
		assertEquals("0", ((TextView) App.dialog().findViewById(R.id.tvDialogGameOverScore)).getText().toString());
	}

	@Test
	public void noQuestionsLeftEndsTheGame() {
		GamePlay game = play();
		for (int i = 0; i < 6; i++) {
			tap(right(game));
		}
		assertTrue(App.dialog().isShowing());
		assertEquals(6, Prefrences.getPreferencesInt(game, "answerCounter"));
	}

	@Test
	public void backOnTheHelpStartsTheGameAndBackThenLeaves() {
		GamePlay game = App.next(clickPlay(), GamePlay.class);
		App.dialog().onBackPressed();
		App.idle(0);
		assertEquals(View.VISIBLE, game.findViewById(R.id.ivPicQuestion).getVisibility());
		game.onBackPressed();
		assertTrue(game.isFinishing());
		App.next(game, StartScreen.class);

		// Turning the device while the help shows destroys the screen.
		new Prefrences().setPreferences(game, "GamePlay", 0);
		Robolectric.buildActivity(GamePlay.class).setup().destroy();
	}

	@Test
	public void backWhileAnAnswerShowsLeavesWithoutEndingTheGame() {
		GamePlay game = play();
		// No tap here: after only 600 ms the answer is still showing when Back is pressed.
		wrong(game).performClick();
		App.idle(600);
		game.onBackPressed();
		App.idle(25000);
		// In a fresh test the latest dialog is still play's help, which has no game-over score
		// view, so no game-over dialog opened even after 25 s.
		assertNull(App.dialog().findViewById(R.id.tvDialogGameOverScore));
		App.next(game, StartScreen.class);
	}

	@Test
	public void fiftyFiftyFadesTwoWrongAnswersOnceAGame() {
		GamePlay game = play();
		game.findViewById(R.id.ibFifty).performClick();
		int faded = 0;
		for (int spot = 1; spot <= 4; spot++) {
			// A faded button carries the game's own alphaAnimation object, which is compared here
			// by identity.
			if (answer(game, spot).getAnimation() == game.alphaAnimation) {
				faded++;
				assertNotEquals(game.spotOfrightAnswer, spot);
			}
		}
		assertEquals(2, faded);
		assertFalse(game.fiftyButton.isClickable());
		tap(right(game));
		assertFalse(game.fiftyButton.isClickable());
		assertTrue(game.bribe.isClickable());
	}

	@Test
	public void bribeScoresAsARightAnswerOnceAGame() {
		GamePlay game = play();
		int worth = worth(game);
		// worth is read before the tap, because the timer, and so the value, keeps dropping while
		// the answer shows.
		tap(game.findViewById(R.id.ibBribe));
		assertEquals(worth, score(game));
		assertEquals(5, game.questionsPictures.size());
		assertFalse(game.bribe.isClickable());
		assertTrue(game.fiftyButton.isClickable());
	}

	@Test
	public void pauseStopsAfterThisQuestionAndResumesWithANewOne() {
		GamePlay game = play();
		game.pause.performClick();
		tap(right(game));
		// Read after tap's wait; with pause on, no new question loads in the next 20 s, so
		// rightAnswer stays the same.
		String answered = GamePlay.rightAnswer;
		App.idle(20000);
		assertEquals(answered, GamePlay.rightAnswer);
		game.pause.performClick();
		App.idle(0);
		assertNotEquals(answered, GamePlay.rightAnswer);
		assertTrue(game.answer_1.isClickable());
	}

	@Test
	public void aNewHighScoreOfAKnownPlayerIsSavedAsOneGameScoreRow() {
		Prefrences prefrences = new Prefrences();
		prefrences.setPreferences(RuntimeEnvironment.getApplication(), "lastKnownId", "2002");
		prefrences.setPreferences(RuntimeEnvironment.getApplication(), "lastKnownName", "Noa");
		GamePlay game = play();
		int worth = worth(game);
		tap(right(game));
		tap(wrong(game));
		// The stored id and name become the row's playerId and playerName.
		List<ParseObject> rows = gameScores("2002");
		assertEquals(1, rows.size());
		assertEquals(worth, rows.get(0).getInt("score"));
		assertEquals("Noa", rows.get(0).getString("playerName"));

		GamePlay better = play();
		tap(right(better));
		tap(right(better));
		tap(wrong(better));
		rows = gameScores("2002");
		// The better game updates the same row instead of adding one; its answerCounter of 3 is
		// the running total, 1 from the first game plus 2.
		assertEquals(1, rows.size());
		assertEquals(score(better), rows.get(0).getInt("score"));
		assertEquals(3, rows.get(0).getInt("answerCounter"));
	}

	@Test
	public void theRewardShowsWhenTheAnswersInAllReachAMultipleOf75() {
		// 73 stored plus one right answer makes 74, not a multiple of 75, so no reward; the second
		// makes 75 and shows it.
		new Prefrences().setPreferences(RuntimeEnvironment.getApplication(), "answerCounter", 73);
		GamePlay game = play();
		View reward = game.findViewById(R.id.ivReward);
		tap(right(game));
		assertEquals(View.GONE, reward.getVisibility());
		tap(right(game));
		assertEquals(View.VISIBLE, reward.getVisibility());
	}

	@Test
	public void backOnGameOverOpensTheStartScreen() {
		GamePlay game = play();
		tap(wrong(game));
		App.click(App.dialog(), R.id.bDialogGameOverBack);
		assertTrue(game.isFinishing());
		App.next(game, StartScreen.class);
	}

	@Test
	public void bragWhenConnectedPostsTheScoreAndReturnsToTheStartScreen() {
		// Clicking Connect with this device account opens the active session before the game
		// starts.
		Session.setDeviceAccount("4004", "Tal", new JSONArray());
		App.click(App.start(), "Connect to Facebook");
		GamePlay game = play();
		int worth = worth(game);
		tap(right(game));
		tap(wrong(game));
		App.click(App.dialog(), R.id.bDialogGameOverBrag);
		Bundle story = WebDialog.posted.get(WebDialog.posted.size() - 1);
		// With worth 184, the description would end in ": 184 Points".
		assertTrue(story.getString("description").endsWith(": " + worth + " Points"));
		assertTrue(game.isFinishing());
		App.next(game, StartScreen.class);
	}

	@Test
	public void bragWithoutConnectingShowsAToastAndReturnsToTheStartScreen() {
		Session.setDeviceAccount(null, null, null);
		int posts = WebDialog.posted.size();
		GamePlay game = play();
		tap(wrong(game));
		App.click(App.dialog(), R.id.bDialogGameOverBrag);
		assertEquals("Cant brag without facebook connection", ShadowToast.getTextOfLatestToast());
		assertEquals(posts, WebDialog.posted.size());
		assertTrue(game.isFinishing());
		App.next(game, StartScreen.class);
	}
}
