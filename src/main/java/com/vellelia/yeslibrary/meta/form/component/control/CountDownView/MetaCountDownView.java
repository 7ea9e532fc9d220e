/*
 * Describes a countdown control as form metadata, with a tag name, a control type and a
 * MetaCountDownViewProperties holder for its settings. Every typed getter and setter here only
 * forwards to that holder, so the holder owns the values and this class keeps none of its own.
 * Cloning copies the base component and then gives the copy its own clone of the holder, so
 * changing one object's settings does not change the other's.
 */
package com.vellelia.yeslibrary.meta.form.component.control.CountDownView;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCountDownViewProperties;

public class MetaCountDownView extends MetaComponent {

    public static final String TAG_NAME = "CountDownView";

    /**
     * Holds maximum time, repeat flag, style, stepper, end caption and the OnFinish and OnClick
     * scripts. The accessors below dereference it without a null check, so it must stay non-null
     * while they are used.
     */
    private MetaCountDownViewProperties properties = null;

    /**
     * Creates the holder at construction, so a fresh instance can take settings through the
     * forwarding setters right away.
     */
    public MetaCountDownView() {
        this.properties = new MetaCountDownViewProperties();
    }

    @Override
    public String getTagName() {
        return MetaCountDownView.TAG_NAME;
    }

    @Override
    public MetaCountDownView newInstance() {
        return new MetaCountDownView();
    }

    @Override
    public MetaCountDownViewProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaCountDownViewProperties properties) {
        this.properties = properties;
    }

    @Override
    public MetaCountDownView clone() {
        MetaCountDownView obj = (MetaCountDownView) super.clone();
        // A null holder stays null in the copy. Otherwise the copy gets its own holder clone in
        // place of the reference that super.clone() may have shared.
        obj.setProperties(null == this.properties ? null : this.properties.clone());
        return obj;
    }

    /**
     * Each accessor from here to the end forwards to the holder with no conversion or range check.
     */
    public int getMaxTime() {
        return this.properties.getMaxTime();
    }

    public void setMaxTime(int maxTime) {
        this.properties.setMaxTime(maxTime);
    }

    public boolean isRepeat() {
        return this.properties.isRepeat();
    }

    public void setRepeat(boolean repeat) {
        this.properties.setRepeat(repeat);
    }

    public int getStyle() {
        return this.properties.getStyle();
    }

    public void setStyle(int style) {
        this.properties.setStyle(style);
    }

    public int getStepper() {
        return this.properties.getStepper();
    }

    public void setStepper(int stepper) {
        this.properties.setStepper(stepper);
    }

    public MetaBaseScript getOnFinish() {
        return this.properties.getOnFinish();
    }

    public void setOnFinish(MetaBaseScript onFinish) {
        this.properties.setOnFinish(onFinish);
    }

    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }

    public void setOnClick(MetaBaseScript onClick) {
        this.properties.setOnClick(onClick);
    }

    public String getEndCaption() {
        return this.properties.getEndCaption();
    }

    public void setEndCaption(String endCaption) {
        this.properties.setEndCaption(endCaption);
    }

    @Override
    public int getControlType() {
        return ControlType.COUNTDOWNVIEW;
    }
}
