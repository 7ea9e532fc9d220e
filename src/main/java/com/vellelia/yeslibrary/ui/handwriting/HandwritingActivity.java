/*
 * Hosts a drawing surface with two image buttons, one for brush thickness and one for color, plus
 * menu items to save or clear. The output location comes from the launching intent's output extra.
 * When that extra is absent, it is a new png image Uri made by MediaStoreCompat. Saving writes the
 * view's bitmap to that Uri, sets it as the intent data and returns RESULT_OK. The home button
 * returns RESULT_CANCELED.
 */
package com.vellelia.yeslibrary.ui.handwriting;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AfterInitActivity;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.MediaStoreCompat;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.compat.BrushThicknessDialog;
import com.vellelia.yeslibrary.compat.colorpicker.ColorPickerPopup;

import java.io.IOException;

public class HandwritingActivity extends AfterInitActivity implements View.OnClickListener {

    /**
     * Intent extra key whose Parcelable value is the Uri the image is written to.
     */
    public static final String EXTRA_OUTPUT = "output";

    /**
     * Chosen once in onCreate and reused for every save attempt.
     */
    private Uri uri;
    HandwritingView handwritingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_handwriting);

        handwritingView = findViewById(R.id.handwriting_view);
        ImageView thickIv = findViewById(R.id.handwriting_thick_iv);
        ImageView colorIv = findViewById(R.id.handwriting_color_iv);

        thickIv.setOnClickListener(this);
        colorIv.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle!=null&&bundle.containsKey(EXTRA_OUTPUT)){
            uri = bundle.getParcelable(EXTRA_OUTPUT);
        }else {
            uri = MediaStoreCompat.createImageUri(this, "png");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.handwriting_menu, menu);
        // Both items are forced onto the action bar instead of the overflow menu.
        menu.findItem(R.id.handwriting_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(R.id.handwriting_clear).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.handwriting_save) {
            try {
                // If writing throws, the activity stays open and shows the exception message in a
                // long toast, so the user can try again. If the content resolver gives no stream,
                // save returns quietly and this branch still reports success.
                handwritingView.save(uri);
                // The Uri is attached to the launching intent, and that same intent is returned as
                // the result.
                getIntent().setData(uri);
                setResult(RESULT_OK, getIntent());
                finish();
            } catch (IOException e) {
                LogUtils.printStackTrace(e);
                Toast.makeText(HandwritingActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else if (itemId == R.id.handwriting_clear) {
            handwritingView.reset();
        } else if (itemId == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // Unhandled items go to the superclass. Handled ones fall through to return true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // ignore repeated taps within the configured single-click interval
        if (v != null && XClickUtil.isFastDoubleClick(v, AppInterface.getSingleClickInterval(v.getContext()))) {
            return;
        }
        int i = v.getId();
        if (i == R.id.handwriting_thick_iv) {
            // The dialog works in tenths of the scale. A scale of 1.5 opens it at 15, and choosing
            // 20 sets the scale to 2.0, which gives a stroke width of 6.
            float scale = handwritingView.getThicknessScale();
            new BrushThicknessDialog(HandwritingActivity.this, (int) (scale * 10), new BrushThicknessDialog.onProgressChanged() {
                @Override
                public void onProgressChanged(int progress) {
                    handwritingView.setThicknessScale(progress / 10f);
                }
            }).show();
        } else if (i == R.id.handwriting_color_iv) {
            // The picker always opens at black rather than the current brush color, with alpha
            // enabled. Both the final pick and each intermediate color change are applied to the
            // brush at once.
            new ColorPickerPopup.Builder(v.getContext()).initialColor(Color.BLACK).enableAlpha(true).build().show(v, new ColorPickerPopup.ColorPickerObserver() {

                @Override
                public void onColorPicked(int color) {
                    handwritingView.setColor(color);
                }

                @Override
                public void onColor(int color, boolean fromUser) {
                    handwritingView.setColor(color);
                }
            }, false);
        }
    }
}
