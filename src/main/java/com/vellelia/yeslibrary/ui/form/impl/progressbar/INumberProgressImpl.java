/*
 * Progress bar contract that adds a minimum value and a step value.
 */
package com.vellelia.yeslibrary.ui.form.impl.progressbar;

public interface INumberProgressImpl extends IProgressBarImpl {

    void setMin(int min);

    void setStepValue(int stepValue);
}
