/*
 * Stand-in for the game SDK host's log levels, which cannot be had here.
 */
package com.bytedance.ttgame.sdk.module.core.internal.alog;

public enum Level {
    DEBUG, INFO, WARN, ERROR
}
