/*
 * Database file name and schema version used by the database helper.
 */
package com.torlabex.barcode.scanner.qrcode.reader.generator.DBHelper;

public class Constant {
    public static String dbName = "QRCode.db";
    public static int dbVersion = 1;
}
