/*
 * Shows the result screen: the level from the intent's "RandomString" extra with " %" after it in
 * the mono font, and the name, age and gender saved in the "MyPref" preferences, each with a
 * label, in a second font.
 */
package com.cyvano.apps.alchoholanalyzer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class LastActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.last_activity);
		TextView alcper = (TextView) findViewById(R.id.alcper);
		alcper.setTypeface(Typeface.createFromAsset(getAssets(), "mono.ttf"));
		// A missing extra shows as "null %", because string concatenation turns a null reference
		// into "null".
		alcper.setText(getIntent().getStringExtra("RandomString") + " %");

		SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);
		String gender = "";
		// If the key was never saved, the label reads "Gender: " with nothing after it; a stored
		// true means Male, false Female.
		if (sharedpreferences.contains("checkmalefemale")) {
			gender = sharedpreferences.getBoolean("checkmalefemale", false) ? "Male" : "Female";
		}
		Typeface face = Typeface.createFromAsset(getAssets(), "something.ttf");
		// ids and texts are parallel arrays: entry n of one goes with entry n of the other, so
		// they must keep the same length and order.
		int[] ids = { R.id.txtName, R.id.txtAge, R.id.txtGender };
		String[] texts = { "Name: " + sharedpreferences.getString("name", ""),
				"Age: " + sharedpreferences.getString("age", ""), "Gender: " + gender };
		for (int n = 0; n < ids.length; n++) {
			TextView text = (TextView) findViewById(ids[n]);
			text.setTypeface(face);
			text.setText(texts[n]);
		}
	}
}
