package com.vellelia.yeslibrary.ui.form.internal;

/**
 * 带提示文本的控件：控件不可用时隐藏提示文本，可用时恢复
 */
public interface IPromptTextComponent {
}
