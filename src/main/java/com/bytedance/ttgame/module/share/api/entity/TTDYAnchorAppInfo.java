/*
 * Empty class with no fields or methods; TTShareModel only keeps a reference to one.
 */
package com.bytedance.ttgame.module.share.api.entity;

public class TTDYAnchorAppInfo {
}
