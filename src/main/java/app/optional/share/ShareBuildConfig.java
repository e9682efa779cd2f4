/*
 * Compile-time constants for this share module build: release type with debug off, the i18n
 * region, version strings, implementation package name and an integer SDK type.
 */
package app.optional.share;

public final class ShareBuildConfig { 
  public static final boolean DEBUG_ENABLED = false; 
  
  public static final String BUILD_TYPE = "release"; 
  
  public static final String REGION = "i18n"; 
  
  public static final String SDK_VERSION = "2.8.0-alpha114"; 
  
  public static final String SDK_VERSION_NAME = "2.8.0-alpha114"; 
  
  public static final String IMPL_PACKAGE = "com.bytedance.ttgame.module.share.impl"; 
  
  public static final int SDK_TYPE = 1; 
}
