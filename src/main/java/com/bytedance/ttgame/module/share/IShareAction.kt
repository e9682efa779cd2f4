/*
 * Declares a single share operation taking an Activity, a TTShareModel and a withAnchor flag.
 */
package com.bytedance.ttgame.module.share

import android.app.Activity

import com.bytedance.ttgame.module.share.api.entity.TTShareModel

interface IShareAction {
    fun shareContentBehind(activity: Activity, shareModel: TTShareModel, withAnchor: Boolean)
}
