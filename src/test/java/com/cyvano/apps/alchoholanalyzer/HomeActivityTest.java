/*
 * Checks HomeActivity's form: submitting saves name and age to "MyPref" and opens FinalActivity,
 * missing fields show a toast and start nothing, the gender buttons save a boolean, LastActivity
 * shows what was saved, Back opens the start screen, and a Home-key broadcast finishes the
 * activity and kills the process.
 */
package com.cyvano.apps.alchoholanalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
	/**
	 * This is the file LastActivity reads; mode 0 is Context.MODE_PRIVATE.
	 */
	private final SharedPreferences prefs = activity.getSharedPreferences("MyPref", 0);

	private Intent submit(String name, String age) {
		activity.edtName.setText(name);
		activity.edtage.setText(age);
		activity.btnSubmit.performClick();
		// Returns the next started intent, or null when the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void submitSavesDetailsAndOpensBlowTest() {
		Intent next = submit("Ann", "30");
		assertEquals("Ann", prefs.getString("name", null));
		assertEquals("30", prefs.getString("age", null));
		assertEquals(new ComponentName(activity, FinalActivity.class), next.getComponent());
	}

	@Test
	public void submitWithMissingDetailsToastsAndStays() {
		// Each row is a name, an age, and the toast text expected for them.
		String[][] cases = { { "", "", "Please Enter Proper Details..." }, { "", "30", "Enter Username" },
				{ "Ann", "", "Enter User Age" } };
		for (String[] c : cases) {
			assertNull(submit(c[0], c[1]));
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void maleAndFemaleSaveGender() {
		activity.btnMale.performClick();
		// Male stores true and Female false under checkmalefemale; the opposite defaults make each
		// assertion fail if the key was not written.
		assertTrue(prefs.getBoolean("checkmalefemale", false));
		activity.btnFemale.performClick();
		assertFalse(prefs.getBoolean("checkmalefemale", true));
	}

	@Test
	public void resultScreenShowsLevelAndSavedDetails() {
		activity.btnMale.performClick();
		submit("Ann", "30");
		// The result intent is built by hand, so this checks LastActivity's display, not how
		// FinalActivity picks the level.
		Intent result = new Intent(activity, LastActivity.class).putExtra("RandomString", "0.08");
		LastActivity last = Robolectric.buildActivity(LastActivity.class, result).setup().get();
		int[] ids = { R.id.alcper, R.id.txtName, R.id.txtAge, R.id.txtGender };
		String[] texts = { "0.08 %", "Name: Ann", "Age: 30", "Gender: Male" };
		for (int n = 0; n < ids.length; n++) {
			assertEquals(texts[n], ((TextView) last.findViewById(ids[n])).getText().toString());
		}
	}

	@Test
	public void backOpensStartScreen() {
		activity.onBackPressed();
		assertEquals(new ComponentName(activity, StartActivity.class),
				shadowOf(activity).getNextStartedActivity().getComponent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeKeyEndsTheAppAndOtherReasonsDoNot() {
		// The "recentapps" reason must not end the app; idling the main looper delivers the
		// broadcast before the check.
		activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// ShadowProcess records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
