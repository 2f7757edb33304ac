/*
 * Robolectric tests of AppActivity and AndroidAdjustHelper against the Adjust SDK kept offline.
 * start grants permissions, fakes the device IMEI, optionally stores an attribution, then launches
 * the activity. events reads tracked events back from the SDK's package queue file, and
 * attribution joins the getters' results. tearDown resets the SDK so each test starts fresh.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustTestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * The fifteen-digit value the shadow TelephonyManager reports as device ID, expected back from
     * getImei(false).
     */
    static final String IMEI = "490154203237518";

    /** Does the host's part (permissions, IMEI, Adjust offline), then launches the app. */
    static void start(AdjustAttribution persisted) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
        if (persisted != null) {
            // The attribution is serialized into the app's private file before the activity is
            // built, so the launch below can load it.
            try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("AdjustAttribution", 0))) {
                out.writeObject(persisted);
            }
        }
        // Offline mode keeps tracked packages in the queue file instead of sending them, which is
        // what events() reads.
        Adjust.setOfflineMode(true);
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** The queued events' parameters, read once an "end" event tracked after them is queued. */
    static List<Map<String, String>> events() throws Exception {
        AndroidAdjustHelper.trackEvent("end");
        File queue = new File(RuntimeEnvironment.getApplication().getFilesDir(), "AdjustIoPackageQueue");
        // Polls up to 100 times at 100 ms, about ten seconds, because the file may appear or
        // change after trackEvent returns.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            List<Map<String, String>> events = new ArrayList<>();
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(queue))) {
                for (ActivityPackage p : (List<ActivityPackage>) in.readObject()) {
                    if (p.getPath().equals("/event")) { events.add(p.getParameters()); }
                }
            } catch (Exception notWrittenYet) {
                continue;
            }
            // Only once the last event is the end marker are all earlier events in the file; the
            // marker is removed before returning.
            if (!events.isEmpty() && events.remove(events.size() - 1).get("event_token").equals("end")) { return events; }
        }
        throw new AssertionError("the SDK queued no end event");
    }

    /** What the attribution getters return, in their order. */
    static String attribution() {
        return String.join(",", AndroidAdjustHelper.getTrackerToken(), AndroidAdjustHelper.getTrackerName(),
                AndroidAdjustHelper.getNetwork(), AndroidAdjustHelper.getCampaign(), AndroidAdjustHelper.getAdgroup(),
                AndroidAdjustHelper.getCreative(), AndroidAdjustHelper.getClickLabel(), AndroidAdjustHelper.getAttriAdid());
    }

    @After
    public void tearDown() {
        AdjustTestOptions options = new AdjustTestOptions();
        // Teardown makes the SDK drop its state, so the next test's start builds a fresh instance.
        options.teardown = true;
        options.context = RuntimeEnvironment.getApplication();
        Adjust.setTestOptions(options);
    }

    @Test
    public void trackEventQueuesItsToken() throws Exception {
        start(null);
        AndroidAdjustHelper.trackEvent("abc123");
        assertEquals("abc123", events().get(0).get("event_token"));
    }

    @Test
    public void trackPurchaseQueuesRevenueOnceForAKnownOrderId() throws Exception {
        start(null);
        AndroidAdjustHelper.trackPurchase("buy001", 1.5f, "JPY", "order-1");
        // A repeated known order ID yields one event, but the empty ID is not deduplicated, so
        // four calls queue three events: buy001, buy002, buy002.
        AndroidAdjustHelper.trackPurchase("buy001", 1.5f, "JPY", "order-1");
        AndroidAdjustHelper.trackPurchase("buy002", 2f, "USD", "");
        AndroidAdjustHelper.trackPurchase("buy002", 2f, "USD", "");
        List<Map<String, String>> events = events();
        assertEquals(3, events.size());
        assertEquals("buy001", events.get(0).get("event_token"));
        // The revenue 1.5 is queued with five decimals.
        assertEquals("1.50000", events.get(0).get("revenue"));
        assertEquals("JPY", events.get(0).get("currency"));
        assertEquals("buy002", events.get(2).get("event_token"));
    }

    @Test
    public void attributionIsEmptyUntilThereIsOne() throws Exception {
        start(null);
        // Eight getters each returning an empty string join into seven commas.
        assertEquals(",,,,,,,", attribution());
    }

    @Test
    public void attributionPersistedBeforeStartIsRead() throws Exception {
        AdjustAttribution a = new AdjustAttribution();
        a.trackerToken = "1";
        a.trackerName = "2";
        a.network = "3";
        a.campaign = "4";
        a.adgroup = "5";
        a.creative = "6";
        a.clickLabel = "7";
        a.adid = "8";
        start(a);
        assertEquals("1,2,3,4,5,6,7,8", attribution());
    }

    @Test
    public void getImeiReturnsTheDevicesImeiPlainAndHashed() throws Exception {
        start(null);
        assertEquals(IMEI, AppActivity.getImei(false));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(IMEI.getBytes("UTF-8"));
        // The hashed form is the Base64 of the MD5 digest followed by a newline.
        assertEquals(Base64.getEncoder().encodeToString(md5) + "\n", AppActivity.getImei(true));
    }
}
