/*
 * Launches the app through RunApp.launch, so the manifest decides the first screen, and checks it
 * is StartActivity showing the app name and that its start button opens HomeActivity.
 */
package com.cyvano.apps.alchoholanalyzer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	@Test
	public void launcherShowsAppNameAndStartOpensHome() throws Exception {
		Activity activity = RunApp.launch();
		assertEquals(StartActivity.class, activity.getClass());
		assertEquals("Alcohol Analyzer", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		activity.findViewById(R.id.btnStart).performClick();
		// Robolectric only queues the started intent, and getNextStartedActivity returns it.
		assertEquals(new ComponentName(activity, HomeActivity.class),
				shadowOf(activity).getNextStartedActivity().getComponent());
	}
}
