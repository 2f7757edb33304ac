/*
 * Runs the start-up path end to end and prints what each helper returns: the activity is launched
 * through AppActivityTest.start, events are tracked, then the queued events, attribution, aaid,
 * build values and IMEI are read back. It asserts nothing, so it fails only on an exception.
 */
package org.cocos2dx.javascript;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: launches AppActivity as Android would, then makes the calls that the game's scripts make. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        AppActivityTest.start(null);
        AndroidAdjustHelper.trackEvent("abc123");
        AndroidAdjustHelper.trackPurchase("buy001", 1.5f, "JPY", "order-1");
        AndroidAdjustHelper.trackPurchase("buy002", 2f, "USD", "");
        // events() tracks and strips its own end marker, so this prints three events: abc123,
        // buy001 and buy002.
        for (Map<String, String> event : AppActivityTest.events()) {
            System.out.println("queued event: " + event.get("event_token") + " " + event.get("revenue") + " " + event.get("currency"));
        }
        System.out.println("attribution: [" + AppActivityTest.attribution() + "]");
        AndroidAdjustHelper.setAaid("aaid-1");
        System.out.println("aaid: " + AndroidAdjustHelper.getAaid());
        System.out.println("build: product " + AndroidBundleHelper.isEnvProduct() + ", version " + AndroidBundleHelper.getAppVersion()
                + " " + AndroidBundleHelper.getVersionName() + ", debug " + AndroidBundleHelper.isDebugBuild());
        // getImei relies on the helper created when start launched the activity.
        System.out.println("imei: " + AppActivity.getImei(false) + ", encrypted: " + AppActivity.getImei(true));
    }
}
