/*
 * Executor type whose shared DEFAULT instance hands each non-null Runnable to ThreadUtils.execute
 * and silently drops a null one.
 */
package com.bytedance.ug.sdk.deeplink.interfaces;

import app.optional.share.ThreadUtils;

import java.util.concurrent.Executor;

public interface IExecutor extends Executor {
    IExecutor DEFAULT = new IExecutor() {
        @Override
        public void execute(Runnable runnable) {
            if (runnable != null) {
                ThreadUtils.execute(runnable);
            }
        }
    };
}
