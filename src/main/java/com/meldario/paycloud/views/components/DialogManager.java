package com.meldario.paycloud.views.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.LoggingManager;

import unnamed.AlertDialogRunnable;
import unnamed.DialogDismissListener;
import unnamed.DialogShowRunnable;
import unnamed.ProgressDialogRunnable;
import unnamed.ProgressDismissRunnable;

/**
 * Shows one dialog at a time for an activity. The busy flag is set before each show or hide is
 * posted to the UI thread. The UI thread never waits for it, as what other threads posted runs only
 * after it returns; its own step then goes behind theirs.
 */
public class DialogManager
{

	public DialogManager(Activity activity){
		this.activity = activity;		
	}

	public void showWithResources(int titleResId, int messageResId)
	{
		show(activity.getString(titleResId), activity.getString(messageResId));

	}

	public void showWithTitleRes(int titleResId, String message)
	{
		show(activity.getString(titleResId), message);
	}

	public void show(String title, String message){
		this.showInternal(title, message, false);
	}

	public void showSticky(String title, String message){
		this.showInternal(title, message, true);
	}

	public void showWithCallback(String title, String message, final Runnable callback){
		// Unlike showInternal, titles are compared ignoring case here. An identical dialog that is
		// already showing is not shown again.
		if(dialog==null || !dialog.isShowing()
				|| !title.equalsIgnoreCase(currentTitle) || !message.equalsIgnoreCase(currentMessage))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(message);
			builder.setTitle(title);
			builder.setNegativeButton(R.string.ok, new DialogDismissListener(this, callback));
			currentTitle = title;
			currentMessage = message;
			activity.runOnUiThread(new DialogShowRunnable(this, builder));
		}
	}

	Object lock = new Object();

	private void showInternal(String title, String message, boolean sticky)
	{
		// Null title and message become empty strings so the equals checks below can run.
		if(title==null)
		{
			title = "";
		}

		if(message==null)
		{
			message = "";
		}

		if(dialog==null || !dialog.isShowing()
				|| !title.equals(currentTitle) || !message.equals(currentMessage))
		{
			this.hide();

			// Claims busy before posting the dialog.
			boolean queued = claimBusy();


			if(activity!=null){
				post(new AlertDialogRunnable(this, message, title, sticky), queued);
			}
			else
			{
				// Nothing was posted without an activity, so busy is released at once.
				busy=false;
			}
		}
	}

	public void showStickyWithResources(int titleResId, int messageResId)
	{
		showPersistent(activity.getString(titleResId), activity.getString(messageResId));
	}

	/**
	 * Uses the same guard as showInternal but posts a progress dialog.
	 */
	public void showPersistent(String title, String message)
	{
		if(title==null)
		{
			title = "";
		}

		if(message==null)
		{
			message = "";
		}

		if(dialog==null || !dialog.isShowing()
				|| !title.equals(currentTitle) || !message.equals(currentMessage))
		{
			this.hide();
			boolean queued = claimBusy();


			if(activity!=null){
				post(new ProgressDialogRunnable(this, title, message), queued);
			}
			else
			{
				busy=false;
			}
		}
	}

	/**
	 * Synchronized, so only one hide at a time waits for and claims busy. Without a dialog or
	 * activity, busy is released immediately.
	 */
	public synchronized  void hide(){
		boolean queued = busy;
		while(busy && Looper.myLooper() != Looper.getMainLooper())
		{
			try
			{
				Thread.sleep(40);
			}
			catch(Exception e)
			{

			}
		}
		busy = true;
		LoggingManager.logDebug("attempting to hide the dialog" + dialog + activity);
		if(dialog!=null && activity!=null){
			post(new ProgressDismissRunnable(this), queued);
		}
		else{
			busy=false;
		}
	}

	/**
	 * Polls in 40 ms steps, off the UI thread, until busy is false, then claims it. Returns whether a step was
	 * still queued when it was called.
	 */
	private boolean claimBusy()
	{
		boolean queued = busy;
		synchronized(lock)
		{
			while(busy && Looper.myLooper() != Looper.getMainLooper())
			{
				try
				{
					Thread.sleep(40);
				}
				catch(Exception e)
				{

				}
			}

			busy = true;
		}
		return queued;
	}

	/**
	 * On the UI thread the step runs at once, unless a step from another thread is still queued
	 * there; then it goes behind that step, so the steps keep their order.
	 */
	private void post(Runnable step, boolean queued) {
		if (queued && Looper.myLooper() == Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(step);
		} else {
			activity.runOnUiThread(step);
		}
	}

	public Activity activity;
	public Dialog dialog; 
	public String currentTitle = "";
	public String currentMessage = "";
	public AlertDialog.Builder builder;
	public volatile boolean busy = false;


}
