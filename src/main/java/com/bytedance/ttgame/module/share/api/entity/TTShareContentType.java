/*
 * Kinds of share content; TTShareModel starts at ALL, and the builder switches to the others.
 */
package com.bytedance.ttgame.module.share.api.entity;

public enum TTShareContentType {
    ALL,
    TEXT,
    FILE,
    IMAGE,
    VIDEO,
    MINI_APP,
    TEXT_IMAGE,
    H5
}
