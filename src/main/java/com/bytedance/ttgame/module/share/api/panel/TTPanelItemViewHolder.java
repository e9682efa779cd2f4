/*
 * Empty class with no fields or methods; panel items receive it in their click and view calls.
 */
package com.bytedance.ttgame.module.share.api.panel;

public class TTPanelItemViewHolder {
}
