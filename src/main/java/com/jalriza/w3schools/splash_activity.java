package com.jalriza.w3schools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SplashRunnable;

/**
 * Launcher activity: shows the splash, then SplashRunnable opens the main screen after a short delay.
 */
public class splash_activity extends AppCompatActivity{
	
	/**
	 * StartApp.next idles the main looper for exactly this long, so tests follow any change here.
	 */
	public static final long SPLASH_DELAY_MS = 2000;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Posted on the main looper so that SplashRunnable runs on the UI thread.
		new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this), SPLASH_DELAY_MS);
	}
}
