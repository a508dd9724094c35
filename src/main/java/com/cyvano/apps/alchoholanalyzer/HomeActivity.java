/*
 * Collects the user's name, age and gender before the test, saves them to the private MyPref
 * preferences, and shows a banner plus an interstitial that is requested on entry. Gender taps
 * write checkmalefemale at once. Submit writes name and age, and moves to FinalActivity only when
 * both are non-empty. The adshow flag, cleared when leaving by submit or back, stops a
 * late-loading interstitial from appearing. A HomeWatcher listener ends the whole process when
 * Home is pressed.
 */
package com.cyvano.apps.alchoholanalyzer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gc.materialdesign.views.ButtonRectangle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity {
	LinearLayout lay_male, lay_female;
	Button btnMale, btnFemale;
	ButtonRectangle btnSubmit;
	EditText edtName, edtage;
	String userName, userAge;
	Typeface face;
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	boolean adshow = true;
	boolean isMale = false;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.home_activity);
		AdView adView = (AdView) this.findViewById(R.id.adView2);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		interstitialAd = new InterstitialAd(HomeActivity.this);
		interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
		// The interstitial is shown the moment it finishes loading, which may be after the user
		// has already moved on. adshow is checked at that point, so navigating away suppresses it.
		interstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				if (adshow) {
					interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});
		AdRequest adRequestinter = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequestinter);

		TextView title = (TextView) findViewById(R.id.filltextview);
		face = Typeface.createFromAsset(getAssets(), "something.ttf");
		title.setTypeface(face);
		title.setText(R.string.app_name);

		sharedpreferences = getApplicationContext().getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);

		lay_male = (LinearLayout) findViewById(R.id.lay_male);
		lay_female = (LinearLayout) findViewById(R.id.lay_female);

		btnMale = (Button) findViewById(R.id.btnMale);
		btnMale.setBackgroundColor(Color.TRANSPARENT);
		btnFemale = (Button) findViewById(R.id.btnFemale);
		btnFemale.setBackgroundColor(Color.TRANSPARENT);
		btnSubmit = (ButtonRectangle) findViewById(R.id.btnSubmit);
		btnSubmit.setTypeFace(face);
		edtName = (EditText) findViewById(R.id.edtName);
		edtName.setImeOptions(EditorInfo.IME_ACTION_DONE);
		edtage = (EditText) findViewById(R.id.edtage);
		edtage.setImeOptions(EditorInfo.IME_ACTION_DONE);
		btnMale.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each gender tap saves immediately, darkening the chosen layout and lightening
				// the other. If neither is tapped, this screen writes no checkmalefemale value.
				isMale = true;
				lay_male.setBackgroundColor(Color.parseColor("#2d2e33"));
				lay_female.setBackgroundColor(Color.parseColor("#bbb7b8"));
				editor = sharedpreferences.edit();
				editor.putBoolean("checkmalefemale", isMale);
				editor.commit();
			}
		});
		btnFemale.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isMale = false;
				lay_male.setBackgroundColor(Color.parseColor("#bbb7b8"));
				lay_female.setBackgroundColor(Color.parseColor("#2d2e33"));
				editor = sharedpreferences.edit();
				editor.putBoolean("checkmalefemale", isMale);
				editor.commit();
			}
		});

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				userName = edtName.getText().toString();
				userAge = edtage.getText().toString();
				// Name and age are saved before validation, so an incomplete submit still stores
				// them, empty strings included.
				editor = sharedpreferences.edit();
				editor.putString("name", userName);
				editor.putString("age", userAge);
				editor.commit();
				// Both-empty is checked first so that one combined message appears. For name "Ann"
				// and age "", the third branch shows "Enter User Age". Text is not trimmed, so a
				// single space counts as filled.
				if (userName.isEmpty() && userAge.isEmpty()) {
					Toast.makeText(getApplicationContext(),
							"Please Enter Proper Details...",
							Toast.LENGTH_LONG).show();
				} else if (userName.isEmpty()) {
					Toast.makeText(getApplicationContext(), "Enter Username",
							Toast.LENGTH_LONG).show();
				} else if (userAge.isEmpty()) {
					Toast.makeText(getApplicationContext(), "Enter User Age",
							Toast.LENGTH_LONG).show();
				} else {
					// Clearing adshow here stops the pending interstitial from being shown if it
					// loads after this point.
					adshow = false;
					Intent i = new Intent(getApplicationContext(),
							FinalActivity.class);
					startActivity(i);
					finish();
				}

			}
		});

		HomeWatcher mHomeWatcher;
		mHomeWatcher = new HomeWatcher(this);
		mHomeWatcher
				.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
					@Override
					public void onHomePressed() {
						Log.e("Home::", "On Home Called...");
						// Home moves the task to the back, finishes this activity and then kills
						// the app's own process, so the next launch starts a new process rather
						// than resuming.
						HomeActivity.this.moveTaskToBack(true);
						finish();
						int pid = android.os.Process.myPid();
						android.os.Process.killProcess(pid);
					}

					@Override
					public void onHomeLongPressed() {
					}
				});
		mHomeWatcher.startWatch();
	}

	@Override
	public void onBackPressed() {
		// Back goes to StartActivity rather than the default, with adshow cleared first for the
		// same reason as on submit.
		adshow = false;
		Intent i = new Intent(getApplicationContext(), StartActivity.class);
		startActivity(i);
		finish();
	}
}
