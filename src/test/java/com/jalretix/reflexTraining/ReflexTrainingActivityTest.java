/*
 * Robolectric tests that drive ReflexTrainingActivity through whole rounds on the main looper's
 * clock. start() records when the start button was clicked, and tick() idles the looper to a whole
 * number of the level's Speeds entries after that moment, so every check runs at a known point in
 * the round. answer() turns the resource name of the shown arrow, through side(), into the quarter
 * of the screen a player should tap. The tests read and set the activity's fields and the saved
 * "Level" preference directly.
 */
package com.jalretix.reflexTraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 4-6: playing, failing and passing a level, and the rule that names where to tap. */
@RunWith(RobolectricTestRunner.class)
public class ReflexTrainingActivityTest {
	/**
	 * Every tap position below is computed from these sizes, as fractions of the full display.
	 */
	int width = Resources.getSystem().getDisplayMetrics().widthPixels;
	int height = Resources.getSystem().getDisplayMetrics().heightPixels;
	long started;

	/**
	 * Every media source gets a 300 ms duration and no preparation delay.
	 */
	@Before
	public void mediaExist() {
		// The host's part: Robolectric's MediaPlayer plays only media it is told of.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	static ReflexTrainingActivity open(String level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReflexTrainingActivity.class);
		return Robolectric.buildActivity(ReflexTrainingActivity.class, intent.putExtra("Level", level)).setup().get();
	}

	static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ReflexTrainingActivity", Context.MODE_PRIVATE);
	}

	/** Presses the start button; the level's timer counts its ticks from here. */
	void start(ReflexTrainingActivity game) {
		game.btn_start.performClick();
		started = SystemClock.uptimeMillis();
	}

	/** Runs the level until its tick number {@code tick}, counted from the start, has gone. */
	void tick(ReflexTrainingActivity game, int tick) {
		// Idles only for the time still left until tick × Speeds[Level] ms after the start click,
		// so tick 3 always lands three speed units past the start, however long earlier steps ran.
		shadowOf(Looper.getMainLooper()).idleFor(
				started + tick * game.Speeds[game.Level] - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	void tap(ReflexTrainingActivity game, float x, float y) {
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** {x, y} of the side an arrow names: -1 left or up, 1 right or down, 0 either. */
	static int[] side(String arrow) {
		// A "red_" prefix flips both axes: a name such as "red_left" gives {1, 0}, the right side,
		// and a name containing "down" with no prefix gives {0, 1}.
		int sign = arrow.startsWith("red_") ? -1 : 1;
		return new int[] {sign * (arrow.contains("left") ? -1 : arrow.contains("right") ? 1 : 0),
				sign * (arrow.contains("up") ? -1 : arrow.contains("down") ? 1 : 0)};
	}

	/** The middle of the part of the screen that the shown arrow names, as a player reads it. */
	float[] answer(ReflexTrainingActivity game) {
		int[] side = side(game.getResources().getResourceEntryName(
				shadowOf(game.iv_arrow_image.getDrawable()).getCreatedFromResId()));
		// An axis of 0 is answered on the left or top: with a width of 480, side x 1 gives 240 +
		// 120 = 360 and side x 0 gives 240 − 120 = 120.
		return new float[] {width / 2f + (side[0] == 0 ? -1 : side[0]) * width / 4f,
				height / 2f + (side[1] == 0 ? -1 : side[1]) * height / 4f};
	}

	/** Answers every arrow of the level and lets its timer run out. */
	void pass(ReflexTrainingActivity game) {
		start(game);
		// Items[Level] arrows are answered one every three ticks, starting at tick 3.
		for (int i = 1; i <= game.Items[game.Level]; i++) {
			tick(game, 3 * i);
			float[] at = answer(game);
			tap(game, at[0], at[1]);
		}
		tick(game, 3 * game.Items[game.Level] + 3);
	}

	@Test
	public void playingScoresACorrectTapWithSoundAndTouchEffect() {
		ReflexTrainingActivity game = open("NEW");
		start(game);
		assertEquals(View.INVISIBLE, game.btn_start.getVisibility());
		assertEquals("Level 1", text(game.tv_level_label));
		assertEquals(View.VISIBLE, game.tv_score_label.getVisibility());
		assertEquals("0/4", text(game.tv_items_text));
		assertEquals(R.drawable.road2, shadowOf(game.relativelayout.getBackground()).getCreatedFromResId());
		tick(game, 2);
		assertEquals(View.INVISIBLE, game.iv_arrow_image.getVisibility());
		tick(game, 3);
		assertEquals(View.VISIBLE, game.iv_arrow_image.getVisibility());
		float[] at = answer(game);
		tap(game, at[0], at[1]);
		assertEquals("1/4", text(game.tv_items_text));
		assertTrue(game.mp_correct.isPlaying());
		// Runs the work the tap posted so that the touch effect is laid out before its position is
		// read; its top-left corner is expected 120 px left of and 108 px above the tap.
		shadowOf(Looper.getMainLooper()).idle();
		int[] corner = new int[2];
		game.iv_touch_effect.getLocationInWindow(corner);
		assertEquals(View.VISIBLE, game.iv_touch_effect.getVisibility());
		assertEquals((int) at[0] - 120, corner[0]);
		assertEquals((int) at[1] - 108, corner[1]);
	}

	@Test
	public void aWrongTapOrAMissedArrowFailsTheLevelAndTryAgainReplaysIt() {
		ReflexTrainingActivity game = open("NEW");
		start(game);
		tick(game, 3);
		float[] right = answer(game);
		// Mirroring the answer through the screen centre swaps both axes, so any axis the arrow
		// names is missed.
		tap(game, width - right[0], height - right[1]);
		assertEquals("0/4", text(game.tv_items_text));
		assertTrue(game.mp_wrong.isPlaying());
		assertEquals(View.VISIBLE, game.btn_start.getVisibility());
		assertEquals("Try again", text(game.btn_start));

		start(game);
		assertEquals("0/4", text(game.tv_items_text));
		assertEquals("Level 1", text(game.tv_level_label));
		tick(game, 4);
		assertEquals(View.INVISIBLE, game.btn_start.getVisibility());
		assertFalse(game.mp_wrong.isPlaying());
		// The arrow shown at tick 3 is still unpunished at tick 4, but by tick 5 it counts as
		// missed and fails the level.
		tick(game, 5);
		assertTrue(game.mp_wrong.isPlaying());
		assertEquals(View.VISIBLE, game.btn_start.getVisibility());
		assertEquals("Try again", text(game.btn_start));
	}

	@Test
	public void passingSavesTheNextLevelAndTheLastEndsTheGame() {
		ReflexTrainingActivity game = open("NEW");
		pass(game);
		assertEquals("Level 2: 4 directions, 6 arrows. Tap to start!", text(game.btn_start));
		assertEquals(View.VISIBLE, game.btn_start.getVisibility());
		// Passing level 1 stores 1, the count-from-0 number of level 2.
		assertEquals(1, saved().getInt("Level", -1));

		// Stored 19 resumes at Level 20; passing it ends the game, and clicking "Game over" starts
		// no new round, since the button stays up and the score still reads 50/50.
		saved().edit().putInt("Level", 19).commit();
		game = open("RESUME");
		pass(game);
		assertEquals("Game over", text(game.btn_start));
		game.btn_start.performClick();
		assertEquals(View.VISIBLE, game.btn_start.getVisibility());
		assertEquals("50/50", text(game.tv_items_text));
	}

	@Test
	public void eachArrowIsAnsweredOnTheSideItsColourAndDirectionName() {
		ReflexTrainingActivity game = open("NEW");
		start(game);
		tick(game, 3);
		// For each arrow drawable, taps the centre of all four quarters and expects a point
		// exactly when every axis the arrow names matches, a 0 axis accepting either side.
		for (int i = 0; i < game.arrows.length; i++) {
			String arrow = game.getResources().getResourceEntryName(game.arrows[i]);
			int[] side = side(arrow);
			for (int x = -1; x <= 1; x += 2) {
				for (int y = -1; y <= 1; y += 2) {
					// Resetting CurrentItem and TAPPED before each tap makes it be judged against
					// arrow i with no earlier tap recorded.
					game.CurrentItem = i;
					game.TAPPED = false;
					int before = game.Score;
					tap(game, width / 2f + x * width / 4f, height / 2f + y * height / 4f);
					boolean right = (side[0] == 0 || side[0] == x) && (side[1] == 0 || side[1] == y);
					assertEquals(arrow + " tapped at " + x + "," + y, right ? before + 1 : before, game.Score);
				}
			}
		}
	}
}
