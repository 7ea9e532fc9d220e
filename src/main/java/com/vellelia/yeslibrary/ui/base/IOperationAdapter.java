/*
 * Builds and holds a form's operation models, keyed by string under an OperationListModel root,
 * loads them into an Android Menu, and registers components with them.
 */
package com.vellelia.yeslibrary.ui.base;

import android.view.Menu;

import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationListModel;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;

import java.util.Map;

public interface IOperationAdapter {
    public int size();

    public OperationListModel getRoot();

    public Map<String, OperationModel> getModelMap();

    public OperationModel getModel(String key);

    public void initOperationList() throws Exception;

    public void loadDynamicOperationList() throws Exception;

    public void loadMenu(Menu menu, boolean init);

    public void registerComponent(IComponent component);
}
