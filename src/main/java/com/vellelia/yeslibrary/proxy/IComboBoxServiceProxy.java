/*
 * Declares how a form's drop-down query items are fetched; ComboBoxServiceProxyFactory returns the
 * local or the remote implementation, depending on the app's local mode.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.Item;

import java.util.List;

/**
 * 下拉框查询项服务接口
 */
public interface IComboBoxServiceProxy {

	/**
	 * Returns the query items for the field fieldKey on the form formKey.
	 */
	public List<Item> getComboBoxQueryItems(IAppData appData, String formKey, String fieldKey, int queryIndex,
			List<Object> paraList, String typeDefKey) throws Exception;

}
