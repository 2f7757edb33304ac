/*
 * Checks HashEncrypter against a known MD5 digest, and AndroidBundleHelper against the build
 * values it reports.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void hashEncrypterGivesTheMd5InHexAndBase64() {
        // MD5("abc") from RFC 1321's test suite.
        HashEncrypter md5 = new HashEncrypter("MD5");
        assertEquals("900150983cd24fb0d6963f7d28e17f72", md5.getHexHashed("abc"));
        // The same 16 digest bytes in Base64; the helper's output ends with a newline.
        assertEquals("kAFQmDzST7DWlj99KOF/cg==\n", md5.getBase64Hashed("abc"));
    }

    @Test
    public void bundleHelperGivesTheCommittedBuild() {
        // These values follow the committed build config: production, version code 3, name 1.0.0,
        // not debug.
        assertTrue(AndroidBundleHelper.isEnvProduct());
        assertEquals(3, AndroidBundleHelper.getAppVersion());
        assertEquals("1.0.0", AndroidBundleHelper.getVersionName());
        assertFalse(AndroidBundleHelper.isDebugBuild());
    }
}
