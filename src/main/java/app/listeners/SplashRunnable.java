/*
 * Runnable that opens the main screen from the splash screen and then finishes the splash
 * activity, so pressing back on the main screen does not return to it.
 */
package app.listeners;

import android.content.Intent;

import com.jalriza.w3schools.MainActivity;
import com.jalriza.w3schools.splash_activity;

import java.util.Objects;

public final class SplashRunnable implements Runnable{
	
	public final splash_activity activity;
	
	public SplashRunnable(splash_activity activity){
		this.activity = activity;
	}
	
	
	@Override
	public final void run(){
		splash_activity splash_act = this.activity;
		Objects.requireNonNull(splash_act);
		splash_act.startActivity(new Intent(splash_act, MainActivity.class));
		splash_act.finish();
	}
}
