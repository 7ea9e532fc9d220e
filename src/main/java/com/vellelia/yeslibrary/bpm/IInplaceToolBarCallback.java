package com.vellelia.yeslibrary.bpm;

import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.List;

/**
 * Replaces a placeholder operation of the tool bar (named by its handler) with the operations
 * that the form's current state offers.
 */
public interface IInplaceToolBarCallback {
	List<MetaOperation> replace(IForm form, MetaOperation op) throws Exception;
}
