/*
 * Robolectric tests for ResultActivity. For each payload type they decode the QR code shown on
 * screen back to the expected formatted text, check that a JPEG is saved under savePath and named
 * from currentDateandTime, and check the history row's type and image name. The share test checks
 * that the same file is sent as image/jpeg through a content URI of the app's provider.
 */
package com.torlabex.barcode.scanner.qrcode.reader.generator.CodeCreatorActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torlabex.barcode.scanner.qrcode.reader.generator.Bean.BeanQRCodeCreate;
import com.torlabex.barcode.scanner.qrcode.reader.generator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    /**
     * The extras are read as key, value pairs, so an odd count would index past the end at
     * extras[i + 1].
     */
    private static ResultActivity show(String where, String... extras) {
        Intent intent = new Intent().putExtra("where", where);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    /**
     * Takes the bitmap from dis_image and turns its ARGB pixels into luminance with
     * RGBLuminanceSource. It then decodes with a QR-only reader, which throws when no code is
     * found and so fails the test.
     */
    private static String decodeShownCode(ResultActivity activity) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.dis_image)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void eachPayloadIsShownSavedAndRecorded() throws Exception {
        ResultActivity[] results = {
                show("QRCode_Text", "text", "hello"),
                show("QRCode_phone", "number", "12345"),
                show("QRCode_SMS", "number", "12345", "text", "Hi"),
                show("QRCode_Location", "longitude", "7.5", "latitude", "46.9"),
                show("QRCode_Email", "email", "a@b.org", "subject", "S", "message", "M"),
                show("QRCode_contact", "name", "Ann", "email", "a@b.org", "number", "12345", "address", "Main St 1")};
        // Each row pairs the expected history type with the text the code must carry. For example,
        // the SMS payload must read "Phone: 12345\nMessage: Hi".
        String[][] expected = {
                {"Text", "hello"},
                {"Phone", "Phone: 12345"},
                {"SMS", "Phone: 12345\nMessage: Hi"},
                {"Location", "Longitude: 7.5\nLatitude: 46.9"},
                {"Email", "Email To: a@b.org\nSubject: S\nMessage: M"},
                {"Contact", "Name: Ann\nEmail: a@b.org\nPhone: 12345\nAddress: Main St 1"}};
        // All six screens in this test write to one database, so the history is read once through
        // the first screen. Row i is expected to match screen i, in creation order.
        ArrayList<BeanQRCodeCreate> history = results[0].db_qrCodeCreateHistory.selectAllCreateCodeHistoryDetail();
        assertEquals(expected.length, history.size());
        for (int i = 0; i < expected.length; i++) {
            ResultActivity result = results[i];
            assertEquals(expected[i][1], decodeShownCode(result));
            byte[] jpeg = Files.readAllBytes(new File(result.savePath, result.currentDateandTime + ".jpg").toPath());
            // A JPEG file starts with the bytes FF D8, so these two checks show the saved file is
            // a JPEG and not just some file.
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);
            assertEquals(expected[i][0], history.get(i).getQRCodeType());
            // The row's image name must equal the saved file's name, which ties each history
            // record to its image.
            assertEquals(result.currentDateandTime + ".jpg", history.get(i).getQRCodeImageName());
        }
    }

    @Test
    public void shareSendsTheSavedJpegThroughTheProvider() throws Exception {
        ResultActivity result = show("QRCode_Text", "text", "share me");
        result.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.torlabex.barcode.scanner.qrcode.reader.generator.provider", uri.getAuthority());
        byte[] saved = Files.readAllBytes(new File(result.savePath, result.currentDateandTime + ".jpg").toPath());
        // Reading the URI through the content resolver and comparing the bytes proves the provider
        // serves exactly the saved file. The test assumes a single read fills the buffer.
        try (InputStream in = result.getContentResolver().openInputStream(uri)) {
            byte[] shared = new byte[saved.length];
            assertEquals(saved.length, in.read(shared));
            assertArrayEquals(saved, shared);
        }
    }
}
