/*
 * Callback taking one activity result: request code, result code and data intent.
 */
package app.main;

import android.content.Intent;

public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
