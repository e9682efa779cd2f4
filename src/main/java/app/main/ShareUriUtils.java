package app.main;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class ShareUriUtils {

    /**
     * A Uri another app can read for a local file: the module's FileProvider one, else a file Uri.
     */
    public static Uri getFileUri(Context context, String path, boolean isVideo) {
        Uri uri = FileProviderUtils.getUriForPath(path);
        return uri != null ? uri : Uri.fromFile(new File(path));
    }
}
