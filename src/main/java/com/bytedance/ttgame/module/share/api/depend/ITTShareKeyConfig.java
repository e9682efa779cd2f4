/*
 * Supplies the share keys as one JSONObject; SdkShareConfig returns the share config's keys.
 */
package com.bytedance.ttgame.module.share.api.depend;

import org.json.JSONObject;

public interface ITTShareKeyConfig {
    JSONObject getKeys();
}
