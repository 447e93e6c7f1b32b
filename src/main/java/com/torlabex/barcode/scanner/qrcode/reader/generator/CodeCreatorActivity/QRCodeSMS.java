/*
 * Collects a phone number and a message for an SMS QR code, then sends both to ResultActivity with
 * "where" set to "QRCode_SMS" and closes itself once both fields are non-empty. onCreate does all
 * the wiring. It shows the Up arrow, loads a height-50 banner ad into the banner container, and
 * adds watchers that clear each field's error once it holds text. It also installs the generate
 * handler that checks the input. The banner created in onCreate is released in onDestroy, so the
 * two must stay paired.
 */
package com.torlabex.barcode.scanner.qrcode.reader.generator.CodeCreatorActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.torlabex.barcode.scanner.qrcode.reader.generator.Facebookads;
import com.torlabex.barcode.scanner.qrcode.reader.generator.R;

public class QRCodeSMS extends AppCompatActivity {
    /**
     * Copies of the two fields, read only inside the generate handler at click time.
     */
    String strText, strNumber;
    EditText edtText, edtNumber;
    Button btnGenerate;
    /**
     * Created in onCreate and destroyed in onDestroy, which assumes onCreate got far enough to
     * assign it.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_sms);

        //Display Back Button in action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //Facebook ads
        AudienceNetworkAds.initialize(this);
        // The ad unit id comes from a string resource rather than being written here.
        adView = new AdView(this, getResources().getString(R.string.fb_banner_unit), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        edtNumber = findViewById(R.id.txt_SMS_number);
        edtText = findViewById(R.id.txt_SMS_message);
        btnGenerate = findViewById(R.id.btnGenerateSMS);

        edtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes the "Enter Number" error set by the generate handler as soon as the
                // field holds one character; clearing the field again does not bring the error
                // back.
                if (edtNumber.getText().length() > 0)
                    edtNumber.setError(null);
            }
        });

        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same clearing rule as the number field, for the "Enter Text" error.
                if (edtText.getText().length() > 0)
                    edtText.setError(null);
            }
        });

        btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strText = edtText.getText().toString();
                strNumber = edtNumber.getText().toString();
                // No trimming is done, so a field holding only a space counts as filled.
                if (strText.length() > 0 && strNumber.length() > 0) {
                    Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                    // ResultActivity reads "where" to pick its SMS branch, then reads the "text"
                    // and "number" extras under exactly these keys.
                    intent.putExtra("where", "QRCode_SMS");
                    intent.putExtra("text", strText);
                    intent.putExtra("number", strNumber);
                    startActivity(intent);
                    // Facebookads is built with this activity only after the result screen has
                    // been started.
                    new Facebookads(QRCodeSMS.this);
                    // Finishing removes this form from the back stack, so Back on the result
                    // screen does not return here.
                    finish();
                } else if (strNumber.length() == 0) {
                    edtNumber.setError("Enter Number");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // SHOW_IMPLICIT asks for the soft keyboard on the field that failed, without
                    // forcing it.
                    imm.showSoftInput(edtNumber, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    edtText.setError("Enter Text");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Handles the Up arrow enabled in onCreate by closing the screen; every other item
            // goes to the superclass.
            case android.R.id.home:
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
        // The banner is released before the superclass teardown runs.
        adView.destroy();
        super.onDestroy();
    }

}
