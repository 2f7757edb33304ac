/*
 * Runs the app's activity: onCreate stores a new ImeiHelper in a static field, then starts the
 * Adjust SDK in production or sandbox mode as AndroidBundleHelper.isEnvProduct() says, and
 * onResume and onPause forward to Adjust. The static getImei delegates to that helper, which stays
 * null until onCreate has run.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

public class AppActivity extends Activity {
    /** Adjustのアプリトークン。アプリのものに置き換える。 */
    private static final String ADJUST_APP_TOKEN = "abcdefghijkl";

    private static ImeiHelper mImeiHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImeiHelper = new ImeiHelper();
        mImeiHelper.init(this);
        String environment = AndroidBundleHelper.isEnvProduct() ? AdjustConfig.ENVIRONMENT_PRODUCTION : AdjustConfig.ENVIRONMENT_SANDBOX;
        Adjust.onCreate(new AdjustConfig(this, ADJUST_APP_TOKEN, environment));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause();
    }

    public static String getImei(boolean encrypt) {
        return mImeiHelper.getImei(encrypt);
    }
}
