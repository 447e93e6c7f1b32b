/*
 * Lets the user start a scan, then shows the scanned text in a dialog. Tapping the scan button
 * starts ScannedBarcode for a result under REQUEST_PICTURE_CAPTURE. When that returns RESULT_OK,
 * onActivityResult inflates custom_dialog, shows the intent's "result" extra and wires two
 * buttons. Copy puts that text on the clipboard and shows a toast, while Cancel does not. Both
 * buttons dismiss the dialog and create a Facebookads with the saved context.
 */
package com.torlabex.barcode.scanner.qrcode.reader.generator.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.torlabex.barcode.scanner.qrcode.reader.generator.Facebookads;
import com.torlabex.barcode.scanner.qrcode.reader.generator.R;
import com.torlabex.barcode.scanner.qrcode.reader.generator.ScannedBarcode;

public class ScanQRCode extends Fragment {
    private final String TAG = ScanQRCode.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult to
     * recognise the scan's reply.
     */
    static final int REQUEST_PICTURE_CAPTURE = 1;
    /**
     * The activity this fragment is attached to, for the dialog button handlers. Not static, so it
     * goes with the fragment when the activity is recreated, e.g. on rotation during a scan.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_scan_qrcode, container, false);
        View btnScan = view.findViewById(R.id.btn_scan);
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ScannedBarcode.class);
                startActivityForResult(i,REQUEST_PICTURE_CAPTURE);
                // Set on every tap, before any result can arrive; set again when the result arrives,
                // as the activity may have been recreated meanwhile.
                context = getActivity();
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes fall through and show nothing; an OK result is
        // expected to carry the "result" string extra in data.
        if (requestCode == REQUEST_PICTURE_CAPTURE && resultCode == Activity.RESULT_OK) {
            context = getActivity();
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.custom_dialog, null);
            dialog.setView(dialogView);

            Button btnCopy = dialogView.findViewById(R.id.dialog_copy);
            Button btnCancel = dialogView.findViewById(R.id.dialog_cancel);
            TextView txt_result = dialogView.findViewById(R.id.dialog_msg);

            TextView txt_heading = dialogView.findViewById(R.id.dialog_title);
            txt_heading.setText("Scan Result");
            txt_result.setText(data.getStringExtra("result"));
            // The dialog is built and shown before the button listeners are attached; the
            // listeners capture this final reference so they can dismiss it.
            final AlertDialog alert = dialog.create();
            alert.show();

            btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Reads the extra again from the captured intent rather than from the text
                    // view, so the copied text is exactly what the scan returned.
                    ClipData clip = ClipData.newPlainText("", data.getStringExtra("result"));
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Result copied to clipboard", Toast.LENGTH_SHORT).show();
                    alert.dismiss();
                    // Uses the context field set when the result arrived, not getActivity(), the
                    // same as the Cancel handler below.
                    new Facebookads(context);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                    new Facebookads(context);
                }
            });
        }
    }
}
