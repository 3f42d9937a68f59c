/*
 * Helpers shared by the Robolectric tests. They start the entry activity through its whole
 * lifecycle, force a frame on the paused main looper, and read the decor's background colour. A
 * test calls launch or launchPastSplash, changes settings, calls draw, and only then reads the
 * colour, because colour changes show up only after a frame has run.
 */
package uts.sdk.modules.dragonRiseWindowBackground

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import io.dcloud.PandoraEntryActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

// The application from the manifest has run by now; this starts the entry activity as the host does.
fun launch(): ActivityController<PandoraEntryActivity> {
	// setup() takes the activity through create, start, postCreate, resume and visible, so it has
	// a window and a decor view when this returns.
	return Robolectric.buildActivity(PandoraEntryActivity::class.java).setup()
}

// A layout request makes the next frame a whole traversal, its pre-draw pass included.
fun draw(activity: Activity) {
	activity.window.decorView.requestLayout()
	// The frame is scheduled for a later time, so the looper's clock is moved forward instead of
	// only running the tasks that are already due.
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}

fun decorColor(activity: Activity): Int? {
	// This gives null when the decor has no background or its background is not a plain colour
	// drawable.
	return (activity.window.decorView.background as? ColorDrawable)?.color
}

// The entry activity once the app's first page is ready and the splash is closed.
fun launchPastSplash(): PandoraEntryActivity {
	val activity = launch().get()
	// The splash view is removed here, so the decor's own background is what a test then sees.
	activity.closeSplash()
	return activity
}
