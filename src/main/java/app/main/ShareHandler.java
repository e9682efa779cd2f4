/*
 * Shares one content; BaseShareHandler checks isAvailable before each share.
 */
package app.main;

public interface ShareHandler {
    boolean share(ShareContent2 content);

    boolean isAvailable();
}
