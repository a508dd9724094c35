// Stands in for the microphone in tests: MediaRecorder.getMaxAmplitude returns the level a test sets.
package com.cyvano.apps.alchoholanalyzer;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {
	/**
	 * It is static so a test can set it without a handle to the recorder the activity creates.
	 */
	static int level;

	@Implementation
	protected int getMaxAmplitude() {
		return level;
	}
}
