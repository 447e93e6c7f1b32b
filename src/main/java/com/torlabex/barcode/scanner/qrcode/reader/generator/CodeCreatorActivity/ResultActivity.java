/*
 * Turns the extras sent by the creator screens into a QR code image and shows it. It then saves
 * the image as a JPEG named by a timestamp, records that name in the creation history database,
 * and lets the user share the saved file. All the work happens in onCreate, where the "where"
 * extra selects one of six switch branches. Each branch builds a labelled string from its own
 * extras and encodes it at three quarters of the smaller screen side. It then saves the image and
 * inserts a history row. The share handler later rebuilds the file path from the bitmap and
 * currentDateandTime fields that the branch left behind.
 */
package com.torlabex.barcode.scanner.qrcode.reader.generator.CodeCreatorActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;
import androidmads.library.qrgenearator.QRGSaver;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.zxing.WriterException;
import com.torlabex.barcode.scanner.qrcode.reader.generator.Bean.BeanQRCodeCreate;
import com.torlabex.barcode.scanner.qrcode.reader.generator.DBHelper.DB_QRCodeCreateHistory;
import com.torlabex.barcode.scanner.qrcode.reader.generator.R;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ResultActivity extends AppCompatActivity {
    ImageView imgCode;
    QRGEncoder qrgEncoder;
    /**
     * Assigned only when encoding succeeds. It stays null when "where" matches no case or the
     * encoder throws, and that makes the share button do nothing.
     */
    Bitmap bitmap;
    String codeTxt, codeNumber_sms, codeType, strfinal;
    String code_logitude, code_latitude;
    String code_subject, code_email, code_message;
    String code_con_name, code_con_number, code_con_address, code_con_email;
    /**
     * Timestamp used three ways: as the saved file name, as the history row's time, and, with
     * ".jpg" appended, as both the stored image name and the file the share handler opens.
     */
    String currentDateandTime;
    /**
     * Built when the activity object is constructed: the external storage root path followed by a
     * "QRCode Scanner" folder.
     */
    String savePath = Environment.getExternalStorageDirectory().getPath()
            + "/QRCode Scanner/";
    DB_QRCodeCreateHistory db_qrCodeCreateHistory;
    /**
     * One bean is filled by whichever branch runs, and it is inserted once per onCreate.
     */
    BeanQRCodeCreate bnQrCodeCreateHistory;
    Button btnShare;
    OutputStream output;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        //Display Back Button in action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //Initialize
        imgCode = findViewById(R.id.dis_image);
        btnShare = findViewById(R.id.btnShare);

        // Create Facebook ads
        AudienceNetworkAds.initialize(this);
        // This screen uses the height-90 banner size, while the two input forms use height 50.
        adView = new AdView(this, getResources().getString(R.string.fb_banner_unit), AdSize.BANNER_HEIGHT_90);

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //Initialize
        db_qrCodeCreateHistory = new DB_QRCodeCreateHistory(this);
        bnQrCodeCreateHistory = new BeanQRCodeCreate();

        // Get intent data
        Intent intent = getIntent();
        // Chooses the switch branch below; QRCodeText sends "QRCode_Text" and QRCodeSMS sends
        // "QRCode_SMS".
        String strcode = intent.getStringExtra("where");

        //Get the dimensions of the display
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // Takes the shorter side so the square code fits in either orientation.
        int smallestDimension = width < height ? width : height;

        //Calculate the dimension for the QRCode
        smallestDimension = smallestDimension * 3 / 4;

        //Get the data from intent and generate QRCode bitmap
        switch (strcode) {
            case "QRCode_Text":
                codeType = "Text";
                codeTxt = "";

                codeTxt = intent.getStringExtra("text");
                // Every branch encodes with the TEXT type, so the labels the other branches add
                // become part of the scanned content.
                qrgEncoder = new QRGEncoder(codeTxt, null,
                        QRGContents.Type.TEXT,
                        smallestDimension);
                try {
                    bitmap = qrgEncoder.encodeAsBitmap();
                    imgCode.setImageBitmap(bitmap);

                    //save with date
                    SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH:mm:ss");
                    currentDateandTime = sdf.format(new Date());

                    //Save QRCode bitmap
                    QRGSaver.save(savePath, currentDateandTime, bitmap, QRGContents.ImageType.IMAGE_JPEG);

                    //Insert data in Database
                    bnQrCodeCreateHistory.setQRCodeType(codeType);
                    bnQrCodeCreateHistory.setQRCodeCreatedTime(currentDateandTime);
                    bnQrCodeCreateHistory.setQRCodeImageName(currentDateandTime + ".jpg");
                    db_qrCodeCreateHistory.insertData(bnQrCodeCreateHistory);

                } catch (WriterException e) {
                   Log.v("QRCOde Generate", e.toString());
                }
                break;
            case "QRCode_phone":
                codeType = "Phone";
                codeTxt = "";

                codeTxt = intent.getStringExtra("number");
                // The number gets a label, so "555" is encoded as "Phone: 555".
                final String codeNumber = "Phone: " + codeTxt;
                qrgEncoder = new QRGEncoder(codeNumber, null,
                        QRGContents.Type.TEXT,
                        smallestDimension);
                try {
                    bitmap = qrgEncoder.encodeAsBitmap();
                    imgCode.setImageBitmap(bitmap);

                    SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH:mm:ss");
                    currentDateandTime = sdf.format(new Date());

                    QRGSaver.save(savePath, currentDateandTime, bitmap, QRGContents.ImageType.IMAGE_JPEG);

                    bnQrCodeCreateHistory.setQRCodeType(codeType);
                    bnQrCodeCreateHistory.setQRCodeCreatedTime(currentDateandTime);
                    bnQrCodeCreateHistory.setQRCodeImageName(currentDateandTime + ".jpg");
                    db_qrCodeCreateHistory.insertData(bnQrCodeCreateHistory);

                } catch (WriterException e) {
                    Log.v("QRCOde Generate", e.toString());
                }
                break;
            case "QRCode_SMS":
                codeType = "SMS";
                strfinal = "";

                codeTxt = intent.getStringExtra("text");
                codeNumber_sms = intent.getStringExtra("number");
                // For number "555" and text "Hi" the encoded content is "Phone: 555" and "Message:
                // Hi" on two lines; a missing extra is concatenated as the word null.
                strfinal = "Phone: " + codeNumber_sms + "\nMessage: " + codeTxt;

                qrgEncoder = new QRGEncoder(strfinal, null,
                        QRGContents.Type.TEXT,
                        smallestDimension);
                try {
                    bitmap = qrgEncoder.encodeAsBitmap();
                    imgCode.setImageBitmap(bitmap);

                    SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH:mm:ss");
                    currentDateandTime = sdf.format(new Date());

                    QRGSaver.save(savePath, currentDateandTime, bitmap, QRGContents.ImageType.IMAGE_JPEG);

                    bnQrCodeCreateHistory.setQRCodeType(codeType);
                    bnQrCodeCreateHistory.setQRCodeCreatedTime(currentDateandTime);
                    bnQrCodeCreateHistory.setQRCodeImageName(currentDateandTime + ".jpg");
                    db_qrCodeCreateHistory.insertData(bnQrCodeCreateHistory);

                } catch (WriterException e) {
                    Log.v("QRCOde Generate", e.toString());
                }
                break;
            case "QRCode_Location":
                codeType = "Location";
                strfinal = "";


                code_logitude = intent.getStringExtra("longitude");
                code_latitude = intent.getStringExtra("latitude");
                // Longitude comes first, each value on its own labelled line, and the values are
                // copied unchanged as received.
                strfinal = "Longitude: " + code_logitude + "\nLatitude: " + code_latitude;

                qrgEncoder = new QRGEncoder(strfinal, null,
                        QRGContents.Type.TEXT,
                        smallestDimension);
                try {
                    bitmap = qrgEncoder.encodeAsBitmap();
                    imgCode.setImageBitmap(bitmap);

                    SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH:mm:ss");
                    currentDateandTime = sdf.format(new Date());

                    QRGSaver.save(savePath, currentDateandTime, bitmap, QRGContents.ImageType.IMAGE_JPEG);

                    bnQrCodeCreateHistory.setQRCodeType(codeType);
                    bnQrCodeCreateHistory.setQRCodeCreatedTime(currentDateandTime);
                    bnQrCodeCreateHistory.setQRCodeImageName(currentDateandTime + ".jpg");
                    db_qrCodeCreateHistory.insertData(bnQrCodeCreateHistory);

                } catch (WriterException e) {
                    Log.v("QRCOde Generate", e.toString());
                }
                break;
            case "QRCode_Email":
                codeType = "Email";
                strfinal = "";


                code_email = intent.getStringExtra("email");
                code_subject = intent.getStringExtra("subject");
                code_message = intent.getStringExtra("message");
                // Builds three labelled lines, in the order recipient, subject, message.
                strfinal = "Email To: " + code_email + "\nSubject: " + code_subject + "\nMessage: " + code_message;

                qrgEncoder = new QRGEncoder(strfinal, null,
                        QRGContents.Type.TEXT,
                        smallestDimension);
                try {
                    bitmap = qrgEncoder.encodeAsBitmap();
                    imgCode.setImageBitmap(bitmap);

                    SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH:mm:ss");
                    currentDateandTime = sdf.format(new Date());

                    QRGSaver.save(savePath, currentDateandTime, bitmap, QRGContents.ImageType.IMAGE_JPEG);

                    bnQrCodeCreateHistory.setQRCodeType(codeType);
                    bnQrCodeCreateHistory.setQRCodeCreatedTime(currentDateandTime);
                    bnQrCodeCreateHistory.setQRCodeImageName(currentDateandTime + ".jpg");
                    db_qrCodeCreateHistory.insertData(bnQrCodeCreateHistory);

                } catch (WriterException e) {
                    Log.v("QRCOde Generate", e.toString());
                }
                break;
            case "QRCode_contact":
                codeType = "Contact";
                strfinal = "";

                code_con_name = intent.getStringExtra("name");
                code_con_email = intent.getStringExtra("email");
                code_con_number = intent.getStringExtra("number");
                code_con_address = intent.getStringExtra("address");
                // Builds four labelled lines in a fixed order: name, email, phone, address.
                strfinal = "Name: " + code_con_name + "\nEmail: " + code_con_email + "\nPhone: " + code_con_number + "\nAddress: " + code_con_address;

                qrgEncoder = new QRGEncoder(strfinal, null,
                        QRGContents.Type.TEXT,
                        smallestDimension);
                try {
                    bitmap = qrgEncoder.encodeAsBitmap();
                    imgCode.setImageBitmap(bitmap);

                    SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH:mm:ss");
                    currentDateandTime = sdf.format(new Date());

                    QRGSaver.save(savePath, currentDateandTime, bitmap, QRGContents.ImageType.IMAGE_JPEG);

                    bnQrCodeCreateHistory.setQRCodeType(codeType);
                    bnQrCodeCreateHistory.setQRCodeCreatedTime(currentDateandTime);
                    bnQrCodeCreateHistory.setQRCodeImageName(currentDateandTime + ".jpg");
                    db_qrCodeCreateHistory.insertData(bnQrCodeCreateHistory);

                } catch (WriterException e) {
                    Log.v("QRCOde Generate", e.toString());
                }
                break;
        }

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is possible only after a successful encode in onCreate.
                if (bitmap != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("image/jpeg");
                    // The path is rebuilt from savePath and currentDateandTime, so it points at
                    // the file the branch saved only if those fields are unchanged.
                    File file = new File(savePath, currentDateandTime + ".jpg");
                    // The authority string has to equal the FileProvider authority the app
                    // declares, or getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.torlabex.barcode.scanner.qrcode.reader.generator.provider", file);
                    sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    // The chooser lets the user pick the receiving app each time rather than using
                    // a default.
                    startActivity(Intent.createChooser(sendIntent, "Share QRCode Using"));
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The Up arrow closes this screen; other items go to the superclass.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the banner created in onCreate before the superclass teardown.
        adView.destroy();
        super.onDestroy();
    }
}
