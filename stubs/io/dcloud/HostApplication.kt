// Stand-in for the uni-app runtime's application: at start it creates the hooks that the app's
// build names and hands each the application.
package io.dcloud

import android.app.Application
import com.albezo.DragonRiseERP.BuildConfig
import io.dcloud.uts.UTSAndroidHookProxy

open class HostApplication : Application() {
	override fun onCreate() {
		super.onCreate()
		for (name in BuildConfig.UTSHooksClassArray) {
			val hook = Class.forName(name).getDeclaredConstructor().newInstance() as UTSAndroidHookProxy
			hook.onCreate(this)
		}
	}
}
