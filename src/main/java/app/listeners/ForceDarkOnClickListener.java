/*
 * Click handler that collapses the floating menu, then turns forced dark rendering on for the
 * activity's web view and keeps JavaScript enabled.
 */
package app.listeners;

import android.view.View;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.jalriza.w3schools.MainActivity;

public final class ForceDarkOnClickListener implements View.OnClickListener{
	public final MainActivity activity;
	
	public ForceDarkOnClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v){
		MainActivity activity = this.activity;
		activity.fabMenu.collapse();
		// Without feature support the menu still collapses, but the page rendering is left as it
		// was.
		if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)){
			WebSettingsCompat.setForceDark(activity.webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
			activity.webView.getSettings().setJavaScriptEnabled(true);
		}
	}
}
