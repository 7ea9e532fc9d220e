/*
 * Draggable slider built on the shared bar mapping. It registers itself as the seek-bar listener
 * while a view is bound and clears the listener on unbind. A drag by the user is turned back into
 * a value (position times step, plus minimum), validated by dataConvert and posted through a
 * ChainTaskQueueEntry.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.progressbar;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.SeekBar;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSlider;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.ISeekBarImpl;

public class Slider extends BaseProgressBar<MetaSlider, ISeekBarImpl> implements SeekBar.OnSeekBarChangeListener {

    public Slider(MetaSlider meta, IForm form, @Nullable IListComponent listComponent) {
        super(meta, form, listComponent);
    }

    @Override
    protected void onBindImpl(@NonNull ISeekBarImpl impl) {
        super.onBindImpl(impl);
        impl.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onUnBindImpl(@NonNull ISeekBarImpl impl) {
        super.onUnBindImpl(impl);
        impl.setOnSeekBarChangeListener(null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes set from code, such as setImplValue, are ignored, so showing a value does not
        // write it back.
        if (fromUser) {
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(seekBar);
            // This is the reverse of the base mapping. Example with min 10 and step 5: position 3
            // becomes 15, then 25.
            progress = meta.getStepValue() > 0?progress * meta.getStepValue():progress;
            int put = progress + meta.getMinPos();
            // dataConvert throws MetaException if the rebuilt value is out of range or off-step.
            entry.setValue(this, dataConvert(put), true);
            entry.post();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public int getComponentType() {
        return 276;
    }
}
