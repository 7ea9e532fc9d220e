package com.vellelia.yeslibrary.meta.form.component.control;

/**
 * A control showing a position between a minimum and a maximum, moved in steps.
 */
public interface IMetaProgressBar {
    int getMaxPos();

    int getMinPos();

    int getStepValue();
}
