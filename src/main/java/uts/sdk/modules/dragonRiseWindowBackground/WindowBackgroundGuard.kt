package uts.sdk.modules.dragonRiseWindowBackground

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window

open class WindowBackgroundGuard(activity: Activity) : ViewTreeObserver.OnPreDrawListener {
	private val window: Window = activity.window
	private val decor: View = activity.window.decorView
	private var splash: View? = null
	private var splashFinished = false

	private fun findSplash(view: View): View? {
		if (view.visibility != View.VISIBLE) {
			return null
		}
		if (view.javaClass.name.startsWith("io.dcloud.feature.internal.splash.")) {
			return view
		}
		if (view is ViewGroup) {
			// Children are searched from last to first, so the topmost visible splash view is
			// found.
			for (i in view.childCount - 1 downTo 0) {
				val found = findSplash(view.getChildAt(i))
				if (found != null) {
					return found
				}
			}
		}
		return null
	}

	private fun backgroundColor(): Int {
		if (!splashFinished) {
			if (splash == null) {
				splash = findSplash(decor)
			}
			// If no splash is found and a color has already been requested, splash tracking stops
			// for good.
			if (splash == null && displayRuntimeReady) {
				splashFinished = true
			}
			val current = splash
			if (current != null) {
				// The isShown check applies only once the decor is attached, because an unattached
				// view is never shown.
				if (current.parent == null || current.visibility != View.VISIBLE || (decor.isAttachedToWindow && !current.isShown)) {
					splashFinished = true
					splash = null
				}
				else {
					val splashBackground = current.background
					if (splashBackground is ColorDrawable) {
						return splashBackground.color
					}
				}
			}
		}
		// The stored color wins over dark; a stored string that is no color counts as none. With
		// nothing stored, dark defaults to true and gives "#121212".
		val dark = preferences?.getBoolean("dark", true) ?: true
		val color = parseColor(preferences?.getString("color", null))
		return color ?: Color.parseColor(if (dark) "#121212" else "#f5f5f5")
	}

	// A stored string that is no color gives null, so it cannot throw on every draw.
	private fun parseColor(color: String?): Int? {
		return try { color?.let { Color.parseColor(it) } } catch (e: IllegalArgumentException) { null }
	}

	private fun applyColor(view: View, color: Int) {
		val background = view.background
		// Skipping an equal color keeps each pre-draw pass from re-setting the background.
		if (background is ColorDrawable && background.color == color) {
			return
		}
		view.setBackgroundColor(color)
	}

	override fun onPreDraw(): Boolean {
		val color = backgroundColor()
		applyColor(decor, color)
		// A stored bottom safe area color wins over the window color.
		val navigationColor = parseColor(preferences?.getString("bottomSafeAreaColor", null)) ?: color
		// A transparent navigation bar is left transparent.
		if (window.navigationBarColor != Color.TRANSPARENT && window.navigationBarColor != navigationColor) {
			window.navigationBarColor = navigationColor
		}
		// Return true so Android continues the current draw pass.
		return true
	}
}
