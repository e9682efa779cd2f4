/*
 * Builds and shows a short custom toast, logging the given code under the share tag first.
 */
package app.main;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
    private static final String TAG = "ShareSdk";

    /**
     * Shows a short toast: the text with the icon on its left. The code tells which check raised it.
     */
    public static void showToast(Context context, int code, int iconResId, int textResId) {
        Log.i(TAG, "toast code " + code);
        // 12 dp in pixels, truncated: density 3.0 gives 36 px of padding.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setText(textResId);
        view.setTextColor(Color.WHITE);
        // White text on black at alpha 0xCC, about 80% opaque.
        view.setBackgroundColor(0xCC000000);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, padding, padding, padding);
        view.setCompoundDrawablePadding(padding);
        // The icon sits to the left of the text; an icon id of zero draws none.
        view.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
