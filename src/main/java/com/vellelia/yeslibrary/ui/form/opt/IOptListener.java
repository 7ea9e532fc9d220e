package com.vellelia.yeslibrary.ui.form.opt;

/**
 * 表单操作的监听，通过 IOpt.setOptListener 设置
 */
public interface IOptListener {
}
