package uts.sdk.modules.dragonRiseWindowBackground;

public final class R {
    private R() {
    }
}
