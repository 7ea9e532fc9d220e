/*
 * Shows a small dialog with a seek bar and a label for picking a brush thickness, and reports each
 * change to the caller's callback. The constructor stores the starting progress and the callback.
 * onCreate builds the row in code and wires the seek bar so that the label and the callback update
 * together.
 */
package com.vellelia.yeslibrary.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.vellelia.yeslibrary.R;

public class BrushThicknessDialog extends AppCompatDialog {
    private onProgressChanged onProgressChanged;
    /**
     * Raw seek bar progress in the range 0..50, shown divided by ten.
     */
    private int mCurrentProgress;

    public BrushThicknessDialog(@NonNull Context context, int percent, onProgressChanged onProgressChanged) {
        super(context);
        mCurrentProgress = percent;
        this.onProgressChanged = onProgressChanged;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The seek bar is sized from the display: three fifths of its width and a tenth of its
        // height.
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        getWindow().setBackgroundDrawableResource(R.drawable.color_dialog_bg);
        LinearLayoutCompat rootView = new LinearLayoutCompat(getContext());
        rootView.setOrientation(LinearLayoutCompat.HORIZONTAL);
        final AppCompatTextView appCompatTextView = new AppCompatTextView(getContext());
        appCompatTextView.setTextColor(Color.WHITE);
        appCompatTextView.setGravity(Gravity.CENTER);
        // Progress 25 shows as 2.5, so the range 0..50 reads as 0.0 to 5.0.
        appCompatTextView.setText(mCurrentProgress / 10f + "");
        appCompatTextView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT));
        SeekBar seekBar = new SeekBar(getContext());
        seekBar.setLayoutParams(new LinearLayoutCompat.LayoutParams(width * 3 / 5, height / 10));
        seekBar.setMax(50);
        // Set before the listener is attached, so the initial value does not reach the callback.
        seekBar.setProgress(mCurrentProgress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                appCompatTextView.setText(progress / 10f + "");
                // Called for every change, whether made by the user or by code, since fromUser is
                // not checked.
                onProgressChanged.onProgressChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        rootView.addView(appCompatTextView);
        rootView.addView(seekBar);
        setContentView(rootView);
    }

    /**
     * Receives the raw progress value, not the divided one shown in the label.
     */
    public interface onProgressChanged {
        void onProgressChanged(int progress);
    }
}
