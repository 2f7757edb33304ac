/*
 * Hashes strings with a MessageDigest chosen by algorithm name and renders the digest as lowercase
 * hex or Base64. Each get*Hashed call runs toHashValue and then an encoder, and a null digest
 * passes through both encoders as null.
 */
package org.cocos2dx.javascript;

import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashEncrypter {
    private static final String TAG = "HashEncrypter";

    MessageDigest md = null;

    public HashEncrypter(String algorithm) {
        try {
            // If the algorithm is unknown, md stays null; toHashValue then fails inside its try
            // block and returns null.
            md = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Failed new HashEncrypter. e = ", e);
        }
    }

    public String getHexHashed(String str) {
        return toEncryptedHexString(toHashValue(str));
    }

    public String getBase64Hashed(String str) {
        return toEncryptedBase64String(toHashValue(str));
    }

    public String toEncryptedHexString(byte[] encryptOctets) {
        if (encryptOctets == null) { return null; }
        StringBuilder sb = new StringBuilder();
        for (byte octet : encryptOctets) {
            // The mask undoes sign extension: byte 0xA3 is -93, and -93 >> 4 is 0xFFFFFFFA, which
            // & 0xF turns into 10, written as 'a'; the low nibble 3 gives '3', producing "a3".
            int firstDigit = (octet >> 4) & 0xF;
            int secondDigit = octet & 0xF;
            sb.append(Character.forDigit(firstDigit, 16));
            sb.append(Character.forDigit(secondDigit, 16));
        }
        return sb.toString();
    }

    public String toEncryptedBase64String(byte[] encryptOctets) {
        if (encryptOctets == null) { return null; }
        // Base64.DEFAULT adds line breaks, so the result ends with a newline.
        return Base64.encodeToString(encryptOctets, Base64.DEFAULT);
    }

    public byte[] toHashValue(String str) {
        byte[] retBytes = null;
        try {
            md.update(str.getBytes("UTF-8"));
            // digest() also resets md, so the same instance can hash the next string without
            // leftover input.
            retBytes = md.digest();
        } catch (Exception e) {
            Log.e(TAG, "Failed toHashValue. e = ", e);
        }
        return retBytes;
    }
}
