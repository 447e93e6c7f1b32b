/*
 * Collects free text for a plain-text QR code and passes it to ResultActivity under "where" =
 * "QRCode_Text", then finishes, but only when the field is non-empty. onCreate shows the Up arrow
 * and loads a height-50 banner ad. It clears the field's error as the user types and checks the
 * input when the generate button is pressed. An empty field gets the "Enter Text" error and a
 * keyboard request instead. onDestroy releases the banner created in onCreate.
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

public class QRCodeText extends AppCompatActivity {
    /**
     * Filled from the field only when the generate button is clicked.
     */
    String txt;
    EditText edtText;
    Button btnGenerate;
    /**
     * Must be assigned in onCreate, because onDestroy calls destroy on it.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_text);

        //Display Back Button in action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //Facebook ads
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.fb_banner_unit), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        edtText = findViewById(R.id.txt_text);
        btnGenerate = findViewById(R.id.btnGenerateText);

        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the error left by an empty submit once at least one character is present.
                if (edtText.getText().length() > 0)
                    edtText.setError(null);
            }
        });

        btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt = edtText.getText().toString();
                // No trimming is done, so whitespace alone is accepted as content.
                if (txt.length() > 0) {
                    Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                    // ResultActivity matches "QRCode_Text" exactly and then reads the "text"
                    // extra.
                    intent.putExtra("where", "QRCode_Text");
                    intent.putExtra("text", txt);
                    startActivity(intent);
                    // Built with this activity after the result screen starts; finish then drops
                    // this form so Back skips it.
                    new Facebookads(QRCodeText.this);
                    finish();
                } else {
                    edtText.setError("Enter Text");
                    // Asks for the soft keyboard on the empty field so the user can type straight
                    // away.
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
            // The Up arrow enabled in onCreate closes this screen; other menu items fall through
            // to the superclass.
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
        // The banner is released before the superclass teardown.
        adView.destroy();
        super.onDestroy();
    }
}
