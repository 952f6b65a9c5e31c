/*
 * Intro screen that plays an optional start sound, animates a ViewFlipper and then opens the next
 * screen through the implicit action android.intent.action.INICIO. The move happens either when
 * the user taps the flipper or when the handler fires TOTAL ms after creation. iniciarPrograma's
 * started flag lets only the first of these launch.
 */
package com.dorlevex.jogobiblicofree.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.dorlevex.jogobiblicofree.R;

public class Splash extends Activity implements Runnable,
		ViewFlipper.OnClickListener {

	private Animation inAnima;
	private ViewFlipper viewFlipper;
	private SharedPreferences sharedPreferences;
	/**
	 * FRAME is both the flip interval and the launch delay, so with TOTAL equal to FRAME the next
	 * screen opens at 5600 ms, when the first flip would occur.
	 */
	private static int FRAME = 5600;
	private static int TOTAL = FRAME;
	private boolean started;
	private Handler handler = new Handler();
	MediaPlayer inicio;
	boolean temaudio;

	/**
	 * Synchronized and guarded by started, so a tap and the timed run together still launch once;
	 * it stops flipping and sets RESULT_OK before finishing.
	 */
	private synchronized void iniciarPrograma() {
		if (!started) {
			started = true;
			viewFlipper.stopFlipping();
			Intent i = new Intent("android.intent.action.INICIO");
			startActivity(i);
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// temaudio is fixed here, and onPause and onDestroy use it to know whether inicio was
		// created.
		temaudio = recuperaPreferencias();
		if (temaudio) {
			inicio = MediaPlayer.create(this, R.raw.cartoon10);
			inicio.start();
		}

		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		viewFlipper.setOnClickListener(this);

		inAnima = AnimationUtils.loadAnimation(this, R.anim.slide_alpha_in);
		viewFlipper.setAnimation(inAnima);
		viewFlipper.setFlipInterval(FRAME);
		viewFlipper.startFlipping();
		handler.postDelayed(this, TOTAL);
	}

	public boolean recuperaPreferencias() {
		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		boolean tem = sharedPreferences.getBoolean("EnablePreferences", true);
		sharedPreferences = null;
		return tem;
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (temaudio) {
			inicio.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A splash left before TOTAL ms must not open the next screen.
		handler.removeCallbacks(this);

		if (temaudio) {
			inicio.stop();
			inicio.release();
		}
	}

	@Override
	public void onClick(View v) {
		iniciarPrograma();
	}

	@Override
	public void run() {
		iniciarPrograma();
	}

}//fim Class Splash
