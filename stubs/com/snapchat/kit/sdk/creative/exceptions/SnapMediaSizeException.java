/*
 * Stand-in for Snap Creative Kit's media size error, which cannot be had here: a file larger than
 * SnapMediaFactory takes.
 */
package com.snapchat.kit.sdk.creative.exceptions;

public class SnapMediaSizeException extends Exception {

    public SnapMediaSizeException(String message) {
        super(message);
    }
}
