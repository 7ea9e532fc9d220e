/*
 * Assembles a runtime Form from a MetaForm. The setters, or the static buildForm, supply the app
 * proxy, parent form, container, callback list and operation state, and build applies them to a
 * supplied or new form. build then loads localized strings when the solution enables multiple
 * languages, creates the form's document and operation adapter, and builds the components of every
 * MetaBlock in the body. It then sets up a navigation bar from the form, project and global
 * definitions, runs initForm and applies parameters passed from the parent form. loadComponent
 * reads the form field, so build must set that field before it loads any component.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.FormParasUtil;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaBlock;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBar;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRule;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRuleCollection;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.IComponentBuilder;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.internal.Form;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.RadioGroup;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBar;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationAdapter;

import java.util.HashMap;
import java.util.Map;

/** 表单加载器 */
public class FormBuilder {
    private IAppProxy appProxy;
    private MetaForm metaForm;
    private IForm parent;
    /**
     * Used by build only when the meta form's init state is 2; any other init state replaces it.
     */
    private int operationState = 2;
    private IContainer container;
    /**
     * Split by ModalCallbackUtil.split into a map from component key to callback; each
     * loadComponent call splits it again.
     */
    private String callbackList;
    /**
     * Set by build and read by loadComponent while the components are loaded.
     */
    private Form form;

    public MetaForm getMetaForm() {
        return metaForm;
    }

    public void setMetaForm(MetaForm metaForm) {
        this.metaForm = metaForm;
    }

    public IForm getParent() {
        return parent;
    }

    public void setParent(IForm parent) {
        this.parent = parent;
    }

    public int getOperationState() {
        return operationState;
    }

    public void setOperationState(int operationState) {
        this.operationState = operationState;
    }

    public IContainer getContainer() {
        return container;
    }

    public void setContainer(IContainer container) {
        this.container = container;
    }

    public String getCallbackList() {
        return callbackList;
    }

    public void setCallbackList(String callbackList) {
        this.callbackList = callbackList;
    }

    public IAppProxy getAppProxy() {
        return appProxy;
    }

    public void setAppProxy(IAppProxy appProxy) {
        this.appProxy = appProxy;
    }


    /**
     * Creates a Form bound to metaForm with nothing else set; build attaches the parent,
     * container, state and proxy.
     */
    public IForm newEmpty() {
        return new Form(metaForm);
    }

    /**
     * Throws ViewException 88 when the app proxy has no app data, before any form is touched;
     * otherwise returns the same form object it configured.
     */
    public IForm build(IForm emptyForm) throws Exception {
        // 建立基础数据
        if (appProxy.getAppData() == null) {
            throw new ViewException(88, new ErrorInfo(R.string.VeNotNull));
        }
        // Example: an init state of 2 yields this builder's operationState, while an init state of
        // 0 yields 0.
        int initOperationState = metaForm.getInitState() == 2 ? operationState : metaForm.getInitState();
        // A supplied form must be a Form because of the cast; when none is supplied, a new one is
        // made from metaForm.
        if (emptyForm != null) {
            form = (Form) emptyForm;
        } else {
            form = (Form) this.newEmpty();
        }
        form.setParentForm(parent);
        form.setContainer(container);
        form.setOperationState(initOperationState);
        form.setAppProxy(appProxy);
        IAppData appData = appProxy.getAppData();
        IMetaFactory metaFactory = appData.getMetaFactory();

        // 加载表单内多语言文本
        if (metaFactory.getSolution().isEnableMultiLang()) {
            MetaStringTable stringTable = metaForm.getStrings();
            // Creates and stores a string table when the meta form has none, so load has a target
            // and the form keeps the loaded strings.
            if (stringTable == null) {
                stringTable = new MetaStringTable();
                metaForm.setStrings(stringTable);
            }
            // The locale key joins language and country with a hyphen, for example language "en"
            // and country "US" give "en-US".
            stringTable.load(appData.getLanguage() + "-" + appData.getCountry(),
                    metaFactory, metaForm.getProject().getKey(), metaForm.getKey());
            //更新校验规则的字符串
            MetaUICheckRuleCollection rules = metaForm.getUICheckRuleCollection();
            if (rules != null) {
                for (MetaUICheckRule rule : rules) {
                    // Each rule's error info is replaced by the localized form string found under
                    // "Error" for its string ID, passing the rule's current error info along.
                    rule.setErrorInfo(MetaUtil.getFormLocaleString(appProxy.getMetaFactory(), appData.getLocale()
                            , metaForm.getKey(), "Error", rule.getStringID(), rule.getErrorInfo()));
                }
            }
        }
        //获取表单数据
        form.newDocument();
        //加载表单操作适配器
        OperationAdapter operationAdapter = new OperationAdapter(form);
        form.setOperationAdapter(operationAdapter);
        //加载表单的各个运行态对象
        for (int i = 0; i < metaForm.getMetaBody().size(); ++i) {
            AbstractMetaObject metaObject = metaForm.getMetaBody().get(i);
            if (metaObject instanceof MetaBlock) {
                MetaBlock block = (MetaBlock) metaObject;
                MetaComponent rootComp = block.getRoot();
                IComponentBuilder rootBuilder = UIBuilderMap.getBuilder(rootComp);
                rootBuilder.processMetaData(form, null, rootComp);
                BaseComponent rootComponent = loadComponent(null, rootComp);
                if (block.isRoot() && rootComponent != null && form.getRoot() == null) {
                    form.setRoot(rootComponent); //设置表单的上下文与根容器
                }
            }
        }

        // 标题栏及状态栏
        Boolean hasNavBar = MetaUtil.hasNavigationBar(form);
        // A null answer is treated as showing a navigation bar.
        if (hasNavBar == null || hasNavBar) {
            MetaNavigationBar metaNavBar = metaForm.getMetaNavigation();
            IMetaFactory factory = form.getAppProxy().getMetaFactory();
            MetaMobileDef mobileDef = factory.getMobileDef(metaForm.getProject().getKey());
            MetaNavigationBar projectMetaNavBar = mobileDef != null ? mobileDef.getNavigationBar() : null;
            MetaMobileDef globeMobileDef = factory.getMobileDef(null);
            MetaNavigationBar globeMetaNavBar = globeMobileDef != null ? globeMobileDef.getNavigationBar() : null;
            // When the form, the project and the global definition all lack a bar, the flag is set
            // to null rather than false, which keeps it apart from a bar that is explicitly turned
            // off.
            if (metaNavBar != null || projectMetaNavBar != null || globeMetaNavBar != null) {
                // The order is form, project, then global; NavigationBarBuilder keeps the first
                // value it finds, so the form's own definition takes precedence.
                NavigationBar navigationBar = (new NavigationBarBuilder(form, metaNavBar, projectMetaNavBar, globeMetaNavBar)).build();
                form.setNavigationBar(navigationBar);

                form.setHasNavigationBar(true);
            } else {
                form.setHasNavigationBar(null);
            }
        } else {
            form.setHasNavigationBar(false);
        }

        form.initForm();

        //处理从上个窗口传过来的参数
        FormParasUtil.processCallParas(parent, form);
        Map<String, RadioGroup> radioGroupMap = form.getGroupMap();
        // Every radio group needs a head component; the first group without one throws
        // ViewException 120 with the group key, and the form is not returned.
        if (radioGroupMap != null) {
            for (Map.Entry<String, RadioGroup> entry : radioGroupMap.entrySet()) {
                RadioGroup group = entry.getValue();
                if (group.getGroupHead() == null) {
                    throw new ViewException(120, new ErrorInfo(R.string.RadioGroupNotDefineHead, entry.getKey()));
                }
            }
        }
        return form;
    }

    /**
     * Builds one component under the given parent, then walks every head component in the form
     * lookup, not only the new one, so components from earlier calls get their callbacks and
     * buddies set again on each call.
     */
    private BaseComponent loadComponent(IListComponent parent, MetaComponent metaComponent) throws Exception {
        IComponentBuilder builder = UIBuilderMap.getBuilder(metaComponent);
        BaseComponent component = (BaseComponent) builder.build(metaComponent, form, parent); //处理UI相关的逻辑
        //注册回调函数

        HashMap<String, String> callBackMap = ModalCallbackUtil.split(callbackList);


        for (int i = 0; i < form.getLookup().getHeadComponentCount(); i++) {
            IComponent comp = form.getLookup().getHeadComponent(i);
            MetaComponent meta = comp.getMetaComp();
            // When split gives no map, no callbacks are registered, but buddy linking still runs.
            if (callBackMap != null) {
                // A component with no entry in the map is passed null from get.
                comp.regCallback(callBackMap.get(meta.getKey()));//回调函数
            }
            String buddyID = meta.getBuddyKey();
            if (!TextUtils.isEmpty(buddyID)) {

                // The buddy is looked up by ID; when none is found, no link is made and no error
                // is raised.
                IComponent buddyComponent = form.getIDLookup().getHeadComponent(buddyID);
                if (buddyComponent != null) {
                    // The link goes both ways: this component holds its buddy, and the buddy is
                    // marked as being one.
                    comp.setBuddy(buddyComponent);
                    buddyComponent.setBuddy(true);
                }
            }
        }
        return component;
    }

    /**
     * 外部构造函数
     */
    public static IForm buildForm(IAppProxy appProxy, IForm parent, MetaForm metaForm, IContainer container) throws Exception {
        FormBuilder formBuilder = new FormBuilder();
        formBuilder.setParent(parent);
        formBuilder.setMetaForm(metaForm);
        formBuilder.setContainer(container);
        formBuilder.setAppProxy(appProxy);
        IForm emptyForm = formBuilder.newEmpty();
        return formBuilder.build(emptyForm);
    }
}
