/*
 * A frame layout whose constructors add one text view showing the message_map string, centered. It
 * declares no other methods and draws nothing else.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;

public class MapImpl extends FrameLayout implements IMapImpl {

    public MapImpl(@NonNull Context context) {
        // Each constructor chains to the three-argument one, so the text view is added exactly
        // once.
        this(context, null);
    }

    public MapImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TextView textView = new TextView(getContext());
        textView.setText(R.string.message_map);
        textView.setGravity(Gravity.CENTER);
        // Without layout params, FrameLayout gives the child match-parent size in both directions,
        // so the centered gravity places the text in the middle of the whole frame.
        addView(textView);
    }
}
