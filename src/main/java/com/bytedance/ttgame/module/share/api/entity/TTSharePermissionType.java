/*
 * Permission stage passed to onPermissionGrantedEvent: shown, denied or granted.
 */
package com.bytedance.ttgame.module.share.api.entity;

public enum TTSharePermissionType {
    SHOW,
    DENIED,
    GRANTED
}
