/*
 * Checks the window-background guard on the entry activity. By default the decor is dark. It is
 * light when dark is turned off, and a stored colour wins over either. With the splash up the
 * decor takes the splash's colour, and the bottom safe-area colour goes only to an opaque
 * navigation bar. Each test launches through the shared helpers and changes settings through the
 * JavaScript-facing functions. It then draws a frame, so the guard's pre-draw pass runs before the
 * assertion. Shared top-level state is cleared after every test.
 */
package uts.sdk.modules.dragonRiseWindowBackground

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Looper
import io.dcloud.feature.internal.splash.SplashView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class WindowBackgroundTest {
	/**
	 * This is the colour that every test expects when no colour is stored or a stored one can't be
	 * read.
	 */
	private val dark = Color.parseColor("#121212")

	// Both are top-level values that outlive a test in the sandbox. They are cleared after each test,
	// because the application's hook has already set them by the time a test's @Before runs.
	@After
	fun reset() {
		preferences = null
		displayRuntimeReady = false
	}

	@Test
	fun hookAtStartShowsSplashColourThenDark() {
		val activity = launch().get()
		draw(activity)
		// While the splash child is attached, the decor's own background is expected to match the
		// splash colour. It turns dark only after the splash is closed.
		assertEquals(SplashView.COLOR, decorColor(activity))
		activity.closeSplash()
		draw(activity)
		assertEquals(dark, decorColor(activity))
	}

	@Test
	@Config(application = Application::class)
	fun hookByJsAttachesToTheCurrentEntryActivity() {
		// A plain Application replaces the manifest's here, so no hook runs at start. The guard
		// can only come from onCreateByJs, which must find the activity that is already resumed.
		// idle() then runs whatever that call queued on the main looper.
		val activity = launchPastSplash()
		WindowBackgroundHookByJs().onCreateByJs(activity.application)
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(dark, decorColor(activity))
	}

	@Test
	fun darkFalseGivesLight() {
		val activity = launchPastSplash()
		setWindowBackgroundDarkByJs(false)
		draw(activity)
		assertEquals(Color.parseColor("#f5f5f5"), decorColor(activity))
	}

	@Test
	fun storedColourWinsOverDark() {
		val activity = launchPastSplash()
		setWindowBackgroundDarkByJs(true)
		// The dark flag is set first on purpose, so the colour overrides it and does not just win
		// by being the only setting.
		setWindowBackgroundColorByJs("#336699")
		draw(activity)
		assertEquals(Color.parseColor("#336699"), decorColor(activity))
	}

	@Test
	fun bottomSafeAreaColourGoesToAnOpaqueNavigationBar() {
		val activity = launchPastSplash()
		setBottomSafeAreaColorByJs("#ff8800")
		draw(activity)
		// Edge-to-edge makes the bar transparent, and the guard leaves it so.
		assertEquals(Color.TRANSPARENT, activity.window.navigationBarColor)
		// Once the bar is opaque, the next frame gives it the stored bottom colour. The decor
		// stays dark because no window colour was stored.
		optOutOfEdgeToEdge(activity)
		draw(activity)
		assertEquals(Color.parseColor("#ff8800"), activity.window.navigationBarColor)
		assertEquals(dark, decorColor(activity))
	}

	// The rules the jobs rest on.

	@Test
	fun opaqueNavigationBarTakesTheWindowColourWhenNoneIsStored() {
		val activity = launchPastSplash()
		optOutOfEdgeToEdge(activity)
		draw(activity)
		// With no bottom colour stored, the bar mirrors the decor's colour, here the dark default.
		assertEquals(dark, activity.window.navigationBarColor)
	}

	@Test
	fun activityOfAnotherClassGetsNoGuard() {
		// The guard attaches only to the entry activity's class, so a plain Activity keeps
		// whatever its theme draws.
		val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
		draw(activity)
		assertNotEquals(dark, decorColor(activity))
	}

	@Test
	fun unreadableColoursFallBackToTheDefaults() {
		val activity = launchPastSplash()
		optOutOfEdgeToEdge(activity)
		// A string that doesn't parse as a colour is treated like no stored value, for both the
		// decor and the bar.
		setWindowBackgroundColorByJs("not a colour")
		setBottomSafeAreaColorByJs("not a colour")
		draw(activity)
		assertEquals(dark, decorColor(activity))
		assertEquals(dark, activity.window.navigationBarColor)
	}

	@Test
	fun destroyedActivityGuardLeavesTheObserver() {
		val controller = launch()
		val activity = controller.get()
		activity.closeSplash()
		// The observer is taken before destroy, so the pre-draw pass the guard listened on can be
		// fired by hand afterwards.
		val observer = activity.window.decorView.viewTreeObserver
		controller.destroy()
		setWindowBackgroundColorByJs("#336699")
		observer.dispatchOnPreDraw()
		assertNotEquals(Color.parseColor("#336699"), decorColor(activity))
	}

	// A window whose theme opts out of edge-to-edge keeps an opaque navigation bar.
	private fun optOutOfEdgeToEdge(activity: Activity) {
		// The private Window field is set by reflection, and then the bar is given an opaque
		// colour so the guard is allowed to repaint it.
		ReflectionHelpers.setField(activity.window, "mEdgeToEdgeEnforced", false)
		activity.window.navigationBarColor = Color.BLACK
	}
}
