/*
 * How the app was launched in the current foreground session: not by a recorded uri, by an
 * http(s) app link, or by a custom scheme that carries the zlink parameter.
 */
package app.optional.share;

public enum UriType {
    ILLEGAL,
    APP_LINKS,
    URI_SCHEME
}
