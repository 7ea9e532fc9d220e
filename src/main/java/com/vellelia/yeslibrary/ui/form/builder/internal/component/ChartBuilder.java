/*
 * Builds chart components whose view class is chosen from the meta's chart type when the view is
 * created. The behavior added here makes its handler during progress and passes it to the Chart on
 * component load. That handler creates one of six chart implementations, sets the no-data text and
 * turns off the description. It then applies axis settings to bar and line style charts, and hole,
 * label and offset settings to pie style charts. The view load step adds nothing, so all chart
 * setup happens in createImpl.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChart;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.BarChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.HorizontalChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IBarLineChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.IPieChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.LineChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.PieChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.RadarChartImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart.ScatterChartImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.chart.Chart;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.github.mikephil.charting.components.XAxis;

public class ChartBuilder extends BaseComponentBuilder<Chart, MetaChart, IChartImpl> {
    @Override
    protected Chart create(MetaChart meta, IForm form, IListComponent listComponent) {
        return new Chart(meta, form, listComponent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parentMeta, MetaChart meta, ComponentMetaData<Chart, IChartImpl> metaData) throws Exception {
        // The base layout behavior was added before this hook ran, so it comes ahead of the chart
        // behavior.
        super.onProcessMetaData(form, parentMeta, meta, metaData);

        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<Chart, IChartImpl>() {
            // This is set in progress and read in the component load step, so progress has to run
            // first.
            private IViewHandler<IChartImpl, MetaChart> viewHandler;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<IChartImpl, MetaChart>() {
                    @Override
                    public IChartImpl createImpl(Context context, MetaChart meta, ComponentMetaData metaData) {
                        IChartImpl chartImpl;
                        // The chart type is kept in a local because it is checked again below to
                        // choose which axis to hide.
                        int chartType = meta.getChartType();
                        // Several type numbers share a class: 0 and 1 give BarChartImpl, 2 and 3
                        // give HorizontalChartImpl, and 4 and 5 give LineChartImpl. Any other
                        // number falls back to LineChartImpl, so type 12, for example, still gets
                        // a line chart.
                        switch (chartType) {
                            case 0:
                                chartImpl = new BarChartImpl(context);
                                break;

                            case 1:
                                chartImpl = new BarChartImpl(context);
                                break;

                            case 2:
                                chartImpl = new HorizontalChartImpl(context);
                                break;

                            case 3:
                                chartImpl = new HorizontalChartImpl(context);
                                break;

                            case 4:
                                chartImpl = new LineChartImpl(context);
                                break;

                            case 5:
                                chartImpl = new LineChartImpl(context);
                                break;

                            case 6:
                                chartImpl = new ScatterChartImpl(context);
                                break;

                            case 7:
                                chartImpl = new PieChartImpl(context);
                                break;

                            case 8:
                                chartImpl = new RadarChartImpl(context);
                                break;

                            default:
                                chartImpl = new LineChartImpl(context);
                                break;
                        }

                        // The no-data text and the disabled description are applied to every chart
                        // type before any type-specific setup.
                        chartImpl.setNoDataText(context.getString(R.string.chart_no_data));
                        chartImpl.getDescription().setEnabled(false);

                        // The type-specific settings depend on the interfaces the created view
                        // implements, not on the type number. Any view implementing
                        // IBarLineChartImpl gets the axis setup.
                        if (chartImpl instanceof IBarLineChartImpl) {
                            XAxis xAxis = chartImpl.getXAxis();
                            // A granularity of 1 keeps the x-axis interval at one unit or more,
                            // and the axis labels are placed at the bottom.
                            xAxis.setGranularity(1f);
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            IBarLineChartImpl barLineChartImpl = (IBarLineChartImpl) chartImpl;

                            // horizontal charts hide the left axis, all others the right one
                            if (chartType == 2 || chartType == 3) {
                                barLineChartImpl.getAxisLeft().setEnabled(false);
                            } else {
                                barLineChartImpl.getAxisRight().setEnabled(false);
                            }
                        }

                        // Pie style views are drawn without a hole or entry labels, with an extra
                        // offset of 10 on each side.
                        if (chartImpl instanceof IPieChartImpl) {
                            IPieChartImpl pieChartImpl = (IPieChartImpl) chartImpl;
                            pieChartImpl.setDrawHoleEnabled(false);
                            pieChartImpl.setDrawEntryLabels(false);
                            chartImpl.setExtraOffsets(10, 10, 10, 10);
                        }

                        return chartImpl;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData metaData, Chart baseComponent) {
                // The Chart gets the handler made in progress, so the type switch runs each time
                // that handler creates a view.
                baseComponent.setViewHandler(viewHandler);
            }

            // There is nothing to set on the chart view here, because createImpl has already
            // configured it.
            @Override
            public void load(ComponentMetaData metaData, IChartImpl v) {
            }
        });
    }
}
