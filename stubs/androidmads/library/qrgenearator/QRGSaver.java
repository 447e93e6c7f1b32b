// Replacement for the QR generator library that no registry here serves: writes a bitmap as
// path + name + ".jpg".
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QRGSaver {
    /** Creates the folder where needed; returns false when the file could not be written. */
    public static boolean save(String path, String name, Bitmap bitmap, QRGContents.ImageType imageType) {
        new File(path).mkdirs();
        try (FileOutputStream out = new FileOutputStream(path + name + ".jpg")) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.v("QRGSaver", e.toString());
            return false;
        }
    }
}
