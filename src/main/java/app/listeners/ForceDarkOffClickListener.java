/*
 * Click handler that turns forced dark rendering off for the activity's web view and keeps
 * JavaScript enabled, doing nothing when the WebView lacks the feature.
 */
package app.listeners;

import android.view.View;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.jalriza.w3schools.MainActivity;

import java.util.Objects;

public final class ForceDarkOffClickListener implements View.OnClickListener{
	public final MainActivity activity;
	
	public ForceDarkOffClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v){
		MainActivity activity = this.activity;
		// Fails at once with a NullPointerException if the listener was built without an activity.
		Objects.requireNonNull(activity);
		// setForceDark may only be called after this check passes, because an unsupported WebView
		// would throw.
		if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)){
			WebSettingsCompat.setForceDark(activity.webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
			activity.webView.getSettings().setJavaScriptEnabled(true);
		}
	}
}
