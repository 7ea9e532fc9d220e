/*
 * Builds combo box choices on the device by running the query attached to a select-capable form
 * component against the local database. The form meta comes from the app proxy's meta factory, the
 * SQL and parameter types come from the component's query definition, and the rows come from
 * LocalDataManager.
 */
package com.vellelia.yeslibrary.proxy.local;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaSelectItem;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;
import com.vellelia.yeslibrary.proxy.IComboBoxServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.Item;

import java.util.ArrayList;
import java.util.List;

public class LocalComboBoxServiceProxy implements IComboBoxServiceProxy {
	private final IAppProxy proxy;

	public LocalComboBoxServiceProxy(IForm form, IAppProxy proxy) {
		this.proxy = proxy;
	}

	@Override
	public List<Item> getComboBoxQueryItems(IAppData appData, String formKey, String key, int maxCount, List<Object> params, String filter) throws Exception {
		// TODO filter
		MetaForm form = this.proxy.getMetaFactory().getMetaForm(formKey);

		// Top-level components are searched first, then detail components, so a key present in
		// both resolves to the top-level one.
		MetaComponent component = form.componentByKey(key);
		if (component == null) {
			component = form.detailComponentByKey(key);
		}
		// Also catches a key found in neither place, because null fails instanceof.
		if (!(component instanceof IMetaSelectItem)) {
			throw new RuntimeException(I18nStringUtil.getString(this.proxy.getContext(), R.string.NoComponentKey, key));
		}

		MetaQueryDef queryDef = ((IMetaSelectItem) component).getQueryDef();
		String sql = queryDef.getStatement().getContent();
		// params must not be null; each argument is converted with the data type declared at the
		// same index, so the second param uses the second declared type.
		List<Object> args = new ArrayList<>(params.size());
		if (params.size() > 0) {
			List<Integer> dataTypes = queryDef.getParameterCollection().getDataTypes();
			for (int i = 0; i < params.size(); i++) {
				int dataType = dataTypes.get(i);
				args.add(TypeConvertor.toDataType(dataType, params.get(i)));
			}
		}
		DataTable dataTable = LocalDataManager.getInstance(proxy).dbQuery(sql, args);

		List<Item> items = new ArrayList<>();
		// An empty result makes first() false and yields an empty list; otherwise each row gives
		// an item whose value and caption are both column 0, so rows A and B give (A,A) and (B,B).
		if (dataTable.first()) {
			while (!dataTable.isAfterLast()) {
				// TODO 显示的结果如何展示
				items.add(new Item(dataTable.getObject(0), dataTable.getObject(0)));
				dataTable.next();
			}
		}
		return items;
	}
}
