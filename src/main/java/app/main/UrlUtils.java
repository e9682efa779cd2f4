package app.main;

public class UrlUtils {

    public static boolean isHttpUrl(String url) {
        // A string shorter than the prefix gives false; url must not be null.
        return url.regionMatches(true, 0, "http://", 0, 7)
                || url.regionMatches(true, 0, "https://", 0, 8);
    }
}
