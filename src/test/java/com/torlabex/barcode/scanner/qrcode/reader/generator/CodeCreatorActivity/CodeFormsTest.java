/*
 * Robolectric tests for the Text and SMS input screens. An empty required field blocks generation
 * and puts an error on that field. Filled fields start ResultActivity with the values and a
 * "where" tag, and the form then finishes. The home menu item closes each form and ResultActivity.
 */
package com.torlabex.barcode.scanner.qrcode.reader.generator.CodeCreatorActivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.torlabex.barcode.scanner.qrcode.reader.generator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeFormsTest {
    /**
     * Clicks the button and returns the next started intent, or null when the click started
     * nothing. A null result is how the tests detect that generation was blocked.
     */
    private static Intent generate(Activity form, int button) {
        form.findViewById(button).performClick();
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void textFormNeedsTextThenOpensResult() {
        QRCodeText form = Robolectric.buildActivity(QRCodeText.class).setup().get();
        // The form must place an AdView banner as the first child of banner_container.
        assertTrue(((LinearLayout) form.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        EditText text = form.findViewById(R.id.txt_text);

        // With the text field empty, no activity starts, the field gets the "Enter Text" error and
        // the form stays open.
        assertNull(generate(form, R.id.btnGenerateText));
        assertEquals("Enter Text", text.getError().toString());
        assertFalse(form.isFinishing());

        text.setText("hello");
        // Once text is set, the earlier error is expected to be gone.
        assertNull(text.getError());
        Intent result = generate(form, R.id.btnGenerateText);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("QRCode_Text", result.getStringExtra("where"));
        assertEquals("hello", result.getStringExtra("text"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void smsFormNeedsNumberAndTextThenOpensResult() {
        QRCodeSMS form = Robolectric.buildActivity(QRCodeSMS.class).setup().get();
        EditText number = form.findViewById(R.id.txt_SMS_number);
        EditText message = form.findViewById(R.id.txt_SMS_message);

        // With both fields empty, only the number gets an error, which shows the number is
        // validated first. With the number filled, the message's error follows.
        assertNull(generate(form, R.id.btnGenerateSMS));
        assertEquals("Enter Number", number.getError().toString());
        number.setText("12345");
        assertNull(generate(form, R.id.btnGenerateSMS));
        assertEquals("Enter Text", message.getError().toString());

        message.setText("Hi");
        Intent result = generate(form, R.id.btnGenerateSMS);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("QRCode_SMS", result.getStringExtra("where"));
        assertEquals("12345", result.getStringExtra("number"));
        assertEquals("Hi", result.getStringExtra("text"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void upClosesEachScreen() {
        // ResultActivity is built with a Text payload and a "where" tag so that it sets up as it
        // would after a real form.
        Activity[] screens = {
                Robolectric.buildActivity(QRCodeText.class).setup().get(),
                Robolectric.buildActivity(QRCodeSMS.class).setup().get(),
                Robolectric.buildActivity(ResultActivity.class,
                        new Intent().putExtra("where", "QRCode_Text").putExtra("text", "up")).setup().get()};
        for (Activity screen : screens) {
            // clickMenuItem returns true only when the screen handled the home item.
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            assertTrue(screen.isFinishing());
        }
    }
}
