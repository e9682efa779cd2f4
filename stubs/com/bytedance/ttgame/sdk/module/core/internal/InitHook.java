/*
 * Stand-in for the game SDK host's init hook, which cannot be had here: the host calls onInit on
 * each module it creates.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;

public interface InitHook {

    void onInit(Context context, SdkConfig sdkConfig);
}
