/*
 * Finds the launcher activity as the package manager resolves it, builds it under Robolectric, and
 * prints each TextView's text by walking the window's view tree depth-first.
 */
package com.cyvano.apps.alchoholanalyzer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app under Robolectric and prints its start screen's texts: mvn test -Dtest=RunApp */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
	/** Starts the activity that the manifest names as MAIN/LAUNCHER. */
	static Activity launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// resolveActivity matches MAIN plus LAUNCHER within this package; activityInfo.name is the
		// fully qualified class name that Class.forName needs.
		String name = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
		// setClassName gives the intent the resolved component, so the activity's getIntent sees
		// an explicit launch.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
				main.setClassName(app, name)).setup().get();
	}

	@Test
	public void run() throws ClassNotFoundException {
		print(launch().getWindow().getDecorView());
	}

	private static void print(View view) {
		// A Button prints too, as it extends TextView; views of other kinds print nothing.
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
