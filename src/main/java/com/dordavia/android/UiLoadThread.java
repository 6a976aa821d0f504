package com.dordavia.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UiLoadThread implements Runnable {

	private static boolean init = false;
	private static Handler myRunner;
	private static Thread ruunerThread;
	Handler mHandler;
	private BaseView view;
	private SearsActivity searsActivity;

	public UiLoadThread(SearsActivity searsActivity, BaseView view, Handler handler) {
		this.view = view;
		this.searsActivity = searsActivity;
		this.mHandler = handler;
	}

	public void run() {
		if (init == false) {
			Looper.prepare();
			myRunner = new Handler();
			init = true;
			Looper.loop();
		}
		return;
	}

	/**
	 * Starts executing the thread and start the UI Loading Process execution before the threads created for calling the
	 * Data layer is triggered.
	 */
	public void start() {
		if (init == false) {
			UiLoadThread.ruunerThread = new Thread(this);
			ruunerThread.start();
		}
		while (UiLoadThread.myRunner == null) {
			try {
				Thread.sleep(100);
			}
			catch (InterruptedException e) {
			}
		}
		// Run the Runnable object.
		ruunerThread.setName("UI loader for" + view.getClass().getSimpleName().toString());
		myRunner.post(new Runnable() {
			public void run() {
				view.createView();
				Message msg = mHandler.obtainMessage();
				mHandler.sendMessage(msg);
				ruunerThread.setName("Waiting UI loader ");
			}
		});
	}
}
