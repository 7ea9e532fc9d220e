/*
 * Two constants, MESSAGE and ERROR; reordering them changes their ordinals.
 */
package com.vellelia.yeslibrary.ui.form.internal;

/**
 * 对话框类型：消息或错误，决定对话框使用的样式
 */
public enum DialogType {
    MESSAGE,
    ERROR
}
