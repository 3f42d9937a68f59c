/*
 * Opens the preferences and registers lifecycle callbacks that attach a guard to each qualifying
 * activity. It then posts one attach for the current uni activity, which covers an activity whose
 * lifecycle callbacks ran before registration.
 */
package uts.sdk.modules.dragonRiseWindowBackground

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSAndroidHookProxy

open class WindowBackgroundHook : UTSAndroidHookProxy {
	override fun onCreate(application: Application) {
		preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
		val lifecycle = WindowLifecycle()
		application.registerActivityLifecycleCallbacks(lifecycle)
		// Attach to the current uni activity once the pending main-looper messages have run.
		Handler(Looper.getMainLooper()).post {
			// The activity is null when no uni activity exists yet, and attach ignores an activity
			// that already has a guard.
			UTSAndroid.getUniActivity()?.let { activity ->
				lifecycle.attach(activity)
			}
		}
		Log.i("DragonRiseWindowBackground", "Native application hook registered (splash-aware)")
	}
}
