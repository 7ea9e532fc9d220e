/*
 * Rebuilds a list of BigDecimal values whenever min, max or step is set, and keeps a float pixel
 * offset that decides which value sits in the middle. A drag moves the offset directly. On release
 * the offset either flings through an OverScroller or settles, and computeScroll copies the
 * scroller's position back each frame until the offset ends on a multiple of the item height.
 * Drawing places each value relative to the offset, then scales and fades it by its distance from
 * the centre. The selection is read back as plain text, and text can also set it by snapping to
 * the closest value.
 */
package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.vellelia.yeslibrary.common.util.MetricsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of numbers from a minimum to a maximum in steps: min, min + step, ... up to max. The
 * number in the middle of the wheel is the selection. It can be dragged and flung, and always
 * comes to rest on a number.
 */
public class WheelView extends View {

    /**
     * Height of one row, used for positions, settling and the measured height of five rows.
     */
    private final int itemHeight = MetricsUtil.dip2px(40);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    /**
     * Taken from the platform configuration: a release slower than the minimum settles instead of
     * flinging, and fling speed is capped at the maximum.
     */
    private final int minimumFlingVelocity;
    private final int maximumFlingVelocity;

    @Nullable
    private BigDecimal min, max, step;
    private final List<BigDecimal> items = new ArrayList<>();
    /**
     * Scroll position in pixels; the item at index i is in the middle at i * itemHeight.
     */
    private float position = 0;
    /**
     * Y of the previous touch event, so each move adds only the distance travelled since the last
     * one.
     */
    private float lastY;
    @Nullable
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(MetricsUtil.dip2px(1));
    }

    public void setStep(@Nullable BigDecimal step) {
        this.step = step;
        buildItems();
    }

    public void setMax(@Nullable BigDecimal max) {
        this.max = max;
        buildItems();
    }

    public void setMin(@Nullable BigDecimal min) {
        this.min = min;
        buildItems();
    }

    /**
     * The wheel holds numbers only once minimum, maximum and a positive step are all set.
     */
    private void buildItems() {
        // The selection is read before the list is rebuilt, so the wheel can return to the same
        // number, or the nearest one, in the new range.
        String selected = getSelectData();
        items.clear();
        if (min != null && max != null && step != null && step.signum() > 0) {
            // BigDecimal addition keeps steps exact, and max is included only when a step lands on
            // it; min 0, max 1, step 0.3 gives 0, 0.3, 0.6, 0.9.
            for (BigDecimal value = min; value.compareTo(max) <= 0; value = value.add(step)) {
                items.add(value);
            }
        }
        if (selected != null) {
            scroll(selected);
        } else {
            // With no earlier selection the wheel starts at the first item.
            position = 0;
            invalidate();
        }
    }

    /**
     * Puts the given number in the middle, or the nearest number of the wheel to it. Text that is
     * not a number leaves the wheel where it is.
     */
    public void scroll(@Nullable String value) {
        if (items.isEmpty() || value == null) {
            return;
        }
        BigDecimal target;
        try {
            // Surrounding whitespace is ignored, and any text BigDecimal cannot parse returns
            // without moving the wheel.
            target = new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return;
        }
        int best = 0;
        BigDecimal bestDistance = null;
        // Linear search for the smallest distance; the strict comparison keeps the earlier item on
        // a tie, so with 0, 0.5, 1 the value 0.25 selects 0.
        for (int i = 0; i < items.size(); i++) {
            BigDecimal distance = items.get(i).subtract(target).abs();
            if (bestDistance == null || distance.compareTo(bestDistance) < 0) {
                best = i;
                bestDistance = distance;
            }
        }
        // Stops any fling or settle, so it cannot overwrite the new position on the next
        // computeScroll.
        scroller.forceFinished(true);
        position = best * itemHeight;
        invalidate();
    }

    /**
     * The number in the middle as plain text, or null while the wheel is empty.
     */
    @Nullable
    public String getSelectData() {
        if (items.isEmpty()) {
            return null;
        }
        return items.get(getSelectedIndex()).toPlainString();
    }

    private int getSelectedIndex() {
        // Rounds to the nearest row: with 120 px rows, a position of 170 gives 1.42 and index 1,
        // while 190 gives 1.58 and index 2. The clamp keeps the result inside the list.
        int index = Math.round(position / itemHeight);
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    private float maxPosition() {
        // Position of the last item; zero for an empty or one-item wheel, so clamping never allows
        // a negative position.
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for five rows plus padding, but resolveSize lets an exact height from the parent,
        // or a smaller at-most limit, win.
        int height = resolveSize(itemHeight * 5 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        float baseSize = MetricsUtil.sp2px(18);
        for (int i = 0; i < items.size(); i++) {
            // Item i is drawn i rows below the centre and shifted up by position, so the item at
            // position / itemHeight lands on centerY.
            float y = centerY + i * itemHeight - position;
            // Skips items lying more than a row outside the view.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // Numbers shrink and fade with their distance from the middle.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * 3f));
            // At the centre the distance is 0, giving full size and opacity; from three rows out
            // it stays at 1, giving 70% size and alpha (int) (255 * 0.3) = 76.
            textPaint.setTextSize(baseSize * (1f - 0.3f * distance));
            textPaint.setColor(Color.argb((int) (255 * (1f - 0.7f * distance)), 0x33, 0x33, 0x33));
            // Subtracting half of ascent plus descent centres the glyphs vertically on y, instead
            // of putting the baseline there.
            canvas.drawText(items.get(i).toPlainString(), centerX, y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel declines the gesture, so the event goes elsewhere.
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down brings earlier numbers to the middle.
                position = clamp(position - (event.getY() - lastY));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A cancelled gesture never flings; it only settles.
                if (Math.abs(velocity) > minimumFlingVelocity && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The velocity is negated because a finger moving down lowers the position;
                    // the fling is bounded by 0 and the last item's position.
                    scroller.fling(0, Math.round(position), 0, -velocity, 0, 0, 0, Math.round(maxPosition()));
                } else {
                    settle();
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float clamp(float value) {
        return Math.max(0, Math.min(maxPosition(), value));
    }

    /**
     * Moves to the nearest number.
     */
    private void settle() {
        // Rounds to the nearest row's position and animates there with startScroll; if the rounded
        // position already matches, it only sets the float exactly.
        int target = getSelectedIndex() * itemHeight;
        int start = Math.round(position);
        if (target != start) {
            scroller.startScroll(0, start, 0, target - start);
        } else {
            position = target;
        }
    }

    @Override
    public void computeScroll() {
        // Each animation frame copies the scroller's Y into position. When a fling stops between
        // rows, settle starts a second scroll, which the following frames run to the nearest row.
        if (scroller.computeScrollOffset()) {
            position = clamp(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            }
            postInvalidateOnAnimation();
        }
    }
}
