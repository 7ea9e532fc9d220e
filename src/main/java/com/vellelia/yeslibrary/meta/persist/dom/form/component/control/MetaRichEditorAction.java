package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaRichEditor;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

/**
 * 富文本编辑控件
 */
public class MetaRichEditorAction extends MetaComponentAction<MetaRichEditor> {

}
