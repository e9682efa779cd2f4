/*
 * Marker interface with no methods; TTShareItemType implements it, so share channels serve as
 * panel item types.
 */
package com.bytedance.ttgame.module.share.api;

public interface TTPanelItemType {
}
