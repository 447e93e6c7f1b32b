// Replacement for the QR generator library that no registry here serves: the constants that
// ResultActivity passes to QRGEncoder and QRGSaver.
package androidmads.library.qrgenearator;

public class QRGContents {
    public static class Type {
        public static final String TEXT = "TEXT_TYPE";
    }

    public enum ImageType {
        IMAGE_JPEG
    }
}
