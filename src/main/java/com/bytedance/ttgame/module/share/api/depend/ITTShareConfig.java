/*
 * Pairs the app config with the key config; SdkShareConfig implements it.
 */
package com.bytedance.ttgame.module.share.api.depend;

public interface ITTShareConfig {
    ITTShareAppConfig getAppConfig();

    ITTShareKeyConfig getKeyConfig();
}
