/*
 * Stand-in for the game SDK host's login settings, which cannot be had here. The host (or a run)
 * sets the login way and the Douyin (Aweme) account name; both are null until set.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

public final class GameSdkConfig {

    private static volatile String sLoginWay;
    private static volatile String sAwemeName;

    private GameSdkConfig() {
    }

    public static String getLoginWay() {
        return sLoginWay;
    }

    public static void setLoginWay(String loginWay) {
        sLoginWay = loginWay;
    }

    public static String getAwemeName() {
        return sAwemeName;
    }

    public static void setAwemeName(String awemeName) {
        sAwemeName = awemeName;
    }
}
