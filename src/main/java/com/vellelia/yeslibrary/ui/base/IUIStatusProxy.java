/*
 * Answers operation, enable and visibility rights checks by key for components and forms.
 */
package com.vellelia.yeslibrary.ui.base;

/**
 * 针对组件及表单的可视状态代理类
 */
public interface IUIStatusProxy {
    boolean hasOptRights(String opt);
    boolean hasEnableRights(String key);
    boolean hasVisibleRights(String key);

}
