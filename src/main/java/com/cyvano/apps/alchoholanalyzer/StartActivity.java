/*
 * Shows the title in a custom font and a start button that opens HomeActivity and finishes this
 * screen.
 */
package com.cyvano.apps.alchoholanalyzer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class StartActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);
		TextView title = (TextView) findViewById(R.id.title);
		title.setTypeface(Typeface.createFromAsset(getAssets(), "something.ttf"));
		findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), HomeActivity.class);
				startActivity(i);
				// Finishing keeps this screen from staying under HomeActivity in the back stack.
				finish();
			}
		});
	}
}
