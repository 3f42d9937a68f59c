// Stand-in for the uni-app runtime's hook interface: the runtime creates each class named in
// BuildConfig.UTSHooksClassArray and calls onCreate(application) when the app starts.
package io.dcloud.uts

import android.app.Application

interface UTSAndroidHookProxy {
	fun onCreate(application: Application)
}
