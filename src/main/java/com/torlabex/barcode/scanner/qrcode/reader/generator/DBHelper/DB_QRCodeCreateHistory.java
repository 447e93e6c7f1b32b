/*
 * Stores and reads the history of created QR codes in the CreateQRCode table of the database named
 * in Constant. insertData chooses the next QRCodeID itself: it reads the current highest ID, then
 * writes the row, so IDs come from that read-then-write order rather than from the table. The two
 * select methods turn rows back into BeanQRCodeCreate objects column by column, and read every
 * value as a string.
 */
package com.torlabex.barcode.scanner.qrcode.reader.generator.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.torlabex.barcode.scanner.qrcode.reader.generator.Bean.BeanQRCodeCreate;

import java.util.ArrayList;

public class DB_QRCodeCreateHistory extends SQLiteAssetHelper {

    public DB_QRCodeCreateHistory(Context context)
    {
        // Opens the database file named by Constant.dbName at version Constant.dbVersion.
        super(context, Constant.dbName, null, Constant.dbVersion);
    }


    public void insertData(BeanQRCodeCreate d)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        int maxQRCodeID = 0;
        Log.d("OutDB", "Hello");
        Log.d("OutDB",String.valueOf(1));
        // The new ID is the current highest plus one; for example, a highest QRCodeID of 7 gives
        // the new row ID 8.
        Cursor c = db.rawQuery("Select MAX(QRCodeID) as HighID from CreateQRCode",null);
        if(c.moveToFirst() && c.getCount() > 0)
        {
            maxQRCodeID = c.getInt(c.getColumnIndex("HighID"));
            maxQRCodeID++;
        }
        else
        {
            maxQRCodeID = 1;
        }
        c.close();
        db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("QRCodeID", maxQRCodeID);
        // The other fields come from the bean's getters, but QRCodeID comes from the value
        // computed above, not from the bean.
        cv.put("QRCodeType",d.getQRCodeType());
        cv.put("QRCodeImageName",d.getQRCodeImageName());
        cv.put("QRCodeCreatedTime",d.getQRCodeCreatedTime());
        db.insert("CreateQRCode", null, cv);
        db.close();
    }

    public ArrayList<BeanQRCodeCreate> selectAllCreateCodeHistoryDetail()
    {
        ArrayList<BeanQRCodeCreate> arrayhis=new ArrayList<BeanQRCodeCreate>();
        SQLiteDatabase db=this.getReadableDatabase();

        // Returns an empty list when the table has no rows.
        Cursor c=db.rawQuery("select * from CreateQRCode",null);
        if(c.moveToFirst()){
            do{
                BeanQRCodeCreate d = new BeanQRCodeCreate();
                d.setQRCodeID(c.getString(c.getColumnIndex("QRCodeID")));
                d.setQRCodeType(c.getString(c.getColumnIndex("QRCodeType")));
                d.setQRCodeImageName(c.getString(c.getColumnIndex("QRCodeImageName")));
                d.setQRCodeCreatedTime(c.getString(c.getColumnIndex("QRCodeCreatedTime")));
                arrayhis.add(d);
            }while(c.moveToNext());
        }
        c.close();
        return arrayhis;
    }

    public BeanQRCodeCreate selectQRCodeByID(int QRCodeID)
    {
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor c=db.rawQuery("Select * from CreateQRCode where QRCodeID="+QRCodeID,null);
        // When no row matches, this bean is still returned, with none of its setters called,
        // rather than null.
        BeanQRCodeCreate d = new BeanQRCodeCreate();
        if(c.moveToFirst())
        {
            d.setQRCodeID(c.getString(c.getColumnIndex("QRCodeID")));
            d.setQRCodeType(c.getString(c.getColumnIndex("QRCodeType")));
            d.setQRCodeImageName(c.getString(c.getColumnIndex("QRCodeImageName")));
            d.setQRCodeCreatedTime(c.getString(c.getColumnIndex("QRCodeCreatedTime")));
        }
        c.close();
        return d;
    }
}
