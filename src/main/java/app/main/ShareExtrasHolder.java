/*
 * Holds one untyped extras object for a share's content.
 */
package app.main;

public class ShareExtrasHolder {
    private Object extras;

    public void setExtras(Object extras) {
        this.extras = extras;
    }

    public Object getExtras() {
        return extras;
    }
}
