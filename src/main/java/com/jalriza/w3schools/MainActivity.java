/*
 * Main screen: a WebView showing a fixed site inside a swipe-to-refresh layout, with a floating
 * menu of four buttons. The listener objects read the public webView and fabMenu fields, which
 * onCreate assigns, so no button or refresh may fire before onCreate runs. Back moves through the
 * web history first and asks before closing the activity only when no history remains.
 */
package com.jalriza.w3schools;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.ExitCancelListener;
import app.listeners.ExitConfirmListener;
import app.listeners.ExitDismissListener;
import app.listeners.ForceDarkOffClickListener;
import app.listeners.ForceDarkOnClickListener;
import app.listeners.HomeClickListener;
import app.listeners.ShareClickListener;
import app.listeners.WebViewRefreshListener;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class MainActivity extends AppCompatActivity{
	
	
	public WebView webView;
	public FloatingActionsMenu fabMenu;
	/**
	 * Constant 0, fixed in the static initializer; the exit dialog listeners read it.
	 */
	public static final int exitFlag;
	
	
	static{
		exitFlag = 0;
	}



	@Override
	public void onBackPressed(){

		// Each back press steps one page back while history exists; the dialog appears only when
		// there is nothing to go back to.
		if (webView.canGoBack()){
			webView.goBack();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure want to Exit?");
			// Back presses and outside touches cannot close the dialog, so it ends only through
			// one of its three buttons.
			builder.setCancelable(false);
			ExitConfirmListener alertlistener = new ExitConfirmListener(this);
			builder.setPositiveButton("Yes", alertlistener);
			ExitCancelListener exitcancellistener = ExitCancelListener.INSTANCE;
			// Yes finishes the activity; No cancels and Cancel dismisses, and both only close the
			// dialog.
			builder.setNegativeButton("No", exitcancellistener);
			ExitDismissListener alertlistener_2 = ExitDismissListener.INSTANCE;
			builder.setNeutralButton("Cancel", alertlistener_2);
			AlertDialog dialog = builder.create();
			dialog.show();

		}
	}
	
	

	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The content view must be set before any lookups, and webView is assigned here, before
		// any listener that reads it is created.
		webView = findViewById(R.id.webview);

		webView.loadUrl("https://www.w3schools.com");

		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setLoadsImagesAutomatically(true);

		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());

		webView.getSettings().setDomStorageEnabled(true);

		webView.getSettings().getSaveFormData();

		webView.getSettings().setAppCacheEnabled(true);
		
		final SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swiperefresh);

		// Pulling down reloads the current page and hides the spinner right away.
		swipeRefreshLayout.setOnRefreshListener(new WebViewRefreshListener(this, swipeRefreshLayout));
		
		fabMenu = findViewById(R.id.fabmenu);
		FloatingActionButton fabricon = findViewById(R.id.fab_action1);
		FloatingActionButton fabshare = findViewById(R.id.fab_action2);
		FloatingActionButton fabbook = findViewById(R.id.fab_action3);
		FloatingActionButton fabforcedarktoggle = findViewById(R.id.fab_action4);


		// Buttons one to four: home page, share, forced dark on, forced dark off.
		fabricon.setOnClickListener(new HomeClickListener(this));

		fabshare.setOnClickListener(new ShareClickListener(this));

		fabbook.setOnClickListener(new ForceDarkOnClickListener(this));
		fabforcedarktoggle.setOnClickListener(new ForceDarkOffClickListener(this));
		
		
		
		
		
		
	}
	
	
	
	
}
