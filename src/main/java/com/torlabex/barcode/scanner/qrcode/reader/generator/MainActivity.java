/*
 * Runs the launcher screen. onCreate requests whichever of the camera and external-storage-write
 * permissions are not yet granted, all in one request with code 1. It then makes the Text and SMS
 * buttons start QRCodeText and QRCodeSMS.
 */
package com.torlabex.barcode.scanner.qrcode.reader.generator;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.torlabex.barcode.scanner.qrcode.reader.generator.CodeCreatorActivity.QRCodeSMS;
import com.torlabex.barcode.scanner.qrcode.reader.generator.CodeCreatorActivity.QRCodeText;

import java.util.ArrayList;

/**
 * Launcher screen: the scan fragment and the buttons that open the Text and SMS forms.
 */
public class MainActivity extends AppCompatActivity {
    Button btnText, btnSMS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Ask for the permissions that scanning and saving need, where not granted yet.
        ArrayList<String> missing = new ArrayList<String>();
        // The permissions are requested in this array's order, so with both missing the request
        // reads CAMERA then WRITE_EXTERNAL_STORAGE. MainActivityTest checks that order.
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        }
        // The request is skipped when the list is empty, so a second launch with everything
        // granted asks for nothing.
        if (!missing.isEmpty())
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);

        btnText = findViewById(R.id.btn_text);
        btnSMS = findViewById(R.id.btn_sms);

        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.this is needed because inside the anonymous listener, this refers
                // to the listener rather than the Activity used as the Context.
                startActivity(new Intent(MainActivity.this, QRCodeText.class));
            }
        });
        btnSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, QRCodeSMS.class));
            }
        });
    }
}
