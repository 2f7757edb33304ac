/*
 * Reads the device ID from TelephonyManager and can replace it with the Base64 of its MD5 hash.
 * init must supply a Context before getImei is called.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.telephony.TelephonyManager;

public class ImeiHelper {
    private Context mContext;
    private String mImei;

    public void init(Context context) { mContext = context; }

    /**
     * encryptがtrueの場合はMD5ハッシュをBase64にして返す。
     */
    public String getImei(boolean encrypt) {

        // The ID is queried again on every call, and mImei is overwritten each time.
        mImei = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        String imei = mImei;

        if (encrypt) {
            HashEncrypter hashEncrypter = new HashEncrypter("MD5");
            // If getDeviceId returned null, the hashing step fails inside toHashValue and the
            // result here is null.
            imei = hashEncrypter.getBase64Hashed(imei);
        }

        return imei;
    }
}
