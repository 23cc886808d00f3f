/*
 * Dialog button handler that closes its dialog with dismiss(), which does not report a
 * cancellation the way cancel() does. One shared stateless instance serves every dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.jalriza.w3schools.MainActivity;

public final class ExitDismissListener implements DialogInterface.OnClickListener{
	public static final ExitDismissListener INSTANCE = new ExitDismissListener();
	
	@Override
	public final void onClick(DialogInterface dialog, int which){
		int exitFlag = MainActivity.exitFlag;
		dialog.dismiss();
	}
}
