/*
 * Holds one created-code history record as four strings: an id, the code type, the saved image's
 * file name and the creation time. Callers fill it through the setters and read it through the
 * getters.
 */
package com.torlabex.barcode.scanner.qrcode.reader.generator.Bean;

/**
 * One row of the CreateQRCode history table.
 */
public class BeanQRCodeCreate {
    private String QRCodeID;
    private String QRCodeType;
    private String QRCodeImageName;
    /**
     * The time is kept as text, so it holds whatever format the caller passes in. Nothing here
     * parses it or sorts by it.
     */
    private String QRCodeCreatedTime;

    public void setQRCodeID(String QRCodeID) {
        this.QRCodeID = QRCodeID;
    }

    public String getQRCodeType() {
        return QRCodeType;
    }

    public void setQRCodeType(String QRCodeType) {
        this.QRCodeType = QRCodeType;
    }

    public String getQRCodeImageName() {
        return QRCodeImageName;
    }

    public void setQRCodeImageName(String QRCodeImageName) {
        this.QRCodeImageName = QRCodeImageName;
    }

    public String getQRCodeCreatedTime() {
        return QRCodeCreatedTime;
    }

    public void setQRCodeCreatedTime(String QRCodeCreatedTime) {
        this.QRCodeCreatedTime = QRCodeCreatedTime;
    }
}
