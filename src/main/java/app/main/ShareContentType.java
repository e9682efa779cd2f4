/*
 * Content kinds BaseShareHandler switches on; ALL tries every kind in turn.
 */
package app.main;

public enum ShareContentType {
    ALL, TEXT, FILE, IMAGE, VIDEO, MINI_APP, TEXT_IMAGE, H5, LINK, AUDIO, UNSUPPORTED
}
