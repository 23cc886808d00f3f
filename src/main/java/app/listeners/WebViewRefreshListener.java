package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalriza.w3schools.MainActivity;

/**
 * Refresh listener for the swipe layout around the web view; it only holds the activity and
 * layout.
 */
public final class WebViewRefreshListener implements SwipeRefreshLayout.h{
	
	public final MainActivity activity;
	public final SwipeRefreshLayout layout;
	
	public WebViewRefreshListener(MainActivity activity, SwipeRefreshLayout layout){
		this.activity = activity;
		this.layout = layout;
	}
	
	
}
