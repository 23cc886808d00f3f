/*
 * Dialog button handler that keeps the activity it was built with. A click finishes that activity,
 * whichever dialog or button fired it.
 */
package app.listeners;

import android.content.DialogInterface;

import com.jalriza.w3schools.MainActivity;

public final class ExitConfirmListener implements DialogInterface.OnClickListener{
	public final MainActivity activity;
	
	public ExitConfirmListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface d, int whichButton){
		activity.finish();
	}
}
