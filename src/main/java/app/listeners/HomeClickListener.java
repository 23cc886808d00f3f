/*
 * Click handler that collapses the floating menu, then loads the fixed start page into the
 * activity's web view with JavaScript enabled.
 */
package app.listeners;

import android.view.View;

import com.jalriza.w3schools.MainActivity;

public final class HomeClickListener implements View.OnClickListener {
	
	public final MainActivity activity;
	
	public HomeClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v){
		MainActivity activity = this.activity;
		activity.fabMenu.collapse();
		activity.webView.loadUrl("https://www.w3schools.com");
		activity.webView.getSettings().setJavaScriptEnabled(true);
	}
}
