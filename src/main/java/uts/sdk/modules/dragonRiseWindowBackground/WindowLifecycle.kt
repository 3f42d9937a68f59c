/*
 * Keeps one guard per qualifying activity, keyed by the activity. The created, started and resumed
 * callbacks all call attach, so the first one installs the guard and the later ones return early.
 * On destroy, the guard is removed from the map and from the decor's observer.
 */
package uts.sdk.modules.dragonRiseWindowBackground

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import java.util.HashMap

open class WindowLifecycle : Application.ActivityLifecycleCallbacks {
	private val guards = HashMap<Activity, WindowBackgroundGuard>()

	fun attach(activity: Activity) {
		if (!appliesTo(activity) || guards.containsKey(activity)) {
			return
		}
		val decor = activity.window.decorView
		val guard = WindowBackgroundGuard(activity)
		guards[activity] = guard
		decor.viewTreeObserver.addOnPreDrawListener(guard)
		// Runs the guard once right away, so the decor color is set before the first frame instead
		// of waiting for the next pre-draw.
		guard.onPreDraw()
		Log.i("DragonRiseWindowBackground", "Main activity background guard attached before drawing")
	}

	override fun onActivityCreated(activity: Activity, state: Bundle?) {
		attach(activity)
	}

	override fun onActivityStarted(activity: Activity) {
		attach(activity)
	}

	override fun onActivityResumed(activity: Activity) {
		attach(activity)
	}

	override fun onActivityPaused(activity: Activity) {}
	override fun onActivityStopped(activity: Activity) {}
	override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}

	override fun onActivityDestroyed(activity: Activity) {
		val guard = guards.remove(activity)
		if (guard != null) {
			val observer = activity.window.decorView.viewTreeObserver
			// removeOnPreDrawListener throws on an observer that is no longer alive, so a dead
			// observer is skipped.
			if (observer.isAlive) {
				observer.removeOnPreDrawListener(guard)
			}
		}
	}
}
