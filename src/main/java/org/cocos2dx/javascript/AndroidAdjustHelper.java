/*
 * Wraps the Adjust SDK's static API. trackEvent and trackPurchase build an AdjustEvent from a
 * token and pass it to Adjust.trackEvent. Each get* attribution method fetches the current
 * attribution and returns one of its fields. Separately, it stores an advertising ID string that
 * setAaid writes and getAaid reads back; nothing in this class fills that value in itself.
 */
package org.cocos2dx.javascript;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEvent;

public class AndroidAdjustHelper {
    /**
     * setAaid()で設定される。
     */
    private static String mAAID = "";

    /**
     * The constructor is private so the class is never instantiated; callers use only its static
     * methods.
     */
    private AndroidAdjustHelper() {}

    public static synchronized void setAaid(String aaid) {
        mAAID = aaid;
    }

    public static String getAaid() {
        return mAAID;
    }

    /**
     * イベントトラッキング
     * @param eventToken
     */
    public static void trackEvent(String eventToken) {
        AdjustEvent event = new AdjustEvent(eventToken);
        Adjust.trackEvent(event);
    }

    /**
     * 課金イベントトラッキング
     * @param eventToken
     * @param revenue
     * @param currency
     * @param orderId
     */
    public static void trackPurchase(String eventToken, float revenue, String currency, String orderId) {
        AdjustEvent event = new AdjustEvent(eventToken);
        // The revenue amount is sent together with the currency code given by the caller.
        event.setRevenue(revenue, currency);
        // The order ID is attached only when it is non-null and non-empty; otherwise the event
        // carries revenue with no order ID.
        if (orderId != null && orderId.length() > 0) { event.setOrderId(orderId); }
        Adjust.trackEvent(event);
    }

    /**
     * アトリビューション情報
     * 未取得の場合は空文字を返す。
     */
    public static String getTrackerToken() {
        // The empty string is kept only when Adjust has no attribution yet; once attribution
        // exists, trackerToken is returned as stored, and it may itself be null.
        String ret = "";
        AdjustAttribution attr = Adjust.getAttribution();
        if (attr != null) { ret = attr.trackerToken; }
        return ret;
    }
    /**
     * Follows the same pattern as getTrackerToken, and so do the other getters: a fresh
     * Adjust.getAttribution() call each time, "" when it is null, otherwise the raw field.
     */
    public static String getTrackerName() {
        String ret = "";
        AdjustAttribution attr = Adjust.getAttribution();
        if (attr != null) { ret = attr.trackerName; }
        return ret;
    }
    public static String getNetwork() {
        String ret = "";
        AdjustAttribution attr = Adjust.getAttribution();
        if (attr != null) { ret = attr.network; }
        return ret;
    }
    public static String getCampaign() {
        String ret = "";
        AdjustAttribution attr = Adjust.getAttribution();
        if (attr != null) { ret = attr.campaign; }
        return ret;
    }
    public static String getAdgroup() {
        String ret = "";
        AdjustAttribution attr = Adjust.getAttribution();
        if (attr != null) { ret = attr.adgroup; }
        return ret;
    }
    public static String getCreative() {
        String ret = "";
        AdjustAttribution attr = Adjust.getAttribution();
        if (attr != null) { ret = attr.creative; }
        return ret;
    }
    public static String getClickLabel() {
        String ret = "";
        AdjustAttribution attr = Adjust.getAttribution();
        if (attr != null) { ret = attr.clickLabel; }
        return ret;
    }
    public static String getAttriAdid() {
        String ret = "";
        AdjustAttribution attr = Adjust.getAttribution();
        if (attr != null) { ret = attr.adid; }
        return ret;
    }
}
