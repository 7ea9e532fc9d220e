/*
 * Android TextWatcher that runs the TextChanged script of a component's data binding after each
 * text edit. The factory reads the script from the component's meta and returns no watcher when
 * there is nothing to run, so callers must handle null before attaching it to a view.
 */
package com.vellelia.yeslibrary.ui.base;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

/**
 * 文本变化后执行数据绑定中的TextChanged脚本
 */

public class TextChangedWatcher implements TextWatcher {
    private final String textChanged;
    private final IComponent comp;

    private TextChangedWatcher(IComponent comp, String textChanged) {
        this.comp = comp;
        this.textChanged = textChanged;
    }

    @Nullable
    public static TextChangedWatcher newInstance(IComponent component) {
        return newInstance(component, true);
    }

    /**
     * With onlyShowCheck true, an only-show component gets no watcher; a missing data binding, a
     * missing script or empty script content also yields null. The single-argument overload always
     * does the only-show check.
     */
    @Nullable
    public static TextChangedWatcher newInstance(IComponent component, boolean onlyShowCheck) {
        String textChanged = null;
        if(onlyShowCheck && component.getComponentMetaData().isOnlyShow()){
            return null;
        }
        MetaDataBinding dataBinding = component.getMetaComp().getDataBinding();
        if (dataBinding != null) {
            MetaBaseScript baseScript = dataBinding.getTextChanged();
            if (baseScript != null) {
                textChanged = baseScript.getContent();
            }
        }
        if (!TextUtils.isEmpty(textChanged)) {
            return new TextChangedWatcher(component, textChanged);
        } else {
            return null;
        }
    }


    /**
     * The two earlier callbacks do nothing; only the finished edit triggers the script.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each change builds a fresh queue entry for this component with the script and posts it;
        // the edited text itself is not passed along.
        ChainTaskQueueEntry entry = new ChainTaskQueueEntry();
        entry.setComponent(comp);

        entry.addScript(textChanged, null, null);
        entry.post(true);
    }
}
