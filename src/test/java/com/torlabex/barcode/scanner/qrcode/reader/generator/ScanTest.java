/*
 * Robolectric tests for scanning. A synthetic NV21 frame holding a QR code, fed through the shadow
 * camera's preview callback, makes ScannedBarcode finish with the code's text. MainActivity then
 * shows that text in a dialog whose copy button fills the clipboard. A blank frame keeps the
 * scanner running, pausing releases the camera, and a cancelled scan shows no dialog.
 */
package com.torlabex.barcode.scanner.qrcode.reader.generator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /** An NV21 preview frame of the camera's preview size; with text, it shows that text's QR code. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size Y plane followed by a half-size chroma plane, so the buffer is
        // width * height * 3 / 2 bytes. For example, 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 255 makes every luminance byte white. The chroma bytes are never read, because the
        // scanner's luminance source crops only the Y plane.
        Arrays.fill(frame, (byte) 255);
        if (text != null) {
            // Encoding at the preview's own size lines each matrix cell up with one frame pixel,
            // quiet zone included.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
            for (int y = 0; y < size.height; y++)
                for (int x = 0; x < size.width; x++)
                    if (code.get(x, y))
                        frame[y * size.width + x] = 0;
        }
        return frame;
    }

    /** Starts the scanner as the scan button asked, and lets the system create its preview surface. */
    private static ActivityController<ScannedBarcode> startScanner(Intent intent) {
        // setup() runs create, start and resume, so onResume has already opened the camera before
        // any surface exists.
        ActivityController<ScannedBarcode> controller = Robolectric.buildActivity(ScannedBarcode.class, intent).setup();
        SurfaceView preview = controller.get().findViewById(R.id.camera_preview);
        // Calling surfaceCreated on every registered callback reaches ScannedBarcode, which starts
        // the preview because its camera is already open.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(preview.getHolder());
        return controller;
    }

    @Test
    public void scannedCodeIsShownAndCopied() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_scan).performClick();
        // The scan button must use startActivityForResult. Its intent is reused to start the
        // scanner and to route the result back.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScannedBarcode.class.getName(), scan.intent.getComponent().getClassName());

        ScannedBarcode scanner = startScanner(scan.intent).get();
        // The preview callback passes this frame to onPreviewFrame, which decodes it and finishes
        // the activity with the "result" extra.
        shadowOf(scanner.camera).invokePreviewCallback(frame(scanner.camera, "https://example.org/qr"));
        assertTrue(scanner.isFinishing());
        // Hands the scanner's result code and intent to MainActivity's result handling, as the
        // system would on return.
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Scan Result", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("https://example.org/qr", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        dialog.findViewById(R.id.dialog_copy).performClick();
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals("https://example.org/qr", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Result copied to clipboard", ShadowToast.getTextOfLatestToast());
        // Copying also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void frameWithoutCodeKeepsScanningAndLeavingReleasesCamera() throws Exception {
        ActivityController<ScannedBarcode> controller = startScanner(new Intent());
        // The camera is kept in a local variable because onPause sets the activity's field to
        // null.
        Camera camera = controller.get().camera;
        assertTrue(shadowOf(camera).isPreviewing());
        // A blank frame makes the decode throw NotFoundException, which is swallowed, so the
        // scanner keeps waiting.
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        assertFalse(controller.get().isFinishing());
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void cancelledScanShowsNoDialogAndCancelClosesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // A cancelled scan with null data must show no dialog at all.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        main.findViewById(R.id.btn_scan).performClick();
        scan = shadowOf(main).getNextStartedActivityForResult();
        // A successful result with any text opens the dialog, and its cancel button closes it.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "x"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
