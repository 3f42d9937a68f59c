// Stand-in for the uni-app runtime's splash: a view in a solid colour over the decor.
package io.dcloud.feature.internal.splash

import android.content.Context
import android.view.View

open class SplashView(context: Context) : View(context) {
	init {
		setBackgroundColor(COLOR)
	}

	companion object {
		const val COLOR = 0xff1e88e5.toInt()
	}
}
