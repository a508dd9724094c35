package com.cyvano.apps.alchoholanalyzer;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

/**
 * The microphone's level: a recorder that writes to /dev/null, read as a moving average of its
 * peak amplitude on a scale where the loudest reading (32767) is about 12.
 */
public class SoundMeterL {
	private static final double EMA_FILTER = 0.6;
	private static final double SCALE = 2700.0;
	private MediaRecorder mRecorder;
	private double mEMA = 0.0;

	public void start() {
		// Calling start while already recording does nothing.
		if (mRecorder != null) {
			return;
		}
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile("/dev/null");
		try {
			mRecorder.prepare();
		} catch (IOException e) {
			Log.e("SoundMeterL", "prepare failed", e);
			mRecorder.release();
			mRecorder = null;
			return;
		}
		mRecorder.start();
	}

	public void stop() {
		if (mRecorder != null) {
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
		}
	}

	public double getAmplitudeEMA() {
		if (mRecorder == null) {
			return 0;
		}
		// New readings weigh 0.6. A full-scale 32767 reads 12.14, so starting from 0 it gives
		// 7.28, then 10.19. The average is not reset by stop or start.
		mEMA = EMA_FILTER * (mRecorder.getMaxAmplitude() / SCALE) + (1.0 - EMA_FILTER) * mEMA;
		return mEMA;
	}
}
