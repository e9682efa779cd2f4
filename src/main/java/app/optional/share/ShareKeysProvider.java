/*
 * Adapts an ITTShareKeyConfig to ShareKeysSupplier: getShareKeys returns that config's keys JSON
 * on each call, or null when constructed with a null config.
 */
package app.optional.share;

import com.bytedance.ttgame.module.share.api.depend.ITTShareKeyConfig;

import app.main.ShareKeysSupplier;

import org.json.JSONObject;

public class ShareKeysProvider implements ShareKeysSupplier {
    private ITTShareKeyConfig keyConfig;
    public ShareKeysProvider(ITTShareKeyConfig keyConfig){
        this.keyConfig = keyConfig;
    }

    @Override
    public JSONObject getShareKeys() {
        return keyConfig != null ? keyConfig.getKeys() : null;
    }
}
