/*
 * Click handler that collapses the floating menu and offers a fixed plain-text message through the
 * system share chooser.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.jalriza.w3schools.MainActivity;

public final class ShareClickListener implements View.OnClickListener{
	public final MainActivity activity;
	
	public ShareClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v){
		MainActivity activity = this.activity;
		activity.fabMenu.collapse();
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		// Subject and body are fixed strings, so nothing from the page currently shown is shared.
		intent.putExtra("android.intent.extra.SUBJECT", "W3Schools App");
		intent.putExtra("android.intent.extra.TEXT", "W3 Schools : Learn to Code          https://play.google.com/store/apps/details?id=com.example.w3schools       Please Share and Support Us ");
		activity.startActivity(Intent.createChooser(intent, "Share using"));
	}
}
