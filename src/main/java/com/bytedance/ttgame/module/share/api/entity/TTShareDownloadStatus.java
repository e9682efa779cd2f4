/*
 * Download stage reported through TTShareEventCallback.onDownloadEvent: started, succeeded, failed
 * or canceled.
 */
package com.bytedance.ttgame.module.share.api.entity;

public enum TTShareDownloadStatus {
    START,
    SUCCESS,
    FAILED,
    CANCELED
}
