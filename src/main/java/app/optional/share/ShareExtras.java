package app.optional.share;

import com.bytedance.sdk.open.tiktok.base.AnchorObject;
import com.bytedance.sdk.open.tiktok.base.MicroAppInfo;

import java.util.ArrayList;

/**
 * ShareSDK 分享信息额外属性
 */
public class ShareExtras {

  private String state; // 透传给抖音侧分享状态
  private MicroAppInfo microAppInfo; // 分享携带的小程序信息
  private ArrayList<String> hashTags; // 分享内容中携带的tags
  private AnchorObject anchorInfo; // 分享锚点信息

  /**
   * 获取抖音标签的列表
   *
   * @return 标签列表
   */
  public ArrayList<String> getHashTagList() {
    return hashTags;
  }

  /**
   * 设置抖音分享标签列表
   *
   * @param hashTags 标签列表
   */
  public void setHashTagList(ArrayList<String> hashTags) {
    this.hashTags = hashTags;
  }

  /**
   * 获取小程序类型信息
   *
   * @return 小程序类型信息
   */
  public MicroAppInfo getMicroAppInfo() {
    return microAppInfo;
  }

  /**
   * 设置小程序信息
   *
   * @param microAppInfo 小程序信息
   */
  public void setMicroAppInfo(MicroAppInfo microAppInfo) {
    this.microAppInfo = microAppInfo;
  }

  /**
   * 透传给抖音侧的字符串状态
   *
   * @return 状态
   */
  public String getState() {
    return state;
  }

  /**
   * 设置给抖音侧的字符串状态
   *
   * @param state 状态
   */
  public void setState(String state) {
    this.state = state;
  }

  /**
   * 获取分享锚点信息
   *
   * @return 锚点信息
   */
  public AnchorObject getAnchorInfo() {
    return anchorInfo;
  }

  /**
   * 设置分享锚点信息
   * @param anchorInfo 抖音锚点信息
   */
  public void setAnchorInfo(AnchorObject anchorInfo) {
    this.anchorInfo = anchorInfo;
  }
}
