package com.meldario.paycloud.views.zoosh;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.views.cardview.components.ProgressBar;

import unnamed.TransmitAnimationLoopRunnable;
import unnamed.TransmitTextAnimationRunnable;

/**
 * Shown while a zoosh packet is sent: a blinking speaker, a sweeping bar and a status line with
 * moving dots, driven by two background threads until stop. The button takes the given listener.
 */
public class TransmitAnimation extends LinearLayout {
	/** Read by the animation threads; they end once animating is false. */
	public static class Controller {
		public volatile boolean animating = true;
	}

	public final Activity activity;
	public final Controller controller = new Controller();
	public final ProgressBar progressView;
	public final View blinkView;
	public final TextView statusText;
	public final String statusMessage;
	public String dots = "";

	public TransmitAnimation(Activity activity, View.OnClickListener listener) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setBackgroundResource(R.drawable.speakermesh_bg);

		ImageView blink = new ImageView(activity);
		blink.setImageResource(R.drawable.img_transmit_lit_overlay_at_2x);
		blinkView = blink;
		addView(blinkView);
		progressView = new ProgressBar(activity);
		addView(progressView);
		statusMessage = activity.getString(R.string.transmitting);
		statusText = new TextView(activity);
		statusText.setText(statusMessage);
		addView(statusText);
		Button button = new Button(activity);
		button.setText(R.string.transmit_stop);
		button.setOnClickListener(listener);
		addView(button);

		new Thread(new TransmitAnimationLoopRunnable(this)).start();
		new Thread(new TransmitTextAnimationRunnable(this)).start();
	}

	public void stop() {
		controller.animating = false;
	}
}
