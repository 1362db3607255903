/*
 * Robolectric tests that start the app through its launcher intent, check the two menu buttons,
 * and follow each button into ReflexTrainingActivity. press() chains launch() to a click and then
 * builds the game from the exact intent the menu started, so the game sees the extra the menu set.
 * The saved level is read through ReflexTrainingActivityTest.saved(); it is stored counting from
 * 0, while the screen counts from 1.
 */
package com.jalretix.reflexTraining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1-3: the menu that Android's launcher opens, and the game it starts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Opens the activity that the manifest names for the launcher, as Android does. */
	static Activity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jalretix.reflexTraining");
		// Building whatever class the launcher intent names, instead of MainActivity by name,
		// checks that the manifest's launcher entry leads to this menu.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** Presses a menu button and opens the game with the intent that it started. */
	static ReflexTrainingActivity press(int button) throws Exception {
		Activity menu = launch();
		menu.findViewById(button).performClick();
		// Robolectric records the intent given to startActivity but does not open the game, so the
		// next line builds it from that intent.
		Intent started = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(ReflexTrainingActivity.class, started).setup().get();
	}

	@Test
	public void startShowsTheMenu() throws Exception {
		Activity menu = launch();
		assertEquals("New game", ((Button) menu.findViewById(R.id.button2)).getText().toString());
		assertEquals("Resume", ((Button) menu.findViewById(R.id.button3)).getText().toString());
	}

	@Test
	public void newGameOpensLevelOneAndSavesItOverEarlierProgress() throws Exception {
		ReflexTrainingActivityTest.saved().edit().putInt("Level", 7).commit();
		ReflexTrainingActivity game = press(R.id.button2);
		assertEquals("Level 1: 2 directions, 4 arrows. Tap to start!", game.btn_start.getText().toString());
		// A stored 0 is shown as Level 1, so a new game has written over the 7 saved above.
		assertEquals(0, ReflexTrainingActivityTest.saved().getInt("Level", -1));
		// Opened with no Level extra at all, it starts at level 1 too.
		ReflexTrainingActivityTest.saved().edit().putInt("Level", 7).commit();
		game = Robolectric.buildActivity(ReflexTrainingActivity.class).setup().get();
		assertEquals("Level 1: 2 directions, 4 arrows. Tap to start!", game.btn_start.getText().toString());
	}

	@Test
	public void resumeOpensTheSavedLevel() throws Exception {
		ReflexTrainingActivityTest.saved().edit().putInt("Level", 8).commit();
		ReflexTrainingActivity game = press(R.id.button3);
		// A stored 8 shows as Level 9, one above the saved number.
		assertEquals("Level 9: 8 directions, 10 arrows. Tap to start!", game.btn_start.getText().toString());
	}
}
