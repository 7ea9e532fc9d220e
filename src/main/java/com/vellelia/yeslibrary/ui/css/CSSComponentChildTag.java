/*
 * String constants naming the inner parts of composite widgets, such as popups, sideslips, rows,
 * indicators and dialog buttons, each written as the widget name followed by the part, lowercase
 * and hyphenated. The class has no state or methods.
 */
package com.vellelia.yeslibrary.ui.css;

/**
 * 有自定义class的子组件的tag集合
 */
@SuppressWarnings("unused")
public class CSSComponentChildTag {

    // 气泡配置片段
    public static final String COMBO_BOX_POP = "combo-box-pop";
    public static final String COMBO_BOX_ITEM = "combo-box-item";
    // 单参的combo box的侧滑
    public static final String COMBO_BOX_SIDESLIP = "combo-box-sideslip";
    /**
     * Tag item form of the combo box item, matching check-list-box-tag-item.
     */
    public static final String COMBO_BOX_TAG_ITEM = "combo-box-tag-item";
    // 普通的带"-"的编辑框的选项配置
    public static final String DICT_POP = "dict-pop";
    /**
     * Row tag inside the dict popup.
     */
    public static final String DICT_ITEM = "dict-item";
    // 带侧滑的弹窗
    public static final String DICT_SIDESLIP = "dict-sideslip";
    /**
     * Text editor, clear button and cancel button inside the dict sideslip.
     */
    public static final String DICT_SIDESLIP_TEXT_EDITOR = "dict-sideslip-text-editor";
    public static final String DICT_SIDESLIP_CLEAR_BUTTON = "dict-sideslip-clear-button";
    public static final String DICT_SIDESLIP_CANCEL_BUTTON = "dict-sideslip-cancel-button";
    // 最最最普通的多参数的选项配置片段
    public static final String MULTI_DICT_ITEM = "multi-dict-item";
    /**
     * Popup for multi dict items, with its cancel and confirm buttons below.
     */
    public static final String MULTI_DICT_POP = "multi-dict-pop";
    public static final String MULTI_DICT_POP_CANCEL_BUTTON = "multi-dict-pop-cancel-button";
    public static final String MULTI_DICT_POP_CONFIRM_BUTTON = "multi-dict-pop-confirm-button";
    // 多参的带侧滑的弹窗
    public static final String MULTI_DICT_SIDESLIP = "multi-dict-sideslip";
    /**
     * Text editor, clear and confirm buttons of the multi dict sideslip; unlike the single dict
     * sideslip it has a confirm button and no cancel button.
     */
    public static final String MULTI_DICT_SIDESLIP_TEXT_EDITOR = "multi-dict-sideslip-text-editor";
    public static final String MULTI_DICT_SIDESLIP_CLEAR_BUTTON = "multi-dict-sideslip-clear-button";
    public static final String MULTI_DICT_SIDESLIP_CONFIRM_BUTTON = "multi-dict-sideslip-confirm-button";
    // 多参的带侧滑的弹窗
    public static final String CHECK_LIST_BOX_SIDESLIP = "check-list-box-sideslip";
    /**
     * Confirm button of the check list box sideslip.
     */
    public static final String CHECK_LIST_BOX_SIDESLIP_CONFIRM_BUTTON = "check-list-box-sideslip-confirm-button";
    // 多参的数据
    public static final String CHECK_LIST_BOX_ITEM = "check-list-box-item";// 最普通的item
    /**
     * Popup for check list box items, with its confirm and cancel buttons.
     */
    public static final String CHECK_LIST_BOX_POP = "check-list-box-pop";
    public static final String CHECK_LIST_BOX_POP_CONFIRM_BUTTON = "check-list-box-pop-confirm-button";
    public static final String CHECK_LIST_BOX_POP_CANCEL_BUTTON = "check-list-box-pop-cancel-button";
    public static final String CHECK_LIST_BOX_TAG_ITEM = "check-list-box-tag-item";// TagItem

    // Grid的定义
    public static final String GRID_ROW = "grid-row";

    // List的定义
    public static final String LIST_VIEW_ROW = "list-view-row";

    // Table的定义
    public static final String TABLE_VIEW_ROW = "table-view-row";
    /**
     * Title tag of the table view, alongside its row tag.
     */
    public static final String TABLE_VIEW_TITLE = "table-view-title";
    public static final String TABLE_VIEW_INDICATOR = "table-view-indicator";/* 滚动条  */

    // WaterFall的定义
    public static final String WATER_FALL_CELL = "water-fall-cell";

    // Rotator的定义
    public static final String ROTATOR_LIST_CELL = "rotator-list-cell";
    /**
     * Row tag of the rotator, separate from its list cell.
     */
    public static final String ROTATOR_ROW = "rotator-row";
    public static final String ROTATOR_INDICATOR = "rotator-indicator";/* 指示点  */
    public static final String ROTATOR_LIST_INDICATOR = "rotator-list-indicator";/* List指示点 */

    //  Gallery的定义
    public static final String GALLERY_ROW = "gallery-row";
    public static final String GALLERY_INDICATOR = "gallery-indicator";/* 指示点 */

    //  StepEditor的定义
    public static final String STEP_EDITOR_INPUT = "step-editor-input";
    /**
     * Up and down buttons of the step editor.
     */
    public static final String STEP_EDITOR_BUTTON_UP = "step-editor-button-up";
    public static final String STEP_EDITOR_BUTTON_DOWN = "step-editor-button-down";

    /*
     * PasswordEditor的定义
     * 输入框中的文字，如果输入的是密码，那么显示密码样式的圆圈
     */
    public static final String PASSWORD_EDITOR_EMBED_TEXT = "password-editor-embed-text";
    public static final String PASSWORD_EDITOR_MSG = "password-editor-msg";    /* 密码输入错误提示文字 */
    public static final String PASSWORD_EDITOR_BUTTON = "password-editor-button"; /* 取消按钮 */

    //  TextEditor的定义
    public static final String TEXT_EDITOR_EMBED_TEXT = "text-editor-embed-text";

    //  TextArea的定义
    public static final String TEXT_AREA_EMBED_TEXT = "text-area-embed-text";

    /*
     * TabGroup的定义
     */
    public static final String TAB_GROUP_ITEM = "tab-group-item"; /* 子 item */
    public static final String TAB_GROUP_BADGE = "tab-group-badge"; /* 子 item 中的badge */

    public static final String ERROR_DIALOG_MESSAGE = "error-dialog-message"; // 显示message
    public static final String ERROR_DIALOG_CONFIRM_BTN = "error-dialog-confirm-button";//  确定按钮

    /**
     * Title, message and the yes, no and cancel buttons of the message dialog.
     */
    public static final String MESSAGE_DIALOG_TITLE = "message-dialog-title";
    public static final String MESSAGE_DIALOG_MESSAGE = "message-dialog-message";
    public static final String MESSAGE_DIALOG_YES_BTN = "message-dialog-yes-button";
    public static final String MESSAGE_DIALOG_NO_BTN = "message-dialog-no-button";
    public static final String MESSAGE_DIALOG_CANCEL_BTN = "message-dialog-cancel-button";

}
