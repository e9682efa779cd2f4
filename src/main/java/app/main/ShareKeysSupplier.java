/*
 * Supplies the share keys as one JSON object.
 */
package app.main;

import org.json.JSONObject;

public interface ShareKeysSupplier {
    JSONObject getShareKeys();
}
