/*
 * Runs a timed quiz screen: onCreate loads fonts, views and asset question files in initialize,
 * then showDialogIfFirstTime starts play through gameManager, which builds one 18-second countdown
 * and pulls the first question. pullNextQuestion shows a picture question whose drawable name,
 * right answer and three random distractor names come from asset text files. A click on an answer
 * button stops the countdown, and two handler-posted runnables score the pick and then pull the
 * next question or end the game. Shared fields such as rightAnswer, spotOfrightAnswer,
 * currentQuestionIndex and kindOfQ carry the current question between the display, answer and
 * cleanup steps. gameOver stores the answer total and high score in preferences, may sync the
 * score to a Parse GameScore object, and shows the game-over dialog.
 */
package com.renneno.soccertrivialogos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

public class GamePlay extends Activity{

	TextView question;
	TextView tvTimer;
	TextView tvScore;
	Timer bonusTimer;
	Display display;
	List<TextView>tvList;
	ImageView spiral;
	ProgressBar progressBar;
	Animation alphaAnimation;
	Animation scoreAnimation;
	Animation shortScoreAnimation;
	/**
	 * Index of the shown question inside the list that matches kindOfQ; delayBetweenQuestion
	 * removes that entry after a right answer, so it must not change between showing and removal.
	 * Being static, it is shared by every instance of this screen.
	 */
	static int currentQuestionIndex;
	Context mContext;
	ImageButton fiftyButton;
	ImageButton bribe;
	ImageButton pause;		
	ImageView questionImage;
	Button answer_1;
	Button answer_2;
	Button answer_3;	
	Button answer_4;	
	/**
	 * Text of the right answer, compared by exact string equality with the pressed button's text.
	 */
	static String rightAnswer;
	TransitionDrawable RightTransition;
	TransitionDrawable wrongTransition;
	CountDownTimer timer;
	/**
	 * Total of right answers from earlier games, read from preferences; it is added to
	 * answerCounter for reward spacing and written back in gameOver.
	 */
	int answersBefore;
	/**
	 * Root layout; bonus answer views are added to it and its background is swapped during a bonus
	 * round.
	 */
	static RelativeLayout rl;
	/**
	 * Button number, 1 to 4, that holds rightAnswer; bribe and fiftyFifty rely on it.
	 */
	int spotOfrightAnswer;
	int answerCounter;
	int score;
	/**
	 * Kind of the current question: 0 plain list, 1 right-or-wrong, 3 bonus round, 4 picture.
	 * delayBetweenQuestion and the countdown's onFinish branch on it.
	 */
	int kindOfQ;
	/**
	 * Id returned when the countdown shows 5 seconds, kept so the answer handler and onFinish can
	 * stop that stream; it is 0 until then.
	 */
	int hooo_streamID = 0;
	long starttime=0;
	ImageView Bonusback;
	ArrayList<Question>questions;
	ArrayList<Question_Picture>questionsPictures;
	ArrayList<Question_RightOrWrong>questionsROW;
	ArrayList<Question_Bonus>questionBonus;
	ArrayList<String>names;
	private Handler mHandler = new Handler();
	/**
	 * Result of the last pick, set by the answers listener and read later by both delayed
	 * runnables.
	 */
	Boolean currentAnswer = true;
	/**
	 * pauseGame is a request to stop after the current question; activeGame turns false once
	 * delayBetweenQuestion honours it, which tells pause() to resume by pulling the next question.
	 */
	Boolean pauseGame = false;
	Boolean activeGame = true;
	/**
	 * Each help button works once per game; makeAnswerButtonVisible keeps a used one unclickable.
	 */
	Boolean bribeUsed = false;
	Boolean fiftyUsed = false;
	Boolean newRecord = false;
	Prefrences prefrences;
	MediaPlayer wORMedia;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_play);
		initialize();//initilize the variables 
		// initialize must run first, because the help flow ends in gameManager, which needs the
		// loaded question lists and the views.
		showDialogIfFirstTime();
	}
/**
 * show help dialog if this is the first time u get here
 */
	public void showDialogIfFirstTime() {
		// The flag is stored on the first check, before the dialog is dismissed, so the help shows
		// only once. The game starts when "got it" is pressed, or when Back closes the help.
		if (firstTimeInThisActivity("GamePlay", mContext)) {
			final Dialog dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_custom);
			TextView dialogHeader = (TextView) dialog.findViewById(R.id.tvDialogHeader);
			TextView dialogBudy = (TextView) dialog.findViewById(R.id.tvDialogBudy);
			Button gutIt = (Button) dialog.findViewById(R.id.bDialogGotIt);
			dialogHeader.setText("Dont know the answer ?");
			dialogBudy.setText("Use the help buttons just below the answers...");
			dialog.show();
			gutIt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Starting only after the dismissal keeps the countdown from running behind
					// the help dialog.
					gameManager();
				}
			});
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					gameManager();
				}
			});
		}
		else {
			gameManager();
		}
	}

	/**
	 * Returns true only when the stored int for the activity key is not 1, and stores 1 right
	 * away, so a second call returns false. The value is read through the static getter but
	 * written through the prefrences instance.
	 */
	public boolean firstTimeInThisActivity(String activity, Context context) {
		boolean bool;
		if (Prefrences.getPreferencesInt( context, activity)== 1) {
			bool = false;
		}
		else {
			prefrences.setPreferences( context, activity, 1);
			bool = true;
		}
		return bool;
	}

	private void gameManager() {//activate the timer and pull next queston
		// 18000 ms gives an 18-second countdown. This same CountDownTimer object is restarted by
		// timer.start() for every question, so this call must come before any question is shown.
		activateTimer(18000);
		pullNextQuestion();
	}

	/**
	 * Redraws from start..end inclusive until the value matches none of the four excludes; 0
	 * serves as a filler that excludes nothing, since callers use the range 1 to 4. At least one
	 * value in range must stay allowed, or the loop never ends. Example: (1, 4, 3, 1, 0, 0) can
	 * only return 2 or 4.
	 */
	public int getRandomWithExclusion(int start, int end, int exclude1, int exclude2,int exclude3,int exclude4) {
		int random;
		random = getRandomByRange(start, end);
		while (random == exclude1 || random == exclude2|| random == exclude3|| random == exclude4) {
			random = getRandomByRange(start, end);
		}
		return random;
	}

	/**
	 * Every next-question path goes through here, and it shows a picture question.
	 */
	public void pullNextQuestion() {
		NextquestionPicture();
	}

	/**
	 * Toggles the pause button. The game stops after the current question and continues
	 * when the button is pressed again.
	 */
	public void pause(View v) {
		// Three states: paused after delayBetweenQuestion has halted (resume and pull the next
		// question), paused while the question is still running (undo the request), or running
		// (request a stop).
		if (pauseGame && !activeGame) {
			pause.setImageResource(R.drawable.pause);
			pauseGame = false;
			activeGame = true;
			pullNextQuestion();
		}
		else if (pauseGame) {
			pause.setImageResource(R.drawable.pause);
			pauseGame = false;
		}
		else {
			pause.setImageResource(R.drawable.pause_active);
			Toast.makeText(mContext, "The game will stop after this question", Toast.LENGTH_SHORT).show();
			pauseGame = true;
		}
	}

	/**
	 * This runnable is called after the user press an answer button.
	 */
	private Runnable transitionsDelay = new Runnable() {
		@Override
		public void run() {
			// Stops the stream whose id was kept at the 5-second mark, in case the pick came after
			// it started.
			sp.stop(hooo_streamID);
			if (currentAnswer) {
				sp.play(sp.rightSound);
				// The bonus uses the seconds still shown on tvTimer, which stopTimer froze at the
				// click. An answer made with 12 on screen gives 12 * 7 = 84, so 184 is added in
				// all.
				int timeBonus = (Integer.parseInt(tvTimer.getText().toString()))*7;
				score = score + 100 + timeBonus;
				tvScore.setText(""+score+"");
				tvScore.startAnimation(scoreAnimation);
			}
			else {
				// getRandomByRange(1, 11) returns 1 to 11, so one of the eleven cases is chosen
				// with equal odds.
				int wrongSound = getRandomByRange(1, 11);
				switch (wrongSound) {
				case 1:sp.play(sp.timesUp);
				break;
				case 2:sp.play(sp.wrongSound2);
				break;
				case 3:sp.play(sp.wrongSound3);
				break;
				case 4:sp.play(sp.wrongSound4);
				break;
				case 5:sp.play(sp.wrongSound5);
				break;
				case 6:sp.play(sp.wrongSound6);
				break;
				case 7:sp.play(sp.wrongSound7);
				break;
				case 8:sp.play(sp.wrongSound8);
				break;
				case 9:sp.play(sp.wrongSound9);
				break;
				case 10:sp.play(sp.wrongSound10);
				break;
				case 11:sp.play(sp.wrongSound11);
				break;
				default:sp.play(sp.wrongSound2);
				}
			}
			// The 500 ms after the click plus these 1800 ms give the button's colour change time
			// to show before the next step.
			mHandler.postDelayed(delayBetweenQuestion, 1800);
		}
	};
	/**
	 * Runs after an answer was shown (or the bonus round timed out).
	 * On a right answer the question is removed and the next one is pulled, unless the game is paused;
	 * on a wrong answer the game is over.
	 */
	private Runnable delayBetweenQuestion = new Runnable(){
		public void run(){
			if (currentAnswer) {
				// answerCounter counts right answers only, because a wrong pick goes straight to
				// gameOver.
				answerCounter++;
				checkReward();
				// Removing the answered entry keeps it from coming back. Case 3 removes nothing,
				// because initializeTextViews already removed the bonus question; it only restores
				// the hidden controls.
				switch (kindOfQ) {
				case 0:questions.remove(currentQuestionIndex);
						break;
				case 1:questionsROW.remove(currentQuestionIndex);
						break;
				case 3:makeViewsGone(false);
						break;
				case 4:
						// Brings back the text question view that NextquestionPicture hid behind
						// the image.
						questionImage.setVisibility(View.GONE);
						question.setVisibility(View.VISIBLE);
						questionsPictures.remove(currentQuestionIndex);
						break;
				default:break;
				}				
				// With a pause requested, nothing is pulled and the countdown stays stopped from
				// the click until pause() resumes play.
				if (pauseGame) {
					activeGame = false;
				}
				else {
					pullNextQuestion();
				}
			}
			else {
				gameOver();
			}
			
		}
	};

	/**
	 * Slides the reward image in and out every 75 answers in total (below 1100).
	 */
	public void checkReward() {
		// Example: answersBefore of 70 plus the fifth right answer in this game gives 75, so the
		// reward shows; a total of 1125 would not.
		int sum = answerCounter+answersBefore;
		if ((sum%75)==0 && sum<1100) {
			final ImageView rewardImage = (ImageView)findViewById(R.id.ivReward);
			// The negative height, used as the start offset, begins the slide-down one image
			// height above the image's place.
			float h = rewardImage.getHeight()*(-1);
			final Animation slideUpAnim = new TranslateAnimation(0, 0,0, h);
			slideUpAnim.setDuration(1000);
			// The slide-up waits 3000 ms, so the image stays in view for about three seconds
			// before it leaves and is set to GONE.
			slideUpAnim.setStartOffset(3000);
			slideUpAnim.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					rewardImage.setVisibility(View.GONE);					
				}
			});

			Animation slideDownAnim = new TranslateAnimation(0, 0,h,0);
			slideDownAnim.setDuration(1000);
			slideDownAnim.setStartOffset(100);
			slideDownAnim.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// Chaining starts the slide-up only after the slide-down has ended.
					rewardImage.startAnimation(slideUpAnim);
					sp.play(sp.reward);
				}
			});
			rewardImage.startAnimation(slideDownAnim);	
			// The image is made visible right after the slide-down starts, so the slide is what
			// appears.
			rewardImage.setVisibility(View.VISIBLE);
		}
		
	}
	/**
	 * This listener is called after the user picked an answer.
	 * @param View - the pressed button view.
	 */
	View.OnClickListener answers = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Disabling all answer and help buttons first stops a second pick while the result is
			// pending.
			makeAnswerButtonVisible(false);
			Button buttonPressed = (Button) v;
			String ChosenAnswer = buttonPressed.getText().toString();
			// Stopping the countdown keeps onFinish from calling gameOver during the delayed
			// scoring; tvTimer keeps its last value, which transitionsDelay turns into the time
			// bonus.
			stopTimer();
			// The match is made on the button text. Picture distractors are drawn to differ from
			// the right answer, so only one button matches.
			if (rightAnswer.equals(ChosenAnswer)) {
				currentAnswer= true;
				// Both transition drawables are shared across questions and are reset by
				// makeAnswerButtonVisible(true) before the next one.
				buttonPressed .setBackgroundDrawable(RightTransition);
				RightTransition.startTransition(1000);
			}
			else {
				currentAnswer = false;
				buttonPressed.setBackgroundDrawable(wrongTransition);
				wrongTransition.startTransition(1000);
			}		
			mHandler.postDelayed(transitionsDelay, 500);			
		}
	};
	/**
	 * use this method to make all the buttons and image buttons Clickable true/false/
	 * @param b - boolean, if true the buttons gets clickable with all the porpties they had in the beginig like
	 * the textview clear and it green background. If false the buttons stop to work, in all the game
	 * except the pause button.
	 */	
	public void makeAnswerButtonVisible(Boolean b) {
		if (b) {
			if (!fiftyUsed)	fiftyButton.setClickable(true);
			if (!bribeUsed)	bribe.setClickable(true);
			answer_1.setClickable(true);
			answer_2.setClickable(true);
			answer_3.setClickable(true);
			answer_4.setClickable(true);
			answer_1.setAnimation(null);
			answer_2.setAnimation(null);
			answer_3.setAnimation(null);
			answer_4.setAnimation(null);
			answer_1.setBackgroundResource(R.drawable.original_state);
			answer_2.setBackgroundResource(R.drawable.original_state);
			answer_3.setBackgroundResource(R.drawable.original_state);
			answer_4.setBackgroundResource(R.drawable.original_state);
			// Resetting matters because the same TransitionDrawable objects are reused for every
			// question; without it, the next pick would start from the finished colour.
			if (RightTransition != null ) RightTransition.resetTransition();
			if (wrongTransition != null ) wrongTransition.resetTransition();
			// Together with setAnimation(null) above, this drops the fill-after fade left by
			// fiftyFifty or NextquestionROW, so faded buttons show again.
			if (alphaAnimation != null )alphaAnimation.cancel();
		}
		else {
			// Pause is left out, so a stop can still be requested while the result is pending.
			fiftyButton.setClickable(false);
			bribe.setClickable(false);
			answer_1.setClickable(false);
			answer_2.setClickable(false);
			answer_3.setClickable(false);
			answer_4.setClickable(false);
		}
	}
	/**
	 * This cheat method makes the best choose for you.
	 * @param View relevent for the onClick android method. not relevent for the method itself.
	 */
	public void bribe(View v) {
		// performClick runs the answers listener as if the right button were pressed, so the pick
		// is scored normally, time bonus included.
		v.setClickable(false);
		bribe.setImageResource(R.drawable.bribe_off);
		// spotOfrightAnswer is 1 to 4 once a question is shown; any other value clicks nothing but
		// still uses up the bribe.
		switch (spotOfrightAnswer) {
		case 1:answer_1.performClick();break;
		case 2:answer_2.performClick();break;
		case 3:answer_3.performClick();break;
		case 4:answer_4.performClick();break;
		}
		bribeUsed = true;
	}
	/**
	 * This cheat method makes 2 wrong answers disappear.
	 * @param View relevent for the onClick android method. not relevent for the method itself.
	 */
	public void fiftyFifty(View v) {
		fiftyButton.setClickable(false);
		fiftyButton.setImageResource(R.drawable.fifty_off);
		int gone = 0;
		// The first pass excludes only the right spot, since gone is still 0; the second pass also
		// excludes the spot removed first. Example: with the right answer at 3, the first pass
		// picks 1 and the second picks 2 or 4.
		for (int i = 0; i < 2; i++) {
			gone = getRandomWithExclusion(1, 4, spotOfrightAnswer, gone,0, 0);
			switch (gone) {
			// The one shared alphaAnimation has fillAfter, so both chosen buttons stay faded until
			// makeAnswerButtonVisible(true) cancels it.
			case 1:answer_1.startAnimation(alphaAnimation);break;
			case 2:answer_2.startAnimation(alphaAnimation);break;
			case 3:answer_3.startAnimation(alphaAnimation);break;
			case 4:answer_4.startAnimation(alphaAnimation);break;
			}
		}
		fiftyUsed = true;
		sp.play(sp.fiftyGone);
	}
	/**
	 * this method is called from onCreate only.
	 * it initialize all the varibles in this game, constract new Objects, and loads the files.
	 */
	private void initialize() {
		mContext = this;
		prefrences = new Prefrences();
	    Typeface qFont = Typeface.createFromAsset(getAssets(),"fonts/goblin.ttf");//font of the question textview(qenstion)
	    Typeface aFont = Typeface.createFromAsset(getAssets(),"fonts/goblin.ttf");//font of the answertextviews(answer1,2,3,4)
	    rl = (RelativeLayout) findViewById(R.id.rlGamePlay);
	    display = getWindowManager().getDefaultDisplay();//will get the screen size for the random bonus text positions
	    spiral = (ImageView)findViewById(R.id.ivSpace);	    
		question = (TextView) findViewById(R.id.tvQuestion);
		question.setTypeface(qFont);
		answer_1 = (Button) findViewById(R.id.bAnswer_1);
		answer_2 = (Button) findViewById(R.id.bAnswer_2);
		answer_3 = (Button) findViewById(R.id.bAnswer_3);
		answer_4 = (Button) findViewById(R.id.bAnswer_4);
		answer_1.setTypeface(aFont);
		answer_2.setTypeface(aFont);
		answer_3.setTypeface(aFont);
		answer_4.setTypeface(aFont);
		tvTimer = (TextView) findViewById(R.id.tvTimer);
		tvScore = (TextView)findViewById(R.id.tvScore);
		fiftyButton = (ImageButton)findViewById(R.id.ibFifty);
		bribe = (ImageButton)findViewById(R.id.ibBribe);
		pause = (ImageButton)findViewById(R.id.ibPause);
		questionImage = (ImageView)findViewById(R.id.ivPicQuestion);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		// The maximum is 200 while progress is set to seconds * 10, so a countdown from 18 seconds
		// fills at most 180 of the bar and drops by 10 on each tick.
		progressBar.setMax(200);
		Rect bounds=progressBar.getProgressDrawable().getBounds();
		progressBar.getProgressDrawable().setBounds(bounds);

		score = 0;
		//getting from perferneces the number of answers the user pressed before, in order to check
		//when to show the reward.
		answersBefore = Prefrences.getPreferencesInt(mContext, "answerCounter");
		answerCounter = 0;
		answer_1.setOnClickListener(answers);
		answer_2.setOnClickListener(answers);
		answer_3.setOnClickListener(answers);
		answer_4.setOnClickListener(answers);
        // While this screen is in front, the hardware volume keys then change the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Fades to fully transparent over 1000 ms and stays there (fillAfter); this is used to
        // hide answer buttons.
        alphaAnimation = new AlphaAnimation(1f, 0);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        // A short blink on the score after a right answer: it fades in over 100 ms and repeats
        // twice.
        scoreAnimation = new AlphaAnimation(0, 1);
        scoreAnimation.setDuration(100);
        scoreAnimation.setStartOffset(20);
        scoreAnimation.setRepeatCount(2);
        shortScoreAnimation = new AlphaAnimation(0, 1);
        shortScoreAnimation.setDuration(100);
        shortScoreAnimation.setRepeatMode(Animation.REVERSE);
        shortScoreAnimation.setRepeatCount(2);
		// Two-layer drawables that cross-fade from original_state to new_state or new_state_wrong
		// when startTransition is called.
		RightTransition = new TransitionDrawable(new Drawable[] {
			   getResources().getDrawable(R.drawable.original_state),
			   getResources().getDrawable(R.drawable.new_state) });
		wrongTransition = new TransitionDrawable(new Drawable[] {
				   getResources().getDrawable(R.drawable.original_state),
				   getResources().getDrawable(R.drawable.new_state_wrong) });
	    // Names must load before the picture questions, because each picture question draws its
	    // three wrong answers from names.
	    initializeNames();
	    addQuestionsPicturesFromFile();
	    // A draw in the range 1 to 12: values 1 and 2 each trigger one extra start-up call, 1 in
	    // 12 odds each, and the other ten values do nothing.
	    int lozon = getRandomByRange(1, 12);
	    switch (lozon) {
		case 1:sp.play(sp.avi_lozon);break;
		case 2:mp.playLoop(mp.guyComeToWork);break;
		default:break;
	    }
	    mp.playLoop(mp.crowdBackground);
	}
	
	/**
	 * open the questions.txt file and put all the question in to the arraylist 'questions.
	 */
	void addQuestionsFromFile() {
		questions=new ArrayList<Question>();
		BufferedReader mReader = null;
		try {
			InputStream mQuestions = getAssets().open("questions.txt");
			// Text is decoded as windows-1255, which must match how the asset was saved; 4096 is
			// the reader's buffer size in chars.
			mReader = new BufferedReader(new InputStreamReader(mQuestions,"windows-1255"), 4096);
			String mCurentLine;
			// Each line must be difficulty,question,right,wrong1,wrong2,wrong3 with a numeric
			// first field; a comma inside a field splits it and shifts the fields after it. A
			// short line raises NoSuchElementException and a bad number raises
			// NumberFormatException, and the IOException handler catches neither.
			while ((mCurentLine = mReader.readLine()) != null) {
				StringTokenizer token = new StringTokenizer(mCurentLine, ",");
				int difficulty = Integer.parseInt(token.nextToken());
				String question = token.nextToken().trim();
				String rightAnswer = token.nextToken().trim();
				String wrongAnswer_1 = token.nextToken().trim();
				String wrongAnswer_2 = token.nextToken().trim();
				String wrongAnswer_3 = token.nextToken().trim();
				ArrayList<String> wrongAnswers = new ArrayList<String>();
				wrongAnswers.add(wrongAnswer_1);
				wrongAnswers.add(wrongAnswer_2);
				wrongAnswers.add(wrongAnswer_3);
				questions.add(new Question(difficulty,question,rightAnswer,wrongAnswers));
				Log.d("i", ""+questions.size()+"");
				Log.d("i", question);
				Log.d("i", rightAnswer);
				Log.d("i", "---------------------------");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The reader is closed in finally, whether the loop ends normally or with an
			// IOException.
			if (mReader != null) {
				try {
					mReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * cerating the timer that start passing while the game start and it counting down untill 0.
	 * @param timeRemaining - the length of the countdown in milliseconds
	 */
	private void activateTimer(int timeRemaining) {
		// Ticks every 1000 ms. tvTimer shows whole seconds left, truncated, so 5400 ms shows 5.
		timer = new CountDownTimer(timeRemaining, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				tvTimer.setText(""+millisUntilFinished / 1000+"");
				// The colour turns red under 7 seconds; each question start sets it back to Black.
				if (millisUntilFinished /1000<7) tvTimer.setTextColor(getResources().getColor(R.color.Red));
				// This fires on the tick that shows 5; its returned id is kept so it can be
				// stopped later.
				if (millisUntilFinished /1000 == 5) hooo_streamID = sp.playAndReturnId(sp.timeAboutToEnd);
				// Example: 12400 ms left gives 12 * 10 = 120 on the 200-step bar.
				int prog = (int)((millisUntilFinished / 1000)*10);
				progressBar.setProgress(prog);
			}
			@Override
			public void onFinish() {
				sp.play(sp.timesUp);
				sp.stop(hooo_streamID);
				tvTimer.setText("0");
				// In a bonus round, running out of time is the normal end: delayBetweenQuestion
				// runs 4000 ms later with kindOfQ 3, and the space background and spiral are
				// cleared now.
				if (kindOfQ == 3) {
					mHandler.postDelayed(delayBetweenQuestion, 4000);//answer timeout
					rl.setBackgroundResource(R.drawable.gameplay_background);
					spiral.setAnimation(null);
					spiral.setVisibility(View.INVISIBLE);					
				}
				else {
					sp.play(sp.timesUp);
					sp.stop(hooo_streamID);
					tvTimer.setText("0");
					progressBar.setProgress(0);
					gameOver();
				}
			}
		};
	}
	/**
	 * canceling the timer that start passing while the game start and it counting down untill 0.
	 */
	void stopTimer() {
		// timer is set only by activateTimer, so this needs gameManager to have run first.
		timer.cancel();
	}
	/**
	 * open the names.txt file and put all the names in to the arraylist 'names, used as wrong answers.
	 */
	public void initializeNames() {
		names = new ArrayList<String>();
		BufferedReader mReader = null;
		try {
			InputStream mQuestions = getAssets().open("names.txt");
			mReader = new BufferedReader(new InputStreamReader(mQuestions,"windows-1255"), 4096);
			String mCurentLine;
			// Each trimmed line is one name; a blank line becomes an empty name.
			while ((mCurentLine = mReader.readLine()) != null){
				String name = mCurentLine.trim();
				names.add(name);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (mReader != null) {
				try {
					mReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}		
	}
	/**
	 * returns a random name from 'names that is not equal to exception.
	 */
	public String getName(String exception) {		
		String nameToSend;
		do {
			// At least one name other than exception must exist, or the loop never ends. With an
			// empty list, getRandomByRange(0, -1) returns 0 and get(0) throws.
			int nameIndex = getRandomByRange(0, (names.size()-1));
			nameToSend = names.get(nameIndex);
		} while (nameToSend.equals(exception));
		return nameToSend;
	}
	/**
	 * open the questions_pic.txt file and put all the picture questions, with three different
	 * random names as wrong answers, in to the arraylist 'questionsPictures.
	 */
	public void addQuestionsPicturesFromFile() {
		questionsPictures= new ArrayList<Question_Picture>();
		BufferedReader mReader = null;
		try {
			InputStream mQuestions = getAssets().open("questions_pic.txt");
			mReader = new BufferedReader(new InputStreamReader(mQuestions,"windows-1255"), 4096);
			String pic_mCurentLine;
			while ((pic_mCurentLine = mReader.readLine()) != null){
				// Each line is drawable-name,right-answer; any fields after those two are ignored.
				StringTokenizer token = new StringTokenizer(pic_mCurentLine, ",");
				String source = token.nextToken().trim();
				String pic_rightAnswer = token.nextToken().trim();
				ArrayList<String> pic_wrongAnswers;
				// All three are drawn again until no two are equal. Each one already differs from
				// the right answer, so the four options end up distinct; this needs at least three
				// names other than the right answer.
				do {
					pic_wrongAnswers= new ArrayList<String>();
					pic_wrongAnswers.add(getName(pic_rightAnswer));
					pic_wrongAnswers.add(getName(pic_rightAnswer));
					pic_wrongAnswers.add(getName(pic_rightAnswer));
				} while(someAlike(pic_wrongAnswers.get(0), pic_wrongAnswers.get(1), pic_wrongAnswers.get(2)));
				questionsPictures.add(new Question_Picture(source,pic_rightAnswer,pic_wrongAnswers));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (mReader != null) {
				try {
					mReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}	
	/**
	 * returns true if any two of the strings are equal.
	 */
	public boolean someAlike(String a,String b,String c) {
		// Pairs are compared with equals, so case and spacing count. Example: ("Ann", "Bo", "Ann")
		// returns true.
		Log.i("str", a+b+c);
		boolean boli = false;
		if (a.equals(b)) boli = true;
		if (a.equals(c)) boli = true;
		if (b.equals(c)) boli = true;
		Log.i("bb", boli+"");		
		return boli;
	}
	/**
	 * open the questions_2.txt file and put all the question in to the arraylist 'questionsROW.
	 */
	void addQuestionsROWrongFromFile() {
		questionsROW = new ArrayList<Question_RightOrWrong>();
		BufferedReader mReader = null;
		try {
			InputStream mQuestions_ROW = getAssets().open("questions_2.txt");
			mReader = new BufferedReader(new InputStreamReader(mQuestions_ROW,"windows-1255"), 4096);
			String mCurentLine;
			while ((mCurentLine = mReader.readLine()) != null) {
				// Each line is media-source,question,answer. NextquestionROW treats source "1" as
				// having no media and an answer of exactly "Right" as true.
				StringTokenizer token = new StringTokenizer(mCurentLine, ",");
				String source = token.nextToken().trim();
				String question = token.nextToken().trim();
				String rightAnswer = token.nextToken().trim();				
				questionsROW.add(new Question_RightOrWrong(source,question,rightAnswer));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (mReader != null) {
				try {
					mReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * shows a right-or-wrong question, using only the two middle answer buttons.
	 * if the question has a media source other than "1", that raw sound is played.
	 */	
	public void NextquestionROW() {
		// kindOfQ 1 makes delayBetweenQuestion remove the answered entry from questionsROW.
		kindOfQ = 1;
		tvTimer.setTextColor(getResources().getColor(R.color.Black));
		if (questionsROW.size()>0) {
			makeAnswerButtonVisible(true);
			// Fifty-fifty is switched off because only two options are offered.
			fiftyButton.setClickable(false);
			currentQuestionIndex = getRandomByRange(0,(questionsROW.size()-1));
			String myMedia = questionsROW.get(currentQuestionIndex).source;
			if (!myMedia.equals("1")) {
				// The source names a raw resource that is looked up by name at run time.
				int media = mContext.getResources().getIdentifier(myMedia,"raw", mContext.getPackageName());
				wORMedia = MediaPlayer.create( getApplicationContext(), media );
				wORMedia.start();
			}
			// Buttons 1 and 4 are made unclickable and faded, leaving only 2 and 3.
			answer_1.setClickable(false);
			answer_4.setClickable(false);
			answer_1.startAnimation(alphaAnimation);
			answer_4.startAnimation(alphaAnimation);
			// Restarts the shared countdown from its full length.
			timer.start();
	        question.setText(questionsROW.get(currentQuestionIndex).question);
	        rightAnswer = questionsROW.get(currentQuestionIndex).rightAnswer;
	        answer_2.setText("Right");
	        answer_3.setText("No way");
	        // The stored answer must be exactly "Right" or "No way" to match a button text;
	        // anything other than "Right" puts the right spot on button 3.
	        if (rightAnswer.equals("Right")) spotOfrightAnswer = 2;
	        else spotOfrightAnswer = 3;
		}
		else {
			// With no right-or-wrong questions left, this falls back to pullNextQuestion.
			pullNextQuestion();
		}			
	}
	
	/**
	 * shows a random picture question and puts its right answer and three wrong answers
	 * on random answer buttons. ends the game when no picture questions are left.
	 */	
	public void NextquestionPicture() {
		// kindOfQ 4 tells delayBetweenQuestion to remove the entry from questionsPictures and
		// restore the text view.
		kindOfQ = 4;
		tvTimer.setTextColor(getResources().getColor(R.color.Black));
		if (questionsPictures.size()>0) {
			makeAnswerButtonVisible(true);
			if (questionsPictures.size()==1) {
				currentQuestionIndex = 0;
			}
			else {
				currentQuestionIndex = getRandomByRange(0,(questionsPictures.size()-1));
			}
			String mDrawableName = questionsPictures.get(currentQuestionIndex).source;
			Resources res = getResources();
		    // The source is lowercased to match drawable resource names. A source with no matching
		    // drawable gives id 0, which getDrawable rejects with an exception.
		    int resID = res.getIdentifier(mDrawableName.toLowerCase() , "drawable", getPackageName());
		    Drawable drawable = res.getDrawable(resID);
		    questionImage.setImageDrawable(drawable );
		    questionImage.setVisibility(View.VISIBLE);
		    // The image takes the place of the question text; the text view still receives the
		    // source but stays hidden.
		    question.setVisibility(View.INVISIBLE);
			timer.start();
	        question.setText(questionsPictures.get(currentQuestionIndex).source);
	        rightAnswer = questionsPictures.get(currentQuestionIndex).rightAnswer;
	        int i,spot_1,spot_2,spot_3,spot_4,randomSpot;
	        // Zero marks a free spot. Each filled spot stores its own number, so
	        // getRandomWithExclusion skips it from then on.
	        spot_1=spot_2=spot_3=spot_4=0;
	        // The three wrong answers take the first three random spots, and the right answer gets
	        // the one left. Example: spots 2, 4 and 1 for the wrong answers leave 3, so
	        // spotOfrightAnswer becomes 3.
	        for (i = 0; i < 4; i++) {
	        	String tempAnswer ;
	        	randomSpot = getRandomWithExclusion(1, 4, spot_1, spot_2,spot_3, spot_4);
	        	if (i < 3) tempAnswer = questionsPictures.get(currentQuestionIndex).wrongAnswers.get(i);
				else {
					tempAnswer = questionsPictures.get(currentQuestionIndex).rightAnswer;
					rightAnswer = questionsPictures.get(currentQuestionIndex).rightAnswer;
	    			spotOfrightAnswer = randomSpot;
				}
	        	switch (randomSpot) {
				case 1:
					answer_1.setText(tempAnswer);
					spot_1= randomSpot;
					break;
				case 2:
					answer_2.setText(tempAnswer);
					spot_2= randomSpot;
					break;
				case 3:
					answer_3.setText(tempAnswer);
					spot_3= randomSpot;
					break;
				case 4:
					answer_4.setText(tempAnswer);
					spot_4= randomSpot;
					break;
				}
			}
		}else {
			// Running out of picture questions ends the game, even after all right answers.
			gameOver();
		}
	}
	/**
	 * put the answer counter into the perference in order to count the answer before and + it with the 
	 * current answer counter.
	 * the high score get saved in order to show this score on the next time play this game, and if a
	 * player id is known, we save the highscore of that user in the class named 'GameScore at Parse.
	 */	
	private void gameOver() {
		// This game's right answers are added to the stored total first, so checkReward in the
		// next game continues the 75-answer count.
		prefrences.setPreferences(mContext, "answerCounter", answersBefore + answerCounter);
		// The score is read back from tvScore's text, so that view must hold a plain integer even
		// before the first answer.
		final int thisScore = Integer.parseInt(tvScore.getText().toString());
		int highScore = Prefrences.getPreferencesInt(mContext, "highScore");
		// Only a strictly higher score counts as a record; a tie does not.
		if (thisScore > highScore) {
			newRecord = true;
			prefrences.setPreferences(mContext, "highScore", thisScore);
			// Syncing to Parse happens only when a player id is stored; an empty id skips it.
			if (!Prefrences.getPreferences(mContext, "lastKnownId").equals("")) {
				final String lastKnownName = Prefrences.getPreferences(mContext, "lastKnownName");
				final String  lastKnownId = Prefrences.getPreferences(mContext, "lastKnownId");
				ParseQuery<ParseObject> query = ParseQuery.getQuery("GameScore");
				query.whereEqualTo("playerId",lastKnownId);
				// The query runs in the background, so the game-over dialog below shows without
				// waiting; the callback reads the answer total already saved above, and a failed
				// query (e not null) is dropped.
				query.findInBackground(new FindCallback<ParseObject>() {
					public void done(List<ParseObject> scoreList, ParseException e) {
						if (e == null) {
							// An existing row for the player is updated with score, version and
							// total answers; otherwise a new row is created that also carries the
							// name and id.
							if (scoreList.size()>0) {
								ParseObject gameScore = scoreList.get(0);
								gameScore.put("score", thisScore);
								// The version comes from a string resource parsed as an int, so
								// that resource must be numeric.
								gameScore.put("version", Integer.parseInt(getResources().getString(R.string.Version)));	
								gameScore.put("answerCounter", Prefrences.getPreferencesInt(mContext, "answerCounter"));
								gameScore.saveInBackground();
							}
							else {
								ParseObject gameScore = new ParseObject("GameScore");
								gameScore.put("score", thisScore);
								gameScore.put("playerName", lastKnownName);
								gameScore.put("playerId", lastKnownId);
								gameScore.put("version", Integer.parseInt(getResources().getString(R.string.Version)));	
								gameScore.put("answerCounter", Prefrences.getPreferencesInt(mContext, "answerCounter"));
								gameScore.saveInBackground();
							}
						}
					}
				});				
			}
		}
		Dialogs.gameOverDialog(mContext,tvScore.getText().toString(),newRecord);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.starting_screen, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // About shows a dialog. Exit only brings the home screen to the front and does not finish
	    // this activity.
	    switch (item.getItemId()) {
	    case R.id.mAbout:
	    	Dialogs.aboutDialog(GamePlay.this);
	        break;
	    case R.id.mExit:
	    	Intent intent = new Intent(Intent.ACTION_MAIN);
	    	intent.addCategory(Intent.CATEGORY_HOME);
	    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	startActivity(intent);
	    	break;
	    default:
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * stage 1 - check the array size of bonus questions and pick a random question from the arraylist
	 * using getRandomByRange method.
	 * Stage 2 - hide all the relevant views and show the background picture of that question.
	 * stage 3 - create the answer text views at random positions.
	 * stage 4 - start adding the views to the screen one by one.
	 */	
		public void bonusRound() {
			// questionBonus must already be filled by addQuestionsBonusFromFile.
			kindOfQ = 3;
				if (questionBonus.size()>0) {
					int index = getRandomByRange(0, (questionBonus.size()-1));
					int resID = getResources().getIdentifier(questionBonus.get(index).source,"drawable",getPackageName());
					// The question's own drawable is the backdrop while the answers are prepared;
					// startPulling swaps in the space background when the first answer appears.
					rl.setBackgroundResource(resID);
					makeViewsGone(true);
					// Timer and score are hidden here and shown again by startPulling with the
					// first answer.
					tvTimer.setVisibility(View.GONE);
					tvScore.setVisibility(View.GONE);
					initializeTextViews(index);
					startPulling();
				}
				else {pullNextQuestion();}
		}		
			
			void addQuestionsBonusFromFile() {
				questionBonus = new ArrayList<Question_Bonus>();
				BufferedReader mReader = null;
				try {
					InputStream mQuestionsBonus = getAssets().open("questions_3.txt");
					mReader = new BufferedReader(new InputStreamReader(mQuestionsBonus ,"windows-1255"), 4096);
					String mCurentLine;
					while ((mCurentLine = mReader.readLine()) != null) {
						// Each line is source, question, then exactly 15 right and 15 wrong
						// answers, 32 comma fields in all. The answer tokens are kept untrimmed,
						// unlike the first two fields.
						StringTokenizer token = new StringTokenizer(mCurentLine, ",");
						String source = token.nextToken().trim();
						String question = token.nextToken().trim();
						List<String>rightAnswer = new ArrayList<String>();
						List<String>wrongAnswer= new ArrayList<String>();
						int i;
						for (i = 0; i < 15; i++) {
							rightAnswer.add(token.nextToken());
						}
						for (i = 0; i < 15; i++) {
							wrongAnswer.add(token.nextToken());
						}
						questionBonus.add(new Question_Bonus(source,question,rightAnswer,wrongAnswer));
						
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (mReader != null) {
						try {
							mReader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		
		
		/**
		 * Right answers are tagged 1 and wrong ones 0, which picked reads to score a tap.
		 */
		private void initializeTextViews(int index) {
			List<String>rightAnswer = questionBonus.get(index).rightAnswer;
			List<String>wrongAnswer= questionBonus.get(index).wrongAnswer;
			tvList = new ArrayList<TextView>();
			List<TextView> unMixedArray = new ArrayList<TextView>();
				for (int i = 0; i < rightAnswer.size(); i++) {
					TextView tv = new TextView(getApplicationContext());
					tv.setText(rightAnswer.get(i));
					tv.setOnClickListener(picked);
					tv.setTextColor(Color.WHITE);
					tv.setTextSize(30);
					tv.setTag(1);
					addAnimToView(tv);
					unMixedArray.add(tv);
				}
				for (int i = 0; i < wrongAnswer.size(); i++) {
					TextView tv = new TextView(getApplicationContext());
					tv.setText(wrongAnswer.get(i));
					tv.setOnClickListener(picked);
					tv.setTextColor(Color.WHITE);
					tv.setTextSize(30);
					tv.setTag(0);
					addAnimToView(tv);
					unMixedArray.add(tv);					
				}
				// The bonus question is removed as soon as its views are built, so it can't come
				// up again even if the round ends with no right pick.
				questionBonus.remove(index);
				// The views are shuffled and then given random positions; tvList order is the
				// order in which startPulling reveals them.
				tvList = addRandomPostion(mixTextViews(unMixedArray));
			}
		
		public void addAnimToView(TextView tv) {
			// Grows from zero with the pivot at the horizontal centre of the bottom edge while
			// fading in, over 4000 ms in all.
			ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
			AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
			MyAnimationListener aniListener = new MyAnimationListener();
			aniListener.setTextVIew(tv);	
			AnimationSet set = new AnimationSet(true);
			set.addAnimation(scale);
			set.addAnimation(fadeIn);
			set.setDuration(4000);
			set.setAnimationListener(aniListener);
			// fillAfter keeps each view at full size and opacity after it has grown.
			set.setFillAfter(true);
			tv.setAnimation(set);
		}
		
		/**
		 * true hides the normal question controls for a bonus round; false brings them back, as
		 * delayBetweenQuestion does for case 3. tvTimer and tvScore are left to the callers.
		 */
		private void makeViewsGone(boolean b) {
			if (b) {
				question.setVisibility(View.GONE);
				answer_1.setVisibility(View.GONE);
				answer_2.setVisibility(View.GONE);
				answer_3.setVisibility(View.GONE);
				answer_4.setVisibility(View.GONE);
				fiftyButton.setVisibility(View.GONE);
				bribe.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
			}
			else {
				question.setVisibility(View.VISIBLE);
				answer_1.setVisibility(View.VISIBLE);
				answer_2.setVisibility(View.VISIBLE);
				answer_3.setVisibility(View.VISIBLE);
				answer_4.setVisibility(View.VISIBLE);
				fiftyButton.setVisibility(View.VISIBLE);
				bribe.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
			}
		}
		
		View.OnClickListener picked = new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Tags are set as Integers, so they are compared through their string form.
				if (v.getTag().toString().equals("1")) {
					((TextView) v).setTextColor(Color.GREEN);
					((TextView) v).setText("+50");
					score += 50;
					tvScore.setText(""+score+"");
					sp.play(sp.bonus_right);
				}
				else { 
					((TextView) v).setTextColor(Color.RED);
					((TextView) v).setText("-50");
					score -= 100;
					tvScore.setText(""+score+"");
					sp.play(sp.bonus_wrong);
				}
			}
		};
		
		public List<TextView> mixTextViews(List<TextView> ListToMix) {
			List<TextView> temp = new ArrayList<TextView>();
			// The loop has no increment: each pass removes one entry, so it ends once the input is
			// empty, and the list passed in is emptied as a result. Example: 30 views take 30
			// passes, each one picking evenly from those left, which gives a uniform shuffle.
			for (int i = 0; i < ListToMix.size();) {
				int mixNum = getRandomByRange(0, (ListToMix.size()-1));
				temp.add(ListToMix.get(mixNum));
				ListToMix.remove(mixNum);
			}
			return temp;
		}		
		
		public List<TextView> addRandomPostion(List<TextView>list) {
			List<TextView> temp = new ArrayList<TextView>();
			int width = display.getWidth();
			int height = display.getHeight();
			for (int i = 0; i <list.size(); i++) {
				RelativeLayout.LayoutParams position = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
				// measure(0, 0) asks for the size with no limits, giving the wrap-content width
				// and height before the view is laid out.
				list.get(i).measure(0, 0);
				int minW=0;
				// Example: a 1080-pixel-wide screen and a 200-pixel-wide view give x from 0 to
				// 880. If the view is wider than the screen, maxW is negative and getRandomByRange
				// returns 0.
				int maxW = width - list.get(i).getMeasuredWidth();
				// y starts one view height from the top and ranges up to the screen height minus
				// that height; a negative maxH makes y equal minH.
				int minH=list.get(i).getMeasuredHeight();
				int maxH =  height - list.get(i).getMeasuredHeight();
				int x = getRandomByRange(minW, maxW);
				int y = getRandomByRange(minH, maxH);
				position.leftMargin = x;
				position.topMargin = y;
				list.get(i).setLayoutParams(position);
				temp.add(list.get(i));
			}
			return temp;
			}
		
		private void startPulling() {
			// After a 3000 ms wait, one bonus answer is added every 800 ms.
			int delay = 3*1000;
			int period = 800;
			bonusTimer = new Timer();
			bonusTimer.scheduleAtFixedRate(new TimerTask() {
				// The counter is shared between the timer thread, which advances it after posting,
				// and the UI runnable, which reads it when it runs.
				int i = -1;
				@Override
				public void run() {
					// Views can only be added on the UI thread, hence runOnUiThread.
					runOnUiThread (new Runnable() {
					    public void run() {
							// Adding stops once every view is shown or the countdown reads 4,
							// which leaves the last seconds without new answers.
							if (i < tvList.size() && !(tvTimer.getText().toString()).equals("4")) {
								// The first reveal starts the round: the countdown, the space
								// background and an endless spiral rotation of 4 seconds per turn.
								if (i == 0) {
									tvTimer.setVisibility(View.VISIBLE);
									timer.start();
									tvTimer.setTextColor(getResources().getColor(R.color.AntiqueWhite));
									tvScore.setVisibility(View.VISIBLE);									
									rl.setBackgroundResource(R.drawable.space);
									RotateAnimation rotate = new RotateAnimation(
											0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
											Animation.RELATIVE_TO_SELF, 0.5f);								
									rotate.setDuration(4000);
									rotate.setRepeatCount(RotateAnimation.INFINITE);									
									spiral.setVisibility(View.VISIBLE);
									spiral.setAnimation(rotate);
									mp.playLoop(mp.bonus_playback);
								}
								rl.addView(tvList.get(i));							
							}
							else {
								// Cancelling from inside the task stops later runs, while the
								// current one finishes.
								bonusTimer.cancel();
							}
					    }
					});
					i++;
				}
				}, delay, period);
			}
	
	/**
	 * Returns an evenly spread int in low..high inclusive. Example (1, 4): Math.random() * 4
	 * truncates to 0..3, giving 1..4. A negative high returns low, which covers empty lists (size
	 * - 1 = -1) and views larger than the screen.
	 */
	public int getRandomByRange(int low, int high) {
		int randomNumber ;
		if (high < 0) {
			randomNumber = low;
		}
		else {
		randomNumber = low +(int) (Math.random() * ((high - low) + 1));
		}
		return randomNumber;
	}
	@Override
	protected void onPause() {
        // Pairs with onResume, which repeats the playLoop call from initialize whenever the screen
        // comes back.
        mp.pause(mp.crowdBackground);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
        mp.playLoop(mp.crowdBackground);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
        mp.pause(mp.crowdBackground);
        // bonusTimer is made only by startPulling, so it may still be null here.
        if (bonusTimer != null) bonusTimer.cancel();
        // The timer is made when the game starts, so it is still null if the screen goes while
        // the first-visit help shows.
        if (timer != null) timer.cancel();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Cancelling, and dropping the answer's pending transitions, keeps gameOver and the next
		// question from running after leaving.
		timer.cancel();
		mHandler.removeCallbacksAndMessages(null);
		// Goes back to StartScreen explicitly and finishes this activity, so the game is not kept
		// on the back stack.
		Intent start = new Intent(this,StartScreen.class);
		startActivity(start);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		finish();
        mp.pause(mp.crowdBackground);
		super.onBackPressed();
	}
}
