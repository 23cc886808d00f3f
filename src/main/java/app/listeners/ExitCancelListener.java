/*
 * Dialog button handler that closes its dialog with cancel(). One shared stateless instance serves
 * every dialog that uses it.
 */
package app.listeners;

import android.content.DialogInterface;

import com.jalriza.w3schools.MainActivity;

public final class ExitCancelListener implements DialogInterface.OnClickListener{
	public static final ExitCancelListener INSTANCE = new ExitCancelListener();
	
	@Override
	public final void onClick(DialogInterface dialog, int which){
		int exitFlag = MainActivity.exitFlag;
		dialog.cancel();
	}
}
