package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalriza.w3schools.MainActivity;

/**
 * Refresh listener for the swipe layout around the web view; it reloads the page and ends the
 * layout's refresh.
 */
public final class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
	
	public final MainActivity activity;
	public final SwipeRefreshLayout layout;
	
	public WebViewRefreshListener(MainActivity activity, SwipeRefreshLayout layout){
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
	public final void onRefresh(){
		activity.webView.reload();
		layout.setRefreshing(false);
	}
	
}
