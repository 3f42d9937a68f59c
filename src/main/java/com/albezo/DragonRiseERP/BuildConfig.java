package com.albezo.DragonRiseERP;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.albezo.DragonRiseERP";
    public static final String BUILD_TYPE = "release";
    public static final String OAK = "YOUR_APP_KEY";
    public static final int VERSION_CODE = 115;
    public static final String VERSION_NAME = "1.1.5";
    public static final String UTSVersion = "39373446363737";
    public static final String[] UTSHooksClassArray = {
			"uts.sdk.modules.dragonRiseWindowBackground.WindowBackgroundHook"
		};
}
