// Stand-in for the Google Mobile Ads interstitial, which is not rebuilt here: every request is
// answered "no ad" through the listener, and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	/** The error code that the ad service gives when it has no ad to fill a request. */
	static final int ERROR_CODE_NO_FILL = 3;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Fails at once; the SDK answers later.
		listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
	}

	public void show() {
	}
}
