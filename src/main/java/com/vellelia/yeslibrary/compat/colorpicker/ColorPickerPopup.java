/*
 * Holds the colour as an HSV triple plus alpha, set from the builder's initial colour, and every
 * control writes into that shared state: the wheel sets hue and saturation, one seek bar sets
 * brightness and an optional second bar sets alpha. show() must run before any change can be
 * reported, because it creates the wheel, bars and preview that updatePreview and the wheel's
 * touch handler use. Each change refreshes the preview and the wheel, then goes to the observer
 * either at once or only when the finger lifts. OK closes the popup and hands over the final
 * colour; Cancel only closes it.
 */
package com.vellelia.yeslibrary.compat.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;

/**
 * A pop-up colour picker: a colour wheel (hue round the circle, saturation from the centre out),
 * a brightness bar, an optional opacity bar, a preview and OK / Cancel buttons. OK reports the
 * colour through {@link ColorPickerObserver#onColorPicked(int)}; while the user picks, each change
 * is reported through {@link ColorPickerObserver#onColor(int, boolean)}.
 */
public class ColorPickerPopup {

    /**
     * Receives the colours of a picker.
     */
    public interface ColorPickerObserver {
        /**
         * The colour chosen with OK.
         */
        void onColorPicked(@ColorInt int color);

        /**
         * The colour being picked; fromUser is false for the initial colour.
         */
        void onColor(@ColorInt int color, boolean fromUser);
    }

    /**
     * Collects the initial colour (black unless set) and whether opacity can be edited (off unless
     * set).
     */
    public static class Builder {
        private final Context context;
        private int initialColor = Color.BLACK;
        private boolean enableAlpha = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder initialColor(@ColorInt int color) {
            this.initialColor = color;
            return this;
        }

        public Builder enableAlpha(boolean enableAlpha) {
            this.enableAlpha = enableAlpha;
            return this;
        }

        public ColorPickerPopup build() {
            return new ColorPickerPopup(this);
        }
    }

    private final Context context;
    private final boolean enableAlpha;
    /**
     * Hue in degrees from 0 to 360, with saturation and value from 0 to 1; the wheel, the
     * brightness bar and getColor all read and write this array.
     */
    private final float[] hsv = new float[3];
    /**
     * Ranges from 0 to 255. It is fixed at fully opaque when opacity editing is off, so the
     * initial colour's own alpha is ignored in that case.
     */
    private int alpha;
    @Nullable
    private PopupWindow popupWindow;
    @Nullable
    private ColorPickerObserver observer;
    /**
     * Set in show; when true, drags report to the observer only on release.
     */
    private boolean onlyUpdateOnTouchEventUp;
    private View preview;
    /**
     * Kept so that a wheel touch on a black colour can move it to full.
     */
    private SeekBar brightnessBar;
    private ColorWheelView wheel;

    private ColorPickerPopup(Builder builder) {
        this.context = builder.context;
        this.enableAlpha = builder.enableAlpha;
        // For example, red 0xFFFF0000 becomes hue 0, saturation 1, value 1.
        Color.colorToHSV(builder.initialColor, hsv);
        this.alpha = builder.enableAlpha ? Color.alpha(builder.initialColor) : 0xFF;
    }

    /**
     * The colour picked so far.
     */
    @ColorInt
    public int getColor() {
        // Builds the colour from the shared HSV and alpha, so it reflects the latest change from
        // any control.
        return Color.HSVToColor(alpha, hsv);
    }

    /**
     * Shows the picker centred over the window of the given view. With onlyUpdateOnTouchEventUp
     * the observer hears of a new colour only when the finger is lifted, otherwise on every move.
     */
    public void show(View parent, @Nullable ColorPickerObserver observer, boolean onlyUpdateOnTouchEventUp) {
        this.observer = observer;
        this.onlyUpdateOnTouchEventUp = onlyUpdateOnTouchEventUp;
        int padding = MetricsUtil.dip2px(16);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        int wheelSize = MetricsUtil.dip2px(240);
        wheel = new ColorWheelView(context);
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(wheelSize, wheelSize);
        wheelParams.gravity = Gravity.CENTER_HORIZONTAL;
        layout.addView(wheel, wheelParams);

        // The bar runs from 0 to 255 while the HSV value runs from 0 to 1, so a value of 0.5
        // starts the bar at round(127.5) = 128.
        brightnessBar = newBar(Math.round(hsv[2] * 255));
        brightnessBar.setOnSeekBarChangeListener(new BarListener() {
            @Override
            void onChanged(int progress) {
                // Maps back to the 0 to 1 range; 128 gives about 0.502.
                hsv[2] = progress / 255f;
            }
        });
        layout.addView(brightnessBar);

        if (enableAlpha) {
            SeekBar alphaBar = newBar(alpha);
            alphaBar.setOnSeekBarChangeListener(new BarListener() {
                @Override
                void onChanged(int progress) {
                    alpha = progress;
                }
            });
            layout.addView(alphaBar);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        preview = new View(context);
        int previewSize = MetricsUtil.dip2px(32);
        buttons.addView(preview, new LinearLayout.LayoutParams(previewSize, previewSize));
        View space = new View(context);
        // Zero width with weight 1 takes the free room, pushing the buttons to the right of the
        // preview.
        buttons.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        Button cancel = new Button(context);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(cancel);
        Button ok = new Button(context);
        ok.setText(R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the observer hears the colour; getColor still works
                // afterwards because it reads only the stored HSV and alpha.
                dismiss();
                if (ColorPickerPopup.this.observer != null) {
                    ColorPickerPopup.this.observer.onColorPicked(getColor());
                }
            }
        });
        buttons.addView(ok);
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Shows the initial colour and reports it with fromUser false before the popup appears.
        updatePreview();
        if (observer != null) {
            observer.onColor(getColor(), false);
        }

        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Centres the popup in the window that holds parent; parent only supplies that window.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        // Does nothing if show was never called.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private SeekBar newBar(int progress) {
        SeekBar bar = new SeekBar(context);
        // Both bars use 0 to 255, which matches alpha and the scaled brightness.
        bar.setMax(255);
        bar.setProgress(progress);
        return bar;
    }

    private void updatePreview() {
        preview.setBackgroundColor(getColor());
        // The wheel is redrawn too, because its shading and marker depend on the brightness and
        // the selected hue.
        wheel.invalidate();
    }

    /**
     * Reports a change unless reports wait for the finger to lift and it has not.
     */
    private void onColorChanged(boolean touchUp) {
        updatePreview();
        // A touch-up report always goes out; a mid-drag report goes out only when updates on every
        // move were asked for.
        if (observer != null && (touchUp || !onlyUpdateOnTouchEventUp)) {
            observer.onColor(getColor(), true);
        }
    }

    /**
     * Shared seek bar listener: subclasses write the progress into the colour state, and this
     * class reports the change.
     */
    private abstract class BarListener implements SeekBar.OnSeekBarChangeListener {
        abstract void onChanged(int progress);

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags count, so setProgress calls from code, such as the wheel raising
            // brightness, do not report here.
            if (fromUser) {
                onChanged(progress);
                onColorChanged(false);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Lifting the finger from a bar always sends a report, even if the value did not
            // change.
            onColorChanged(true);
        }
    }

    /**
     * The wheel: the angle from the centre gives the hue, the distance the saturation.
     */
    private class ColorWheelView extends View {
        /**
         * Paints the hue and saturation disc; its shader is built in onSizeChanged.
         */
        private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Draws the black overlay used when brightness is below full.
         */
        private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ColorWheelView(Context context) {
            super(context);
            markerPaint.setStyle(Paint.Style.STROKE);
            markerPaint.setStrokeWidth(MetricsUtil.dip2px(2));
        }

        private float radius() {
            // Half the shorter side, so the disc fits a view that is not square.
            return Math.min(getWidth(), getHeight()) / 2f;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float cx = w / 2f;
            float cy = h / 2f;
            // Thirteen stops every 30 degrees; the last is 360 % 360 = 0, red again, which closes
            // the sweep without a seam.
            int[] hues = new int[13];
            for (int i = 0; i < hues.length; i++) {
                hues[i] = Color.HSVToColor(new float[]{i * 30f % 360f, 1f, 1f});
            }
            Shader sweep = new SweepGradient(cx, cy, hues, null);
            // Kept at least 1, since a radial gradient needs a positive radius.
            float r = Math.max(1f, Math.min(w, h) / 2f);
            // White at the centre fades to transparent at the edge; drawn over the sweep, this
            // gives saturation 0 in the middle and full saturation at the rim.
            Shader radial = new RadialGradient(cx, cy, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
            wheelPaint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float r = radius();
            canvas.drawCircle(cx, cy, r, wheelPaint);
            // The brightness darkens the whole wheel.
            int shade = Math.round((1f - hsv[2]) * 255);
            // For example, brightness 0.6 gives an overlay alpha of round(0.4 * 255) = 102; at
            // full brightness the overlay is skipped.
            if (shade > 0) {
                shadePaint.setColor(Color.argb(shade, 0, 0, 0));
                canvas.drawCircle(cx, cy, r, shadePaint);
            }
            double angle = Math.toRadians(hsv[0]);
            // Converts polar to screen coordinates: the hue is the angle clockwise from the
            // positive x axis (y grows downward), and saturation scales the radius. This is the
            // inverse of the mapping in onTouchEvent.
            float mx = cx + (float) (Math.cos(angle) * hsv[1] * r);
            float my = cy + (float) (Math.sin(angle) * hsv[1] * r);
            // Black marker on a light wheel, white on a dark one.
            markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(mx, my, MetricsUtil.dip2px(6), markerPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            // Cancel and other actions do not count as picks.
            if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
                return super.onTouchEvent(event);
            }
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            float r = radius();
            // Before layout the view has no size, so touches are consumed without changing the
            // colour.
            if (r <= 0) {
                return true;
            }
            // atan2 gives -180 to 180 degrees, and negatives are shifted up; a touch straight
            // above the centre (dx 0, dy < 0) gives -90 and hue 270.
            float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
            hsv[0] = hue < 0 ? hue + 360f : hue;
            // Touches beyond the rim clamp to full saturation; a touch half the radius out gives
            // 0.5.
            hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / r);
            if (hsv[2] == 0f) {
                // On a black start the wheel would only give black, so it turns the brightness up.
                hsv[2] = 1f;
                // Moves the bar to match; fromUser is false there, so the bar does not report a
                // second time.
                brightnessBar.setProgress(255);
            }
            // Stops a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            // An up event reports even when the observer waits for the finger to lift.
            onColorChanged(action == MotionEvent.ACTION_UP);
            return true;
        }
    }
}
