/*
 * Robolectric test of the launcher. The scan button is visible, both permissions are requested
 * together in a fixed order, and the Text and SMS buttons start their forms.
 */
package com.torlabex.barcode.scanner.qrcode.reader.generator;

import android.Manifest;

import com.torlabex.barcode.scanner.qrcode.reader.generator.CodeCreatorActivity.QRCodeSMS;
import com.torlabex.barcode.scanner.qrcode.reader.generator.CodeCreatorActivity.QRCodeText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsScanAsksPermissionsAndOpensBothForms() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.findViewById(R.id.btn_scan).isShown());
        // Robolectric grants neither permission by default, so both must appear in the last
        // request, in this order.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadow.getLastRequestedPermission().requestedPermissions);

        activity.findViewById(R.id.btn_text).performClick();
        // getNextStartedActivity consumes the intent it returns, so the next check sees only the
        // SMS button's start.
        assertEquals(QRCodeText.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_sms).performClick();
        assertEquals(QRCodeSMS.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
