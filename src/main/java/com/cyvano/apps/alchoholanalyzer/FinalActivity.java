/*
 * Runs a simulated breath test: tapping the start image opens an instruction dialog, and its OK
 * button starts sendUpdatesToUI, which polls the SoundMeterL amplitude every 100 ms on the main
 * handler. The first reading above 9.0 calls startAnimations. It starts a thread that flashes
 * random entries from random_per. After 3 s it stops polling and the meter and shows a progress
 * dialog, and after 4 more s it requests an interstitial and opens LastActivity with the last
 * shown value. The handler, mSound, levelThread and the static randomStr are shared by these
 * callbacks, and onDestroy tears down the handler queue, the meter and the thread.
 */
package com.cyvano.apps.alchoholanalyzer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

@SuppressLint("NewApi")
public class FinalActivity extends Activity {
	Typeface face;
	TextView blowme, clickme;
	ProgressDialog progress;
	SoundMeterL mSound;
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	static String randomStr;
	String[] array;
	boolean adshown = true;
	boolean blowrun = false;
	private boolean wheelScrolled = false;
	ImageView spinBottle, blowstart;
	double soundLevel;
	Thread levelThread;
	private Handler handler;
	ImageView arrow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_activity);
		mSound = new SoundMeterL();
		handler = new Handler();
		face = Typeface.createFromAsset(getAssets(),
				"something.ttf");
		blowme = (TextView) findViewById(R.id.blowme);
		blowme.setTypeface(face);
		blowme.setText("Blow Below");
		clickme = (TextView) findViewById(R.id.clickme);
		clickme.setTypeface(face);
		clickme.setText("Click Here");
		arrow = (ImageView) findViewById(R.id.arrow);
		blowstart = (ImageView) findViewById(R.id.blowstart);
		
		// Tapping the start image only opens the instruction dialog. Listening begins from the
		// dialog's OK button, and the cancel button restarts the activity.
		blowstart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				blowrun = true;
				final Dialog dialog = new Dialog(FinalActivity.this,
						R.style.customDialogStyle);
				dialog.setContentView(R.layout.custom);
				TextView text = (TextView) dialog
						.findViewById(R.id.textDialog11);
				face = Typeface.createFromAsset(getAssets(),
						"something.ttf");
				text.setTypeface(face);
				text.setText("Blow into the phone to check your level of Alchohol  in your mouth");
				dialog.show();
				ImageButton okButton = (ImageButton) dialog
						.findViewById(R.id.declineButton);
				ImageButton cancel = (ImageButton) dialog
						.findViewById(R.id.cencel1);
				// if OK is clicked, close the custom dialog and start listening
				okButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Close dialog
						dialog.dismiss();
						mSound = new SoundMeterL();
						// Removing any pending copy before posting keeps a single polling chain,
						// whose first tick runs 100 ms after OK. The start image and its hint are
						// hidden, so the dialog cannot be reopened from this screen.
						handler.removeCallbacks(sendUpdatesToUI);
						handler.postDelayed(sendUpdatesToUI, 100);
						blowstart.setVisibility(View.GONE);
						clickme.setVisibility(View.GONE);
						blowme.setVisibility(View.VISIBLE);
						arrow.setVisibility(View.VISIBLE);
						Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
						arrow.startAnimation(slideDown);
						Animation blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
						blowme.startAnimation(blinkAnimation);
					}
				});
				// cancel button is clicked
				cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancel does not just close the dialog. It starts a new FinalActivity in
						// place of this one.
						Intent i = new Intent(getApplicationContext(),
								FinalActivity.class);
						startActivity(i);
						dialog.dismiss();
						finish();
					}
				});

			}
		});

	}

	private void updateStatus() {
		face = Typeface.createFromAsset(getAssets(),
				"mono.ttf");
		array = getApplicationContext().getResources().getStringArray(
				R.array.random_per);
		final Random rand1 = new Random();
		randomStr = array[rand1.nextInt(array.length)];
	}

	/**
	 * Back leaves for HomeActivity and finishes this screen instead of returning to whatever
	 * started it. Any pending measurement is then dropped by onDestroy.
	 */
	@Override
	public void onBackPressed() {

		Intent i = new Intent(getApplicationContext(), HomeActivity.class);
		startActivity(i);
		finish();
	}

	private void startAnimations() {
		try {
			
					// This background thread only sleeps and hands work to the UI thread. Every
					// 500 ms it shows a new random entry from random_per followed by " %". It
					// stops when interrupted, which onDestroy does.
					levelThread = new Thread() {
						public void run() {
							try {
								while (!isInterrupted()) {

									Thread.sleep(500);
									runOnUiThread(new Runnable() {
										@SuppressLint("NewApi")
										public void run() {

											array = getApplicationContext()
													.getResources()
													.getStringArray(
															R.array.random_per);
											final Random rand1 = new Random();
											randomStr = array[rand1.nextInt(array.length)];
											TextView alcper = (TextView) findViewById(R.id.alcper);
											face = Typeface.createFromAsset(getAssets(),
													"mono.ttf");
											alcper.setTypeface(face);
											alcper.setText(randomStr + " %");
										}
									});
								}
							} catch (InterruptedException e) {
							}
						}
					};

					levelThread.start();

					// Three seconds after the threshold is crossed, polling and the meter stop.
					// levelThread keeps changing the percentage behind the progress dialog until
					// onDestroy interrupts it.
					handler.postDelayed(new Runnable() {
						@SuppressLint("NewApi")
						public void run() {
							handler.removeCallbacks(sendUpdatesToUI);
							mSound.stop();
							final ProgressDialog progressDialog = new ProgressDialog(FinalActivity.this,R.style.dialogcolor);
							progressDialog.setIndeterminate(true);
							progressDialog.setMessage("Please Wait... Calculating Alchohol level in your mouth...");
							progressDialog.show();
							
							
							// Runs 4000 ms after the progress dialog appears, so 7 s after the
							// first loud reading. randomStr at that moment is whatever the thread
							// last displayed, and it becomes the RandomString extra for
							// LastActivity.
							handler.postDelayed(new Runnable() {
								public void run() {
							
						progressDialog.dismiss();
						handler.removeCallbacks(sendUpdatesToUI);
						interstitialAd = new InterstitialAd(FinalActivity.this);
						interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
						interstitialAd.setAdListener(new AdListener() {
							@Override
							public void onAdLoaded() {
								// adshown is initialised true and never changed in this class, so
								// this check passes whenever the ad loads.
								if (adshown) {
									interstitialAd.show();
								}
							}

							@Override
							public void onAdFailedToLoad(int errorCode) {
							}
						});
						interstitialAd.loadAd(new AdRequest.Builder().build());

						Intent i = new Intent(getApplicationContext(),
								LastActivity.class);
						i.putExtra("RandomString", randomStr);
						startActivity(i);
						finish();
					}
					}, 4000);
				}
							}, 3000);
						} 
			catch (Exception e) {
			e.toString();
		}

	}
	/**
	 * Polls every 100 ms on the main thread by re-posting itself before doing any work, so the
	 * loop keeps running until something calls removeCallbacks. mSound.start() is called on every
	 * tick, and the first tick whose reading is above 9.0 calls startAnimations().
	 */
	private Runnable sendUpdatesToUI = new Runnable() {
		public void run() {
			Log.e("Blow", "onCreate called");
			handler.postDelayed(this, 100);

			mSound.start();
			soundLevel = mSound.getAmplitudeEMA();
			// The levelThread check makes the threshold fire once, because startAnimations assigns
			// levelThread before returning. With readings 4.1, 12.6 and 15.0, only the 12.6 tick
			// starts it, and later ticks fall through until the 3 s runnable removes this loop.
			if (soundLevel > 9.000 && levelThread == null) {
				Log.e("Blow", "onCreate called......................startAnimation");
				startAnimations();
			}
		}
	};

	/**
	 * The polling loop, the meter, the thread and the delayed runnables from startAnimations
	 * all end here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null drops every queued runnable, including the 3 s and 4 s steps. If the
		// activity is destroyed before they run, the progress dialog and LastActivity never
		// appear.
		handler.removeCallbacksAndMessages(null);
		mSound.stop();
		if (levelThread != null) {
			levelThread.interrupt();
		}
	}
}
