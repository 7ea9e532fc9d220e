/*
 * Single-line text component built on BaseEdit. When editable it routes editor actions and key
 * events to the inherited handlers. When the component has an enter-key event it also adds an
 * EditTextWatcher. onUnBindImpl removes each listener under the same condition it was added with.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.edit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;

public class TextEditor extends BaseEdit<MetaTextEditor> {
    private EditTextWatcher watcher;

    public TextEditor(MetaTextEditor meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected void onBindImpl(@NonNull ITextEditorImpl impl) {
        super.onBindImpl(impl);
        if (!componentMetaData.isOnlyShow()) {
            impl.setOnEditorActionListener(this);
            impl.setOnKeyListener(this);
        }
        // Added even for display-only components, mirroring the removal condition in onUnBindImpl.
        if (hasKeyEnterEvent) {
            watcher = new EditTextWatcher();
            impl.addTextChangedListener(watcher);
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull ITextEditorImpl impl) {
        super.onUnBindImpl(impl);
        if (!componentMetaData.isOnlyShow()) {
            impl.setOnEditorActionListener(null);
            impl.setOnKeyListener(null);
        }
        if (hasKeyEnterEvent && watcher != null) {
            impl.removeTextChangedListener(watcher);
        }
    }

    @Override
    public int getComponentType() {
        return 215;
    }
}
