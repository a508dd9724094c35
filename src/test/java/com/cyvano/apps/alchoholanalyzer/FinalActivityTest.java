/*
 * Checks FinalActivity's blow flow under Robolectric, with ShadowMicrophone giving each test a
 * chosen amplitude: a loud blow shows a level from random_per, then a wait dialog, then one start
 * of LastActivity; leaving mid-blow stops the level thread and starts nothing. The main looper's
 * clock moves only through idle, while the level thread runs in real time.
 */
package com.cyvano.apps.alchoholanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class FinalActivityTest {
	/**
	 * JUnit builds a new instance per test method, so each test gets a fresh activity already
	 * created and resumed.
	 */
	private final ActivityController<FinalActivity> controller = Robolectric.buildActivity(FinalActivity.class).setup();
	private final FinalActivity activity = controller.get();

	private Dialog openInstructions() {
		activity.blowstart.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/**
	 * Declines the instructions, checks the blow prompt, plays a quiet then a loud microphone, and
	 * polls for up to about 5 seconds of real time; the returned alcper may still be empty if no
	 * level arrived.
	 */
	private TextView blowUntilLevelShows() throws InterruptedException {
		openInstructions().findViewById(R.id.declineButton).performClick();
		assertEquals(View.VISIBLE, activity.blowme.getVisibility());
		assertEquals(View.VISIBLE, activity.arrow.getVisibility());
		// A second at 8000, about 2.96 on SoundMeterL's scale where 32767 is about 12.1, must not
		// yet start the level thread.
		ShadowMicrophone.level = 8000;
		idle(1000);
		assertNull(activity.levelThread);

		// A steady blow: every tick from the second loud one on reads above 9.0.
		ShadowMicrophone.level = 32767;
		idle(500);
		TextView alcper = (TextView) activity.findViewById(R.id.alcper);
		// The levels roll in from a thread that sleeps 500 ms of real time.
		for (int waited = 0; alcper.length() == 0 && waited < 5000; waited += 100) {
			Thread.sleep(100);
			// idle(0) runs tasks the thread has posted to the main looper without moving its
			// clock.
			idle(0);
		}
		return alcper;
	}

	@Test
	public void loudBlowRollsLevelsThenOpensResultOnce() throws InterruptedException {
		String shown = blowUntilLevelShows().getText().toString();
		List<String> levels = Arrays.asList(activity.getResources().getStringArray(R.array.random_per));
		assertTrue(shown.endsWith(" %") && levels.contains(shown.replace(" %", "")));

		// Three more seconds of looper time bring up the wait dialog; four after that, the start
		// of LastActivity.
		idle(3000);
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(wait).getMessage().toString().startsWith("Please Wait..."));
		idle(4000);
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName(activity, LastActivity.class), result.getComponent());
		assertTrue(levels.contains(result.getStringExtra("RandomString")));
		// getNextStartedActivity consumes the intent it returns, so null here means no second
		// start was queued.
		assertNull(shadowOf(activity).getNextStartedActivity());
		controller.destroy();
	}

	@Test
	public void leavingDuringBlowStopsTheSequence() throws InterruptedException {
		blowUntilLevelShows();
		activity.onBackPressed();
		controller.destroy();
		// Clears the start queued by onBackPressed, so the final assertNull sees only starts from
		// the blow sequence.
		shadowOf(activity).getNextStartedActivity();
		activity.levelThread.join(2000);
		assertFalse(activity.levelThread.isAlive());
		idle(7000);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void cancelOpensNewBlowScreen() {
		openInstructions().findViewById(R.id.cencel1).performClick();
		assertEquals(new ComponentName(activity, FinalActivity.class),
				shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void backOpensHome() {
		activity.onBackPressed();
		assertEquals(new ComponentName(activity, HomeActivity.class),
				shadowOf(activity).getNextStartedActivity().getComponent());
	}
}
