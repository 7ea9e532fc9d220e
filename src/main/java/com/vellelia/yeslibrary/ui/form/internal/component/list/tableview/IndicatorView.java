/*
 * A vertical index strip beside a table view. refresh reads, for each group index of the table,
 * the indicator column's value and splits the measured height into equal slots, one label per
 * slot. Touching or dragging maps the y position to a slot, scrolls the grouped row to that group
 * and shows its label in the separate center view. init must run before touch events arrive, since
 * the touch handler uses centerView.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.ArrayList;

public class IndicatorView extends View {

	private final Paint paint = new Paint();
	/**
	 * Offset that centers text vertically on a given y: adding -(bottom + top) / 2 of the font
	 * metrics to a slot's center puts the glyphs' middle on it.
	 */
	private final float baseline;
	@ColorInt
	private final int backColor, pressedBackColor;
	private TextView centerView;
	@Nullable
	TableViewGroupRow tableRow;
	/**
	 * Last measured height and width in pixels, kept from onMeasure.
	 */
	private int mHSize, mWSize;
	/**
	 * Each pair holds a group index in the table and the label drawn for it.
	 */
	private ArrayList<Pair<Integer, String>> indicatorList;
	/**
	 * Height of one slot, the measured height divided by the label count.
	 */
	private float drawHeight;

	private static final int TEXT_SIZE = 15;
	private static final int TEXT_STROKE_WIDTH = 3;

	public IndicatorView(Context context) {
		this(context, null);
	}

	public IndicatorView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint.setColor(Color.parseColor("#88000000"));
		paint.setTextSize(MetricsUtil.sp2px(TEXT_SIZE));
		paint.setStrokeWidth(MetricsUtil.dip2px(TEXT_STROKE_WIDTH));
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		baseline = -(fontMetricsInt.bottom + fontMetricsInt.top) / 2.0F;
		backColor = getResources().getColor(android.R.color.transparent);
		pressedBackColor = Color.parseColor("#44000000");
		indicatorList = new ArrayList<>();
	}


	public void init(TableView table, TextView centerView) {
		this.tableRow = table.indicatorGroupRow;
		this.centerView = centerView;
	}

	/**
	 * If refresh runs before the first measure, mHSize is 0 and drawHeight stays 0 until onMeasure
	 * recomputes it.
	 */
	public void refresh(TableView table) {
		indicatorList.clear();
		if (tableRow != null) {
			String indicatorKey = tableRow.getMetaComp().getIndicatorKey();
			for (int index : table.viewIndexMap.getGroupIndexList()) {
				Object value = tableRow.getValueByColumn(index, indicatorKey);
				indicatorList.add(new Pair<>(index, TypeConvertor.toString(value)));
			}
			if (indicatorList.size() > 0) {
				this.drawHeight = (float) this.mHSize / (float) indicatorList.size();
			}
		}
		this.invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mHSize = MeasureSpec.getSize(heightMeasureSpec);
		mWSize = MeasureSpec.getSize(widthMeasureSpec);
		// Recomputed on each measure so slots follow size changes: height 600 with 4 labels gives
		// slots of 150.
		if (indicatorList.size() > 0) {
			this.drawHeight = (float) this.mHSize / (float) indicatorList.size();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float hCenter = mWSize / 2;
		float vCenter = drawHeight / 2.0F;
		for (int index = 0, max = indicatorList.size(); index < max; index++) {
			Pair<Integer, String> pair = indicatorList.get(index);
			// Label i sits at the center of its slot: with slots of 150, label 2 is drawn at 2*150
			// + 75 = 375, plus the baseline offset.
			float v = index * drawHeight + vCenter + baseline;
			canvas.drawText(pair.second, hCenter, v, paint);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The y position is turned into a slot and clamped to the list range: with slots of 150, y
		// = 320 gives slot 2.
		int index = (int) (event.getY() / drawHeight);
		if (index >= indicatorList.size()) {//超界处理
			index = indicatorList.size() - 1;
		} else if (index < 0) {
			index = 0;
		}
		switch (event.getAction()) {
			// ACTION_DOWN deliberately falls through to ACTION_MOVE, so a first touch also scrolls
			// and shows the label.
			case MotionEvent.ACTION_DOWN:
				centerView.setVisibility(VISIBLE);
				this.setBackgroundColor(pressedBackColor);
			case MotionEvent.ACTION_MOVE:
				// With no labels there is no slot to scroll to, so only the visual state changes.
				if (indicatorList.isEmpty()) {
					break;
				}
				Pair<Integer, String> pair = indicatorList.get(index);
				if (tableRow != null) {
					tableRow.scrollTo(pair.first, true);
				}
				centerView.setText(pair.second);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				this.setBackgroundColor(backColor);
				centerView.setVisibility(GONE);
				break;
		}
		return true;
	}


}
