/*
 * Stand-in for the game SDK host's build-flavor check, which cannot be had here. This build's
 * flavor is "i18n", so it answers false until the host (or a run) sets otherwise.
 */
package com.bytedance.ttgame.framework.module.util;

public final class FlavorUtilKt {

    private static volatile boolean sCnFlavor;

    private FlavorUtilKt() {
    }

    public static boolean isCnFlavor() {
        return sCnFlavor;
    }

    public static void setCnFlavor(boolean cnFlavor) {
        sCnFlavor = cnFlavor;
    }
}
