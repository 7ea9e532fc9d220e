/*
 * Contract for a form component. It covers state flags (enabled, visible, required and check-rule
 * errors, buddy), value access with an old value, colors and badges, its position inside a list
 * parent, and the view and impl lifecycle. Each component is tied to its IForm and its
 * ComponentMetaData. Per the comments below, the view comes from createView and the impl from
 * createImpl; data is bound with bindImpl and released with unBindImpl.
 */
package com.vellelia.yeslibrary.ui.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

/**
 * 组件的基本接口
 */
//Component normal member
//AgileView component include component attributes
//Impl component include component android view

public interface IComponent {
    public void setEnable(boolean b);

    public boolean isEnable();
    public void setRequiredError(boolean b);
    public boolean isRequiredError();
    public void setCheckRuleError(boolean b);
    public boolean isCheckRuleError();
    public void regCallback(String group);

    public int getComponentType();

    public void setVisible(boolean b);

    public boolean isVisible();

    public boolean isNullValue();

    public void reset();

    /**
     * The boolean overload sets the flag read by isBuddy, while the other overload takes the buddy
     * component itself.
     */
    public void setBuddy(boolean b);

    public boolean isBuddy();

    public void setBuddy(IComponent buddy);

    public ComponentMetaData getComponentMetaData();

    public String getKey();

    public int getId();

    public void setOldValue();

    public void setForeColor(String color);

    public void setBackColor(String color);

    public void setHighlightColor(String color);

    public boolean setValue(Object data);

    @Nullable
    public Object getValue();

    @Nullable
    public Object getOldValue();

    @Nullable
    public String getShowText();

    public String getCaption();

    public void addBadgeView(int color);

    public void removeBadgeView();

    /**
     * Non-null when the component lives inside a list component, in which case DelayRefreshManager
     * queues the parent instead.
     */
    @Nullable
    public IListComponent getParent();

    @Nullable
    public Integer getRowIndex();

    @Nullable
    public IRowInfo getRowInfo();

    @Nullable
    public String getTag();

    @Nullable
    public String getComponentView();

    public boolean setComponentView(@Nullable String componentView);

    public IForm getForm();

    public void loadMeta(@Nullable View parentView) throws Exception;

    public void loadMeta(@Nullable IComponentImpl parentImpl) throws Exception;

    //createview创建控件和view,但是不能调用binding对象的方法，所以没有创建model
    @Nullable
    public View createView(Context ctx) throws Exception;

    //创建model,但是model对应的值还没有加载，必须绑定控件后才能加载
    @Nullable
    public IComponentImpl createImpl(Context ctx) throws Exception;

    //释放控件的model
    public void unBindImpl();

    public void refreshImpl();

    //绑定Impl，数据将在这个方法绑定，绑定后就可以多次使用了，直到unBindImpl
    public void bindImpl(@Nullable IComponentImpl impl);

    public void bindView(@Nullable View view);

    @Nullable
    public View getView();

    /**
     * DelayRefreshManager refreshes a component immediately whenever this is non-null.
     */
    @Nullable
    public IComponentImpl getImpl();

    public void requestFocus();

    public MetaComponent getMetaComp();
}
