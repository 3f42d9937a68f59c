// Stand-in for the uni-app runtime's UTSAndroid: only the current entry activity is kept.
package io.dcloud.uts

import android.app.Activity

object UTSAndroid {
	// Set by the entry activity while it lives.
	internal var uniActivity: Activity? = null

	fun getUniActivity(): Activity? {
		return uniActivity
	}
}
