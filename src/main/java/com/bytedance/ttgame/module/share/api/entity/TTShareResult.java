/*
 * Reports the outcome of one share attempt. The constructor sets only errorCode and shareType; the
 * other public fields start at 0 or null and are filled in directly by whoever builds the result.
 * errorCode takes one of the constants below: 10000 to 10002 for basic success, cancel and
 * failure, 100xx for data and content errors grouped in tens by content kind, and 110xx for
 * authorization and login errors on the share target side.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.os.Bundle;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

public class TTShareResult {

    /*
     * *************** 基础 *****************
     */
    public static final int SHARE_SUCCESS = 10000;
    /**
     * Success, cancel and failure sit next to each other, so any code other than 10000 is not a
     * success.
     */
    public static final int SHARE_CANCEL = 10001;
    public static final int SHARE_FAILED = 10002;

    /*
     * *************** 数据错误 *****************
     */
    public static final int ERROR_DATA_NULL = 10010; // Data不能为空
    /**
     * Sits in the data-error group even though it describes a missing app rather than bad input.
     */
    public static final int ERROR_SDK_APP_NOT_INSTALL = 10011; // 应用未安装

    public static final int ERROR_SDK_CONTEXT_NULL = 10012; // 传入context为空
    public static final int ERROR_SDK_DATA_NULL = 10013; // 传入的数据为空
    public static final int ERROR_SDK_UNKNOWN = 10014; // 未知错误
    public static final int ERROR_SDK_APP_VERSION_NOT_SUPPORT = 10015; // app版本不支持
    public static final int ERROR_SDK_APP_INIT_FAILED = 10016; // 第三方 sdk 初始化失败

    /**
     * From here on, each content kind takes a block of ten: the code ending in 0 means that kind
     * is not supported, and the codes after it name a missing or invalid field.
     */
    public static final int ERROR_SDK_H5_NOT_SUPPORT = 10020; // HTML不支持
    public static final int ERROR_SDK_H5_TITLE_EMPTY = 10021; // 缺少必要参数:title
    public static final int ERROR_SDK_H5_URL_EMPTY = 10022; // 缺少必要参数:url
    public static final int ERROR_SDK_H5_IMAGE_EMPTY = 10023; // 图片为空

    public static final int ERROR_SDK_IMAGE_AND_TEXT_NOT_SUPPORT = 10030; // 图文不支持
    public static final int ERROR_SDK_IMAGE_AND_TEXT_TITLE_EMPTY = 10031; // 缺少必要参数:title
    public static final int ERROR_SDK_IMAGE_AND_TEXT_URL_EMPTY = 10032; // 缺少必要参数:url

    public static final int ERROR_SDK_TEXT_NOT_SUPPORT = 10040; // Text不支持
    public static final int ERROR_SDK_TEXT_TITLE_EMPTY = 10041; // 缺少必要参数:text

    public static final int ERROR_SDK_IMAGE_NOT_SUPPORT = 10050; // 图片不支持
    public static final int ERROR_SDK_IMAGE_URL_EMPTY = 10051; // 缺少必要参数:url格式
    public static final int ERROR_SDK_IMAGE_RESP_DATA_EMPTY = 10052; //  返回数据为空
    public static final int ERROR_SDK_IMAGE_LOCAL_URL_ERROR = 10053; //  本地图片路径为空
    public static final int ERROR_SDK_IMAGE_URL_NOT_SUPPORT = 10054; // 分享 url 暂不支持

    public static final int ERROR_SDK_VIDEO_NOT_SUPPORT = 10060; // 视频格式不支持
    public static final int ERROR_SDK_VIDEO_URL_EMPTY = 10061; // 视频url不能为空
    public static final int ERROR_SDK_VIDEO_TOO_LONG = 10062; // 视频时长过长
    public static final int ERROR_SDK_VIDEO_FILE_NULL = 10063; // 视频本地文件路径

    public static final int ERROR_SDK_FILE_NOT_SUPPORT = 10070; // 不支持文件分享
    public static final int ERROR_SDK_FILE_URL_EMPTY = 10071; // 路径为空
    public static final int ERROR_SDK_FILE_NAME_EMPTY = 10072; // 文件名称为空

    /**
     * The mini-program block opens with a general data error instead of a "not supported" code.
     */
    public static final int ERROR_SDK_MINIAPP_DATA_ERROR = 10080; // 小程序
    public static final int ERROR_SDK_MINIAPP_TITLE_EMPTY = 10081; // 缺少参数: 标题
    public static final int ERROR_SDK_MINIAPP_IMAGE_EMPTY = 10082; // 缺少参数: 图片
    public static final int ERROR_SDK_MINIAPP_WEB_URL_EMPTY = 10083; // 缺少必要参数:webPageUrl
    public static final int ERROR_SDK_MINIAPP_ID_EMPTY = 10084; // 缺少必要参数:小程序id

    /**
     * Size limits have their own block, one code each for file, image and video.
     */
    public static final int ERROR_FILE_TOO_LARGE = 10090; // 文件过大分享失败
    public static final int ERROR_IMAGE_TOO_LARGE = 10091; // 图片过大分享失败
    public static final int ERROR_VIDEO_TOO_LARGE = 10092; // 视频过大分享失败

    /*
     * *********** 字节系 *****************
     */
    public static final int ERROR_BEHIND_AUTH_ERROR = 11000; // 授权失败
    /**
     * The 110xx block starts at 11000 with a general authorization failure; 11001 and 11002 narrow
     * it to create and upload permissions.
     */
    public static final int ERROR_BEHIND_OPEN_CREATE = 11001; // 获取用户创建资源权限失败
    public static final int ERROR_BEHIND_OPEN_UPLOAD = 11002; // 获取用户上传资源权限失败
    public static final int ERROR_BEHIND_NOT_TOUTIAO = 11003; // 不是字节的包名，无法分享，没开启分享开关
    public static final int ERROR_BEHIND_NOT_LOGIN_DOUYIN = 11004; // 没登录抖音

    /**
     * Holds one of the constants above; it is the only code the constructor sets.
     */
    public int errorCode;
    /**
     * Stays 0 unless assigned after construction; there is no constant for its values here.
     */
    public int detailErrorCode;
    public Bundle extraBundle;
    public String errorMsg;
    public String transaction;
    public TTShareItemType shareType;
    public TTShareModel shareModel;

    /**
     * Every field besides the two arguments keeps its Java default, so extraBundle, errorMsg,
     * transaction and shareModel are null until assigned.
     */
    public TTShareResult(int errorCode, TTShareItemType shareType) {
        this.errorCode = errorCode;
        this.shareType = shareType;

    }

    @Override
    public String toString() {
        // Prints every field; extraBundle and shareModel print through their own toString, and any
        // null field prints as null. String fields are wrapped in single quotes, so an empty
        // message shows as two quotes.
        return "TTShareResult{" +
                "errorCode=" + errorCode +
                ", detailErrorCode=" + detailErrorCode +
                ", extraBundle=" + extraBundle +
                ", errorMsg='" + errorMsg + '\'' +
                ", transaction='" + transaction + '\'' +
                ", shareType=" + shareType +
                ", shareModel=" + shareModel +
                '}';
    }
}
