/*
 * Holds the state shared by the background guard: the preferences store, which the application
 * hook opens, and a flag that only the color setter sets. The setters and their ByJs wrappers
 * write the dark flag, window color and bottom safe area color, and the guard reads them on each
 * pre-draw.
 */
package uts.sdk.modules.dragonRiseWindowBackground

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build

val PREFERENCES = "DragonRiseERP.windowAppearance"
/**
 * This stays null until the hook's onCreate opens it, so any setter called before then does
 * nothing.
 */
var preferences: SharedPreferences? = null
var displayRuntimeReady = false

/**
 * Only the uni entry activity on Android 15 or later, with target SDK 35 or later, gets a guard.
 */
fun appliesTo(activity: Activity): Boolean {
	return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
		&& activity.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM
		&& activity.javaClass.name == "io.dcloud.PandoraEntryActivity"
}

fun setWindowBackgroundDark(dark: Boolean) {
	preferences?.edit()?.putBoolean("dark", dark)?.apply()
}

fun setWindowBackgroundColor(color: String) {
	displayRuntimeReady = true
	preferences?.edit()?.putString("color", color)?.apply()
}

fun setWindowBackgroundDarkByJs(dark: Boolean): Unit {
	setWindowBackgroundDark(dark)
}

fun setWindowBackgroundColorByJs(color: String): Unit {
	setWindowBackgroundColor(color)
}

fun setBottomSafeAreaColor(color: String) {
	preferences?.edit()?.putString("bottomSafeAreaColor", color)?.apply()
}

fun setBottomSafeAreaColorByJs(color: String): Unit {
	setBottomSafeAreaColor(color)
}
