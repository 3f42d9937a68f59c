// Stand-in for the uni-app runtime's entry activity: it shows the splash over the decor until the
// app's JavaScript closes it, once its first page is ready.
package io.dcloud

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import io.dcloud.feature.internal.splash.SplashView
import io.dcloud.uts.UTSAndroid

open class PandoraEntryActivity : Activity() {
	private var splash: SplashView? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		// Robolectric ignores the manifest's theme here, so the activity sets one without an action bar.
		setTheme(android.R.style.Theme_Material_NoActionBar)
		super.onCreate(savedInstanceState)
		UTSAndroid.uniActivity = this
		val view = SplashView(this)
		(window.decorView as ViewGroup).addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
		splash = view
	}

	fun closeSplash() {
		splash?.let { (it.parent as? ViewGroup)?.removeView(it) }
		splash = null
	}

	override fun onDestroy() {
		if (UTSAndroid.uniActivity === this) {
			UTSAndroid.uniActivity = null
		}
		super.onDestroy()
	}
}
