/*
 * Something content can be shared to, with an enabled check.
 */
package app.main;

public interface ShareTarget {
    boolean share(ShareContent2 content);

    boolean isEnable();
}
