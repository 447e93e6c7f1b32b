/*
 * Checks DB_QRCodeCreateHistory on a fresh Robolectric database. It starts empty, two inserts list
 * as two rows, and ids start at 1 in insert order. An id with no row gives a bean whose fields are
 * null, not a null bean.
 */
package com.torlabex.barcode.scanner.qrcode.reader.generator.DBHelper;

import com.torlabex.barcode.scanner.qrcode.reader.generator.Bean.BeanQRCodeCreate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DB_QRCodeCreateHistoryTest {
    /**
     * Builds a record whose image name is the time plus ".jpg", as ResultActivity names its files.
     * The id is left unset, and the lookups show the database numbering rows 1 and 2.
     */
    private static BeanQRCodeCreate row(String type, String time) {
        BeanQRCodeCreate bean = new BeanQRCodeCreate();
        bean.setQRCodeType(type);
        bean.setQRCodeCreatedTime(time);
        bean.setQRCodeImageName(time + ".jpg");
        return bean;
    }

    @Test
    public void insertsWithNextIdListsAndLooksUp() {
        DB_QRCodeCreateHistory db = new DB_QRCodeCreateHistory(RuntimeEnvironment.getApplication());
        assertTrue(db.selectAllCreateCodeHistoryDetail().isEmpty());
        db.insertData(row("Text", "01_01_2026_10:00:00"));
        db.insertData(row("SMS", "01_01_2026_10:00:01"));

        assertEquals(2, db.selectAllCreateCodeHistoryDetail().size());
        assertEquals("Text", db.selectQRCodeByID(1).getQRCodeType());
        BeanQRCodeCreate second = db.selectQRCodeByID(2);
        assertEquals("SMS", second.getQRCodeType());
        assertEquals("01_01_2026_10:00:01.jpg", second.getQRCodeImageName());
        assertEquals("01_01_2026_10:00:01", second.getQRCodeCreatedTime());
        // Id 3 has no row, yet a bean still comes back, just with a null type.
        assertNull(db.selectQRCodeByID(3).getQRCodeType());
    }
}
