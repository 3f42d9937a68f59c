/*
 * Exposes the hook's onCreate under a ByJs name, and only forwards the call.
 */
package uts.sdk.modules.dragonRiseWindowBackground

import android.app.Application

open class WindowBackgroundHookByJs : WindowBackgroundHook() {
	fun onCreateByJs(application: Application): Unit {
		onCreate(application)
	}
}
