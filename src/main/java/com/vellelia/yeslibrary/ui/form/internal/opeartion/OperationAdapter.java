/*
 * Builds and holds one form's tree of operations and turns it into an Android options menu.
 * initOperationList walks the form's MetaOperationCollection into OperationModel and
 * OperationListModel nodes under root: it drops entries the user has no rights for, expands
 * reference-key entries, rejects duplicate keys and sets tagged entries aside.
 * loadDynamicOperationList later expands those tagged entries through an in-place toolbar handler
 * and appends the results as dynamic children. staticOpMap indexes the static nodes, and opMap
 * indexes static and dynamic nodes together. After each load, the toolbar's overflow icon and menu
 * are refreshed and registered components are told to refresh, and menu clicks post the
 * operation's scripts to a chain task queue.
 */
package com.vellelia.yeslibrary.ui.form.internal.opeartion;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.view.menu.MenuBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.bpm.IInplaceToolBarCallback;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.ClassReflexUtil;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.base.KeyPairCompositeObject;
import com.vellelia.yeslibrary.meta.common.MetaInplaceToolbar;
import com.vellelia.yeslibrary.meta.common.MetaInplaceToolbarCollection;
import com.vellelia.yeslibrary.meta.commondef.IMetaOperation;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.meta.commondef.MetaOperationCollection;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IOperationAdapter;
import com.vellelia.yeslibrary.ui.base.IUIStatusProxy;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OperationAdapter implements IOperationAdapter {

    private final IForm form;
    /**
     * Tree root wrapping the form's top-level operation collection; size() counts its current
     * direct children.
     */
    private final OperationListModel root;
    /**
     * Keys of every node built by initOperationList, nested ones included; used to reject
     * duplicates and kept across dynamic reloads.
     */
    private final HashMap<String, OperationModel> staticOpMap;
    /**
     * Tagged operations, each paired with the list it was found in; null until the first tagged
     * operation is met.
     */
    private ArrayList<Pair<MetaOperation, OperationListModel>> dynamicOps;
    /**
     * Lookup behind getModel and getModelMap, holding static and dynamic nodes together.
     */
    private final HashMap<String, OperationModel> opMap;
    /**
     * Components refreshed after each load, and by OperationModel whenever enable or visible
     * changes.
     */
    final List<IComponent> components;

    public OperationAdapter(IForm form) {
        this.form = form;
        this.root = new OperationListModel(this, form.getMetaForm().getOperationCollection());
        this.staticOpMap = new HashMap<>();
        this.opMap = new HashMap<>();
        components = new ArrayList<>();
    }

    @Override
    public void initOperationList() throws Exception {
        MetaOperationCollection metaOps = form.getMetaForm().getOperationCollection();
        // A form with no operation collection keeps its current tree, and no refresh happens.
        if (metaOps == null) {
            return;
        }

        // Everything from an earlier build is discarded, tagged entries included, so the tree can
        // be built again from scratch.
        if (this.dynamicOps != null) {
            this.dynamicOps.clear();
        }
        this.staticOpMap.clear();
        this.opMap.clear();
        this.root.clearChilds();

        initOperationCollection(metaOps, this.root);
        this.form.getUIProcessMetaData().registerOperations(form); // 在校验重复性之后再注册
        refreshForm();
    }

    /**
     * Decides whether an operation enters the tree. A managed MetaOperation always does.
     * Otherwise, when the project checks operation rights, an empty key is refused and the host
     * status proxy, if there is one, or else the form answers for the key; with checking off,
     * every operation passes.
     */
    private boolean hasOptRights(IMetaOperation operation) {
        if ((operation instanceof MetaOperation)) {
            MetaOperation op = (MetaOperation) operation;
            if (op.isManaged()) {
                return true;
            }
        }

        String opKey = operation.getKey();
        MetaProject proj = (MetaProject) form.getMetaForm().getProject();
        if (proj.isCheckOptRights()) {
            if (opKey == null || opKey.isEmpty()) {
                return false;
            }

            IUIStatusProxy host = form.getImplParas().getHostUIStatusProxy();
            if (host != null) {
                return host.hasOptRights(opKey);
            } else {
                return form.hasOptRights(opKey);
            }
        } else {
            return true;
        }
    }

    /**
     * Recursive step that appends static children to list in metadata order. Example: a collection
     * holding op A, a collection G containing op B, and an op tagged T gives [A, G[B]], with A, G
     * and B in staticOpMap and the tagged op in dynamicOps. A key already in staticOpMap throws
     * ViewException 121, even for an entry that the rights check would then refuse.
     */
    private void initOperationCollection(MetaOperationCollection collection, OperationListModel list) throws Exception {
        for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
            IMetaOperation o = (IMetaOperation) iterator.next();
            String opkey;
            if (o instanceof MetaOperation) {
                MetaOperation operation = (MetaOperation) o;

                // Tagged operations skip the key check and the caption step here;
                // loadDynamicOperationList expands them later.
                if (!TextUtils.isEmpty(operation.getTag())) {
                    if (dynamicOps == null) {
                        dynamicOps = new ArrayList<>();
                    }
                    dynamicOps.add(new Pair<>(operation, list));
                    continue;
                }

                if (!TextUtils.isEmpty(operation.getRefKey())) { //引用类型的按钮
                    // Each operation from the referenced definition is key-checked and
                    // rights-checked on its own; replaceRefKeyToolBar has already passed their
                    // captions through checkString.
                    List<MetaOperation> operationList = replaceRefKeyToolBar(operation);
                    for (MetaOperation replaceOp : operationList) {
                        opkey = replaceOp.getKey();
                        if (staticOpMap.containsKey(opkey)) {
                            throw new ViewException(121, new ErrorInfo(R.string.RepeatOperationKey, form.getKey(), opkey));
                        }
                        if (hasOptRights(replaceOp)) {
                            OperationModel model = new OperationModel(this, replaceOp);
                            list.addStaticChild(model);
                            staticOpMap.put(opkey, model);
                        }
                    }
                } else {
                    opkey = operation.getKey();
                    if (staticOpMap.containsKey(opkey)) {
                        throw new ViewException(121, new ErrorInfo(R.string.RepeatOperationKey, form.getKey(), opkey));
                    }
                    // The caption goes through ViewI18NUtil.checkString with the "Opt" group and
                    // the key before the rights check.
                    operation.setCaption(ViewI18NUtil.checkString(form, "Opt", opkey, operation.getCaption()));

                    if (hasOptRights(operation)) {
                        OperationModel model = new OperationModel(this, operation);
                        list.addStaticChild(model);
                        staticOpMap.put(opkey, model);
                    }
                }
            } else if (o instanceof MetaOperationCollection) {
                MetaOperationCollection oc = (MetaOperationCollection) o;
                opkey = o.getKey();
                if (staticOpMap.containsKey(opkey)) {
                    throw new ViewException(121, new ErrorInfo(R.string.RepeatOperationKey, form.getKey(), opkey));
                }
                o.setCaption(ViewI18NUtil.checkString(form, "Opt", opkey, o.getCaption()));

                // Children of a refused collection are never visited, so their keys stay out of
                // staticOpMap.
                if (hasOptRights(o)) {
                    OperationListModel model = new OperationListModel(this, oc);
                    list.addStaticChild(model);
                    staticOpMap.put(opkey, model);
                    initOperationCollection(oc, model);
                }
            }
        }

        // Runs at the end of every recursive call; re-adding keys already present only overwrites
        // them with the same nodes.
        opMap.putAll(staticOpMap);
    }

    @Override
    public void loadDynamicOperationList() throws Exception {
        if (dynamicOps == null) {
            return;
        }

        opMap.clear();
        clearDynamicOperationList(root);

        int i = 0, size = dynamicOps.size();
        while (i < size) {
            Pair<MetaOperation, OperationListModel> p = dynamicOps.get(i);
            for (MetaOperation o : replaceInplaceToolBar(p.first)) {
                String opKey = o.getKey();
                // A dynamic key may not repeat a static key or one added earlier in this pass;
                // until the merge after the loop, opMap holds only dynamic keys.
                if (staticOpMap.containsKey(opKey) || opMap.containsKey(opKey)) {
                    throw new ViewException(121, new ErrorInfo(R.string.RepeatOperationKey, form.getKey(), opKey));
                }
                if (hasOptRights(o)) {
                    // An expanded operation that keeps the tagged placeholder's own key takes over
                    // the placeholder's enable and visible settings and their dependencies.
                    if (opKey.equals(p.first.getKey())) {
                        o.setEnable(p.first.getEnable());
                        o.setEnableDependency(p.first.getEnableDependency());
                        o.setVisible(p.first.getVisible());
                        o.setVisibleDependency(p.first.getVisibleDependency());
                    }
                    OperationModel m = new OperationModel(this, o);
                    p.second.addDynamicChild(m);
                    opMap.put(opKey, m);
                }
            }
            i++;
        }

        opMap.putAll(staticOpMap);
        this.form.getUIProcessMetaData().registerOperations(form); // 在校验重复性之后再注册
        refreshForm();
    }

    private void refreshForm() {
        // The overflow icon is requested only when root has at least one current child;
        // refreshOperation then reloads the menu.
        NavigationBarHelper.refreshOperation(form, size() > 0);
        for (IComponent c : components) {
            c.refreshImpl();
        }
    }

    private void clearDynamicOperationList(OperationListModel listModel) {
        // Resets this list to its static children, then recurses into each child list; those are
        // all static, because dynamic children are plain OperationModel nodes.
        listModel.clearDynamicChilds();

        for (OperationModel operationModel : listModel) {
            if (operationModel instanceof OperationListModel) {
                clearDynamicOperationList((OperationListModel) operationModel);
            }
        }
    }

    /**
     * Looks up the in-place toolbar registered under the operation's tag, creates its handler
     * class by name and lets the handler produce the replacement operations. A missing collection,
     * toolbar or handler, a failed instantiation (logged) or a null result gives an empty list, so
     * the tagged operation then adds nothing. Exceptions thrown by replace itself propagate.
     */
    private List<MetaOperation> replaceInplaceToolBar(MetaOperation operation) throws Exception {
        MetaInplaceToolbarCollection collection = form.getAppProxy().getMetaFactory().getSolution()
                .getInplaceToolBarCollection();
        List<MetaOperation> operationList = null;
        if (collection != null) {
            MetaInplaceToolbar toolbar = collection.getInplaceToolbarByTag(operation.getTag());
            if (toolbar != null) {
                String handler = toolbar.getHandler();
                IInplaceToolBarCallback callback;
                try {
                    callback = (IInplaceToolBarCallback) ClassReflexUtil.newInstanceForName(handler);
                } catch (Throwable e) {
                    LogUtils.printStackTrace(e);
                    callback = null;
                }

                if (callback != null) {
                    operationList = callback.replace(form, operation);
                }
            }
        }
        if (operationList == null) {
            operationList = Collections.emptyList();
        }
        return operationList;
    }

    @NonNull
    private List<MetaOperation> replaceRefKeyToolBar(MetaOperation operation) throws Exception {
        IMetaOperation metaOp = MetaUtil.getOperatorByRefKey(form.getAppProxy().getMetaFactory(), form.getMetaForm(), operation.getRefKey());
        if (metaOp == null) {
            throw new ViewException(27, new ErrorInfo(R.string.RefOperationNotDefined, form.getKey(), operation.getRefKey()));
        }

        List<MetaOperation> operationList = new ArrayList<>();
        if (metaOp instanceof MetaOperationCollection) {
            MetaOperationCollection optCollection = (MetaOperationCollection) metaOp;
            for (Iterator iterator = optCollection.iterator(); iterator.hasNext();) {
                KeyPairCompositeObject obj = (KeyPairCompositeObject) iterator.next();
                if (obj instanceof MetaOperation) {
                    MetaOperation op = (MetaOperation) obj;
                    op.setCaption(ViewI18NUtil.checkString(form, "Opt", op.getKey(), op.getCaption()));
                    operationList.add(op);
                }
            }
        } else if (metaOp instanceof MetaOperation) {
            operation.copyFrom((MetaOperation) metaOp);
            operation.setCaption(ViewI18NUtil.checkString(form, "Opt", operation.getRefKey(), operation.getCaption()));
            operationList.add(operation);
        }
        return operationList;
    }

    @Override
    public OperationModel getModel(String key) {
        return this.opMap.get(key);
    }

    @Override
    public int size() {
        return this.root.size();
    }

    @Override
    public Map<String, OperationModel> getModelMap() {
        return this.opMap;
    }

    @Override
    public void loadMenu(Menu menu, boolean clear) {
        // The flag is whether an overflow icon is shown: the menu is always emptied, and it is
        // filled from root only when the flag is true.
        menu.clear();
        if (clear) {
            loadMenu(menu, this.root);
        }
    }

    @Override
    public OperationListModel getRoot() {
        return this.root;
    }

    @Override
    public void registerComponent(IComponent c) {
        if (c.getParent() != null) //TODO: 现阶段只接受Form的注册
        {
            throw new UnsupportedOperationException();
        }
        this.components.add(c);
    }


    /**
     * Recursively mirrors listModel into menu in iteration order. A non-empty list becomes a
     * submenu filled from its children and an empty list a plain item; both get a CollectionClick.
     * Each leaf operation gets a Click, which assumes its metadata is a MetaOperation.
     */
    private void loadMenu(Menu menu, OperationListModel listModel) {
        if (menu instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) menu;
            // Lets the icons set in initMenuItem show in the overflow menu, where the support
            // MenuBuilder hides them by default.
            menuBuilder.setOptionalIconsVisible(true);
        }
        for (OperationModel model : listModel) {
            IMetaOperation metaOp = model.getMeta();
            String caption = metaOp.getCaption();
            MenuItem menuItem;

            if (model instanceof OperationListModel) {
                OperationListModel lm = (OperationListModel) model;
                MetaOperationCollection collection = (MetaOperationCollection) metaOp;
                if (lm.size() > 0) {
                    SubMenu sm = menu.addSubMenu(caption);
                    menuItem = sm.getItem();
                    loadMenu(sm, lm);
                } else {
                    menuItem = menu.add(caption);
                }
                menuItem.setOnMenuItemClickListener(new CollectionClick(collection));
            } else {
                menuItem = menu.add(metaOp.getCaption());
                menuItem.setOnMenuItemClickListener(new Click((MetaOperation) metaOp));
            }

            initMenuItem(menuItem, model);
        }
    }

    /**
     * Binds the item to the model weakly, so later setEnable and setVisible calls update it
     * directly, then copies the current state onto it. The icon is set only when AppProxyHelper
     * resolves one.
     */
    private void initMenuItem(MenuItem menuItem, OperationModel model) {
        model.bindMenuItem(menuItem);
        menuItem.setEnabled(model.isEnable());
        menuItem.setVisible(model.isVisible());
        Drawable d = AppProxyHelper.getDrawable(form.getAppProxy(), model.getMeta().getIcon());
        if (d != null) {
            menuItem.setIcon(d);
        }
        // SHOW_AS_ACTION_NEVER keeps every item in the overflow menu.
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    /**
     * Click handler for one operation: queues the pre-action and action scripts on a new chain
     * entry for the form's fragment and reports the click as handled.
     */
    private class Click implements MenuItem.OnMenuItemClickListener {

        MetaOperation operation;

        private Click(MetaOperation operation) {
            this.operation = operation;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(form.getAndroidProxy().getFragment());
            entry.setForm(form);
            entry.addBaseScript(operation.getPreAction(), null, null);
            entry.addBaseScript(operation.getAction(), null, null);
            entry.post();
            return true;
        }
    }

    /**
     * Click handler for an operation collection; it adds only the collection's action script.
     */
    private class CollectionClick implements MenuItem.OnMenuItemClickListener {

        MetaOperationCollection operation;

        private CollectionClick(MetaOperationCollection operation) {
            this.operation = operation;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(form.getAndroidProxy().getFragment());
            entry.setForm(form);
            entry.addBaseScript(operation.getAction(), null, null);
            entry.post();
            return true;
        }
    }
}
