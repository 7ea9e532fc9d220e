/*
 * Form component that rebuilds a chart's data on each refresh and pushes it into the chart view it
 * is bound to. onRefreshImpl asks ChartModelBuilder for a ChartDataModel and keeps it in the model
 * field. It then picks one refresh method by the view's interface, and each of those turns series
 * values into float entries indexed by category. The same instance is the x-axis label formatter
 * for every non-pie view, turning an x position back into a category label from the kept model.
 * Colors for series, or for pie slices, come from getColors, which stretches a resource palette to
 * any count.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChart;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IBarChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.ILineChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IPieChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IRadarChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IScatterChartImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Chart extends BaseComponent<MetaChart, IChartImpl, Void> implements IAxisValueFormatter {
    /**
     * Fraction of each bar's slot in a grouped bar chart that is left as space beside the bar.
     */
    private static final float BAR_SPACE_PER_BAR = 0.13f;
    /**
     * Part of each one-unit category width taken by the bars and their spaces together. The
     * remaining 0.08 becomes the gap between groups, whatever the series count.
     */
    private static final float BAR_SPACE_AND_WIDTH_PER_GROUP = 0.92f;
    private static final float PIE_SLICE_SPACE = 3f;
    private static final int COLOR_ALPHA_MAX = 255;
    /**
     * Alpha removed for each extra repetition of the palette in getColors. Five repetitions add up
     * to COLOR_ALPHA_MAX, where the modulo in getColors brings alpha back to full.
     */
    private static final int COLOR_ALPHA_REDUCE = 51;
    private static final float PIE_VALUE_LINE_PART_1_OFFSET_PERCENTAGE = 100.0f;
    private static final float PIE_VALUE_LINE_PART_1_LENGTH = 0.7f;
    private static final float PIE_VALUE_LINE_PART_2_LENGTH = 0.5f;
    /**
     * Animation lengths in milliseconds, as passed to animateY and animateX.
     */
    private static final int CHART_ANIM_DURATION = 500;
    private static final int LINE_OR_SCATTER_CHART_ANIM_DURATION = 600;

    /**
     * Model from the last successful refresh, read by getFormattedValue so axis labels follow the
     * latest data. It stays null until the first build succeeds.
     */
    private ChartDataModel model;

    public Chart(MetaChart meta, IForm form, @Nullable IListComponent owner) {
        super(meta, form, owner);
    }

    /**
     * Pie views take no category axis labels, so only the other chart kinds get this component as
     * their x-axis formatter.
     */
    @Override
    protected void onBindImpl(@NonNull IChartImpl impl) {
        super.onBindImpl(impl);
        if (!(impl instanceof IPieChartImpl)) {
            impl.getXAxis().setValueFormatter(this);
        }
    }

    /**
     * Undoes the formatter set in onBindImpl so the unbound view's axis stops calling back into
     * this component. The pie check must match the one in onBindImpl.
     */
    @Override
    protected void onUnBindImpl(@NonNull IChartImpl impl) {
        super.onUnBindImpl(impl);
        if (!(impl instanceof IPieChartImpl)) {
            impl.getXAxis().setValueFormatter(null);
        }
    }

    @Override
    protected void onRefreshImpl(@NonNull IChartImpl impl) {
        super.onRefreshImpl(impl);
        // The model is rebuilt from the form's current data on every refresh. On failure the error
        // is shown and the method returns, leaving the previous model and the view's data as they
        // were.
        try {
            this.model = new ChartModelBuilder(form, meta).build();
        } catch (Exception e) {
            DialogHelper.showError(form, e);
            return;
        }
        // With no categories or no series, the data the chart showed before is cleared.
        if (model.getCategory().size() == 0 || model.getSeriesCount() == 0) {
            impl.setData(null);
            impl.invalidate();
            return;
        }

        if (impl instanceof IBarChartImpl) {
            // chart types 1 and 3 are stacked, 0 and 2 grouped
            switch (meta.getChartType()) {
                case 1:
                case 3: {
                    refreshStackedBarChartImpl((IBarChartImpl) impl, model);
                } break;
                case 0:
                case 2:
                default: {
                    refreshBarChartImpl((IBarChartImpl) impl, model);
                } break;
            }
        } else if (impl instanceof ILineChartImpl) {
            refreshLineChartImpl((ILineChartImpl) impl, model);
        } else if (impl instanceof IScatterChartImpl) {
            refreshScatterChartImpl((IScatterChartImpl) impl, model);
        } else if (impl instanceof IPieChartImpl) {
            refreshPieChartImpl((IPieChartImpl) impl, model);
        } else if (impl instanceof IRadarChartImpl) {
            refreshRadarChartImpl((IRadarChartImpl) impl, model);
        }
    }

    @Override
    public int getComponentType() {
        return 226;
    }

    /**
     * Maps an x position to its category label by truncating it to an int. With grouped bars the
     * centered labels sit at 0.5, 1.5 and so on, which give indices 0, 1 and so on. A position
     * outside the category range, or no model yet, gives an empty label.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (model == null) {
            return "";
        }
        CategoryData category = model.getCategory();
        int index = (int) value;
        if (index < 0 || index >= category.size()) {
            return "";
        }
        return category.get(index);
    }

    /**
     * Builds one data set per series, with one entry per category at x = category index. Values go
     * from BigDecimal to float, so precision beyond float is lost.
     */
    private void refreshBarChartImpl(IBarChartImpl impl, ChartDataModel model) {
        int categoryCount = model.getCategory().size();
        int seriesCount = model.getSeriesCount();
        BarDataSet[] ds = new BarDataSet[seriesCount];
        int[] colors = getColors(impl.getContext(), seriesCount);
        for (int i = 0; i < seriesCount; ++i) {
            SeriesData seriesData = model.getSeries(i);
            List<BarEntry> entries = new ArrayList<>();
            for (int j = 0; j < categoryCount; ++j) {
                BigDecimal value = seriesData.get(j);
                BarEntry entry = new BarEntry(j, value.floatValue());
                entries.add(entry);
            }
            BarDataSet d = new BarDataSet(entries, seriesData.getTitle());
            d.setColor(colors[i]);
            d.setDrawValues(meta.isShowValues());
            ds[i] = d;
        }
        BarData data = new BarData(ds);
        impl.setData(data);

        // Grouping applies only with several series. A single series keeps one bar per category,
        // centered on its index.
        if (seriesCount > 1) {
            XAxis xAxis = impl.getXAxis();
            xAxis.setCenterAxisLabels(true);
            xAxis.setAxisMinimum(0);
            // The axis spans 0 to categoryCount so each category takes one unit, which the widths
            // below fill exactly.
            xAxis.setAxisMaximum(categoryCount);

            // Worked for 2 series: 0.92 / 2 = 0.46 per slot, space 0.46 × 0.13 = 0.0598, bar
            // 0.4002. The group space is 1 - 0.46 × 2 = 0.08, so bars, spaces and gap total 1.0
            // per category.
            float barWidth = BAR_SPACE_AND_WIDTH_PER_GROUP / (float) seriesCount;
            float barSpace = barWidth * BAR_SPACE_PER_BAR;
            barWidth = barWidth - barSpace;
            data.setBarWidth(barWidth);
            // groupBars works on the bar data already set on the chart, so it must follow setData.
            // It lays the groups out starting at x = 0.
            impl.groupBars(0, 1.0f - (barSpace + barWidth) * seriesCount, barSpace);
        }

        // With animation on, animateY draws the new data as it animates; otherwise invalidate
        // forces a redraw.
        if (meta.isHasAnimation()) {
            impl.animateY(CHART_ANIM_DURATION);
        } else {
            impl.invalidate();
        }
    }

    /**
     * Puts all series into one data set with a single stacked entry per category, its values
     * ordered by series index. Colors and stack labels follow the same order, so the legend
     * matches the stack segments.
     */
    private void refreshStackedBarChartImpl(IBarChartImpl impl, ChartDataModel model) {
        int categoryCount = model.getCategory().size();
        int seriesCount = model.getSeriesCount();
        List<BarEntry> entries = new ArrayList<>();
        String[] seriesName = new String[seriesCount];
        for (int i = 0; i < categoryCount; ++i) {
            float[] values = new float[seriesCount];
            for (int j = 0; j < seriesCount; ++j) {
                SeriesData seriesData = model.getSeries(j);
                values[j] = seriesData.get(i).floatValue();
                // Series titles are collected once, on the first category pass.
                if (i == 0) {
                    seriesName[j] = seriesData.getTitle();
                }
            }
            BarEntry entry = new BarEntry(i, values);
            entries.add(entry);
        }

        BarDataSet d = new BarDataSet(entries, "");
        d.setColors(getColors(impl.getContext(), seriesCount));
        d.setStackLabels(seriesName);
        d.setDrawValues(meta.isShowValues());
        impl.setData(new BarData(d));

        if (meta.isHasAnimation()) {
            impl.animateY(CHART_ANIM_DURATION);
        } else {
            impl.invalidate();
        }
    }

    /**
     * Builds one line per series, with points at x = category index. Each line uses its series
     * color for the line, the point circles and the fill; the fill color shows only when chart
     * type 4 turns filling on.
     */
    private void refreshLineChartImpl(ILineChartImpl impl, ChartDataModel model) {
        int categoryCount = model.getCategory().size();
        int seriesCount = model.getSeriesCount();
        LineDataSet[] lines = new LineDataSet[seriesCount];
        int[] colors = getColors(impl.getContext(), seriesCount);
        for (int i = 0; i < seriesCount; ++i) {
            SeriesData seriesData = model.getSeries(i);
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < categoryCount; ++j) {
                BigDecimal value = seriesData.get(j);
                Entry entry = new Entry(j, value.floatValue());
                entries.add(entry);
            }
            LineDataSet line = new LineDataSet(entries, seriesData.getTitle());
            // chart type 4 is the filled (area) line chart
            if (meta.getChartType() == 4) {
                line.setDrawFilled(true);
            }
            line.setColor(colors[i]);
            line.setCircleColor(colors[i]);
            line.setFillColor(colors[i]);
            line.setDrawValues(meta.isShowValues());
            lines[i] = line;
        }

        LineData data = new LineData(lines);
        impl.setData(data);

        // Line and scatter charts animate along x with the longer duration, while the other kinds
        // animate along y.
        if (meta.isHasAnimation()) {
            impl.animateX(LINE_OR_SCATTER_CHART_ANIM_DURATION);
        } else {
            impl.invalidate();
        }
    }

    /**
     * Works like refreshLineChartImpl, with scatter data sets and no fill option.
     */
    private void refreshScatterChartImpl(IScatterChartImpl impl, ChartDataModel model) {
        int categoryCount = model.getCategory().size();
        int seriesCount = model.getSeriesCount();
        ScatterDataSet[] scatters = new ScatterDataSet[seriesCount];
        int[] colors = getColors(impl.getContext(), seriesCount);
        for (int i = 0; i < seriesCount; ++i) {
            SeriesData seriesData = model.getSeries(i);
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < categoryCount; ++j) {
                BigDecimal value = seriesData.get(j);
                Entry entry = new Entry(j, value.floatValue());
                entries.add(entry);
            }
            ScatterDataSet scatter = new ScatterDataSet(entries, seriesData.getTitle());
            scatter.setColor(colors[i]);
            scatter.setDrawValues(meta.isShowValues());
            scatters[i] = scatter;
        }

        ScatterData data = new ScatterData(scatters);
        impl.setData(data);

        if (meta.isHasAnimation()) {
            impl.animateX(LINE_OR_SCATTER_CHART_ANIM_DURATION);
        } else {
            impl.invalidate();
        }
    }

    /**
     * Shows only the first series, as one slice per category labeled with its category name.
     * Colors are taken per category here, not per series.
     */
    private void refreshPieChartImpl(IPieChartImpl impl, ChartDataModel model) {
        CategoryData categoryData = model.getCategory();
        int categoryCount = categoryData.size();
        if (model.getSeriesCount() <= 0) {
            return;
        }
        SeriesData seriesData = model.getSeries(0);
        List<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < categoryCount; ++i) {
            BigDecimal value = seriesData.get(i);
            PieEntry entry = new PieEntry(value.floatValue(), categoryData.get(i));
            entries.add(entry);
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(PIE_SLICE_SPACE);
        // Together with the outside-slice position, these place each slice's value label outside
        // the pie, joined to it by a two-part line.
        dataSet.setValueLinePart1OffsetPercentage(PIE_VALUE_LINE_PART_1_OFFSET_PERCENTAGE);
        dataSet.setValueLinePart1Length(PIE_VALUE_LINE_PART_1_LENGTH);
        dataSet.setValueLinePart2Length(PIE_VALUE_LINE_PART_2_LENGTH);
        dataSet.setColors(getColors(impl.getContext(), categoryCount));
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setDrawValues(meta.isShowValues());
        impl.setData(new PieData(dataSet));

        if (meta.isHasAnimation()) {
            impl.animateY(CHART_ANIM_DURATION);
        } else {
            impl.invalidate();
        }
    }

    /**
     * Radar entries carry no x value, so only their order ties each value to its category; every
     * series lists its values in category order.
     */
    private void refreshRadarChartImpl(IRadarChartImpl impl, ChartDataModel model) {
        int categoryCount = model.getCategory ().size();
        int seriesCount = model.getSeriesCount();
        RadarDataSet[] ds = new RadarDataSet[seriesCount];
        int[] colors = getColors(impl.getContext(), seriesCount);
        for (int i = 0; i < seriesCount; ++i) {
            SeriesData seriesData = model.getSeries(i);
            ArrayList<RadarEntry> entries = new ArrayList<>();
            for (int j = 0; j < categoryCount; ++j) {
                BigDecimal value = seriesData.get(j);
                RadarEntry entry = new RadarEntry(value.floatValue());
                entries.add(entry);
            }
            RadarDataSet dataSet = new RadarDataSet(entries, seriesData.getTitle());
            dataSet.setColor(colors[i]);
            dataSet.setDrawValues(meta.isShowValues());
            // Filling is one setting for the whole chart; when it is on, each series fills with
            // its own line color.
            if (meta.isFill()) {
                // 填充
                dataSet.setDrawFilled(true);
                dataSet.setFillColor(colors[i]);
            }
            ds[i] = dataSet;
        }

        impl.setData(new RadarData(ds));

        if (meta.isHasAnimation()) {
            impl.animateY(CHART_ANIM_DURATION);
        } else {
            impl.invalidate();
        }
    }

    // Repeats the palette with decreasing alpha when more colors are needed than it holds
    private static int[] getColors(Context context, int count) {
        int[] colors = context.getResources().getIntArray(R.array.chart_colors);
        int[] ret = new int[count];
        int length = colors.length;
        // When the palette is long enough, the first count colors are used unchanged.
        if (count <= length) {
            System.arraycopy(colors, 0, ret, 0, count);
        } else {
            System.arraycopy(colors, 0, ret, 0, length);
            // Worked for a palette of 5 and a count of 12: fillGroups is 12 / 5 = 2, rounded up to
            // 3. Group 1 fills indices 5 to 9 at alpha 204 and group 2 fills 10 and 11 at alpha
            // 153, then index 12 reaches count and both loops stop.
            int fillGroups = count / (length);
            if ((count % length) != 0) {
                fillGroups += 1;
            }
            // Group 0 is the unchanged palette copied above, so repetition starts at group 1.
            for (int fillGroup = 1; fillGroup < fillGroups; ++fillGroup) {
                boolean completed = false;
                for (int i = 0; i < length; ++i) {
                    int index = fillGroup * (length) + i;
                    if (index >= count) {
                        completed = true;
                        break;
                    }
                    int alphaReduce = (fillGroup * COLOR_ALPHA_REDUCE);
                    // From group 5 on, the reduction reaches 255 and wraps by modulo, so group 5
                    // is fully opaque again and group 6 reuses group 1's alpha.
                    if (alphaReduce >= COLOR_ALPHA_MAX) {
                        alphaReduce = alphaReduce % COLOR_ALPHA_MAX;
                    }
                    int alpha = COLOR_ALPHA_MAX - alphaReduce;
                    ret[index] = ColorTemplate.colorWithAlpha(colors[i], alpha);
                }
                if (completed) {
                    break;
                }
            }
        }
        return ret;
    }
}
