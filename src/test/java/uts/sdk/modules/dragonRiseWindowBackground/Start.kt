/*
 * Runs the app's start once under Robolectric and prints what the window shows. It launches the
 * entry activity, then applies the optional dark flag and colour from system properties, as the
 * app's JavaScript calls would. It then draws and prints the decor and navigation bar colours
 * twice, first with the splash up and again after it is closed.
 */
package uts.sdk.modules.dragonRiseWindowBackground

import android.app.Activity
import android.graphics.Color
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: does the host's part under Robolectric and no more. The app's JavaScript calls come
 * from the command line (-Ddark=true|false, -Dcolor=#rrggbb). Its name keeps it out of the default
 * test run; `mvn test -Dtest=Start` runs it.
 */
@RunWith(RobolectricTestRunner::class)
open class Start {
	@Test
	fun start() {
		val activity = launch().get()
		// Both properties may be given, and the dark flag is applied first; the tests expect a
		// stored colour to win over it.
		System.getProperty("dark")?.let { setWindowBackgroundDarkByJs(it.toBoolean()) }
		System.getProperty("color")?.let { setWindowBackgroundColorByJs(it) }
		show(activity, "splash up")
		activity.closeSplash()
		show(activity, "splash closed")
	}

	private fun show(activity: Activity, state: String) {
		draw(activity)
		// Drawing first lets the pre-draw pass apply any change before the colours are read.
		println("$state: decor ${hex(decorColor(activity))}, navigation bar ${hex(activity.window.navigationBarColor)}")
	}

	// Opaque colours print as #rrggbb, the others with their alpha first.
	private fun hex(color: Int?): String {
		return when {
			color == null -> "none"
			// Masking off alpha leaves six hex digits, so 0xff336699 prints as #336699, while
			// 0x80336699 prints as #80336699.
			Color.alpha(color) == 255 -> String.format("#%06x", color and 0xffffff)
			else -> String.format("#%08x", color)
		}
	}
}
