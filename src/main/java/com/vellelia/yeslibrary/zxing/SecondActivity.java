/*
 * The barcode view fills the whole screen and is asked for one decode. Its result fires
 * barcodeResult once, which packs the decoded fields into the result intent and finishes. onResume
 * and onPause start and stop the camera in step with the activity.
 */
package com.vellelia.yeslibrary.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;
import java.util.Map;

/**
 * The scanner screen of the script BarcodeScanner: scans one code with the camera and returns it
 * with result_type 1 and result_string, result_format, result_bytes, result_orientation and
 * result_error_correction_level. Leaving without a code returns RESULT_CANCELED.
 */
public class SecondActivity extends AppCompatActivity implements BarcodeCallback {
    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code, so no layout resource is needed.
        barcodeView = new DecoratedBarcodeView(this);
        setContentView(barcodeView);
        // decodeSingle calls barcodeResult only after the first successful decode; later frames
        // are not reported.
        barcodeView.decodeSingle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened here and released in onPause, so it is held only while the screen
        // is in front.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Focus and zoom keys go to the camera view.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void barcodeResult(BarcodeResult barcodeResult) {
        Result result = barcodeResult.getResult();
        Intent data = new Intent();
        data.putExtra("result_type", 1);
        data.putExtra("result_string", result.getText());
        data.putExtra("result_format", result.getBarcodeFormat().toString());
        // Raw bytes can be null for some formats, in which case the extra holds null.
        data.putExtra("result_bytes", result.getRawBytes());
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        // Metadata and each of its keys are optional, so each extra below is added only when its
        // value is present.
        if (metadata != null) {
            Object orientation = metadata.get(ResultMetadataType.ORIENTATION);
            // An orientation that is not an Integer is left out.
            if (orientation instanceof Integer) {
                data.putExtra("result_orientation", ((Integer) orientation).intValue());
            }
            Object level = metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
            if (level != null) {
                // Stored through toString, so the extra is a string whatever type the level has.
                data.putExtra("result_error_correction_level", level.toString());
            }
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Candidate points found while decoding are not used by this activity.
     */
    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }
}
