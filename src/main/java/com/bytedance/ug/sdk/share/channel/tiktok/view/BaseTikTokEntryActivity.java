/*
 * Receives the intent returned by the TikTok open API, reports a share response to the listener
 * registered on ShareManager, and closes itself at once. onCreate builds the API from this
 * activity and calls handleIntent with this activity as handler, which is how responses reach
 * onResp. When this activity is the root of its task, the app's launcher intent is fetched before
 * finish() and started after it, so the task reopens the app rather than ending. Requests, error
 * intents and every response type other than 4 are ignored.
 */
package com.bytedance.ug.sdk.share.channel.tiktok.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.tiktok.common.model.BaseReq;
import com.bytedance.sdk.open.tiktok.common.model.BaseResp;
import com.bytedance.sdk.open.tiktok.share.Share;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

import app.main.ShareChannel;
import app.main.ShareEventListener;
import app.main.ShareManager;
import app.main.ShareResult;

public class BaseTikTokEntryActivity extends Activity implements IApiEventHandler {

    public TikTokOpenApi mTTOpenApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mTTOpenApi = TikTokOpenApiFactory.create(this);
        mTTOpenApi.handleIntent(getIntent(), this);

        // 当前Activity为启动栈底时
        Intent intent = null;
        // Only at the bottom of the task is a relaunch needed; otherwise finishing returns to the
        // activity beneath.
        if (isTaskRoot()) {
            // 获取启动器Intent
            intent = getLaunchIntentForPackage(this, getPackageName());
        }

        // finish自身
        finish();

        // finish后启动启动器Intent
        if (intent != null) {
            // Any Throwable from startActivity is swallowed; the activity is already finished
            // either way.
            try {
                startActivity(intent);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // nothing to do
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.getType()) {
            // 分享结果
            case 4:
                Share.Response resp = (Share.Response)baseResp;
                ShareEventListener eventListener = ShareManager.getInstance().getShareEventListener();
                // With no listener registered the result is dropped and the activity finished, and
                // ShareManager is not reset on this path.
                if (eventListener == null) {
                    finish();
                    return;
                }

                ShareChannel channel = ShareManager.getInstance().getShareChannel();
                ShareResult shareResult = new ShareResult(TTShareResult.ERROR_SDK_UNKNOWN, channel);
                // Example mapping: errorCode 0 gives 10000, -2 gives 10001, any other value such
                // as -1 gives 10002; the untouched code, extras and message are copied alongside.
                if(resp.errorCode == 0){
                    shareResult.errorCode = TTShareResult.SHARE_SUCCESS;
                }else if(resp.errorCode == -2){
                    shareResult.errorCode = TTShareResult.SHARE_CANCEL;
                }else{
                    shareResult.errorCode = TTShareResult.SHARE_FAILED;
                }
                shareResult.detailErrorCode = resp.errorCode;
                shareResult.extraBundle = resp.extras;
                shareResult.errorMsg = resp.errorMsg;

                eventListener.onShareResult(shareResult);

                // Reset runs only after the listener returns, so the channel read above and any
                // manager state are still current during the callback.
                ShareManager.getInstance().reset();

                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorIntent(Intent intent) {
        // nothing to do
    }

    /**
     * 获取给定应用的启动器Intent
     *
     * @param context     Context
     * @param packageName 包名
     * @return Intent
     */
    private Intent getLaunchIntentForPackage(Context context, String packageName) {
        // Returns null when the package has no launch activity; otherwise it takes
        // PackageManager's launch intent, adds CATEGORY_LAUNCHER if absent, clears the explicit
        // package and adds FLAG_ACTIVITY_RESET_TASK_IF_NEEDED.
        PackageManager packageManager = context.getPackageManager();

        // 获取启动器Intent
        Intent intentToResolve = packageManager.getLaunchIntentForPackage(packageName);

        if (intentToResolve == null) {
            return null;
        }

        // 添加CATEGORY_LAUNCHER标识符
        if (!intentToResolve.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            intentToResolve.addCategory(Intent.CATEGORY_LAUNCHER);
        }

        // 清除Package Name
        intentToResolve.setPackage(null);

        // 添加FLAG_ACTIVITY_RESET_TASK_IF_NEEDED标识符
        intentToResolve.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        return intentToResolve;
    }
}
