/*
 * Exposes generated BuildConfig constants: the app counts as the product environment only when the
 * flavor is exactly "pro", and the version code, version name and debug flag are passed through.
 */
package org.cocos2dx.javascript;

import jp.co.quarovex.android.docokano.BuildConfig;

public class AndroidBundleHelper {
  private AndroidBundleHelper() {}

  public static boolean isEnvProduct() {return BuildConfig.FLAVOR.equals("pro");}

  public static int getAppVersion() {return BuildConfig.VERSION_CODE;}

  public static String getVersionName() {return BuildConfig.VERSION_NAME;}

  public static boolean isDebugBuild() {return BuildConfig.DEBUG;}
}
