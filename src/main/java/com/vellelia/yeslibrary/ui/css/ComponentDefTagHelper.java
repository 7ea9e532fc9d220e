package com.vellelia.yeslibrary.ui.css;

import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaDownPull;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;

/**
 * Maps a component's control type to the tag its style rules are looked up under.
 */
class ComponentDefTagHelper {
    private static class ComponentDefTag {
        private final String CSS_TAG;
        private final String SHOW_TAG;
        @Nullable
        private final String OTHER_TAG;

        private ComponentDefTag(int defineType, String tag) {
            this(defineType, tag, false);
        }

        private ComponentDefTag(int defineType, String tag, boolean includeLabel) {
            this(defineType, tag, includeLabel, null);
        }

        /**
         * Registers itself in TagMap, so DEF's return value can be discarded.
         */
        private ComponentDefTag(int defineType, String tag, boolean includeLabel, @Nullable String otherTag) {
            this.CSS_TAG = tag;
            // With includeLabel, a show-only component takes the "label" rules instead of its own.
            this.SHOW_TAG = includeLabel ? "label" : tag;
            this.OTHER_TAG = otherTag;
            TagMap.put(defineType, this);
        }
    }

    /**
     * Must stay declared above the static block: static initialisers run in textual order, and the
     * DEF calls would otherwise find TagMap null.
     */
    private static final SparseArray<ComponentDefTag> TagMap = new SparseArray<>();

    private static ComponentDefTag DEF(int defineType, String tag) {
        return new ComponentDefTag(defineType, tag);
    }

    private static ComponentDefTag DEF(int defineType, String tag, boolean includeLabel) {
        return new ComponentDefTag(defineType, tag, includeLabel);
    }

    private static ComponentDefTag DEF(int defineType, String tag, boolean includeLabel, String otherTag) {
        return new ComponentDefTag(defineType, tag, includeLabel, otherTag);
    }

    /**
     * Types missing from the table, such as 11, give "". A down-pull of style 1 or 2 gets
     * OTHER_TAG even when show-only, and that is null for types registered without one. For 204:
     * style 1 gives "combo-box-tag", show-only gives "label", otherwise "combo-box".
     */
    static String getTag(ComponentMetaData componentMetaData) {
        MetaComponent metaComponent = componentMetaData.getMeta();
        int defineType = metaComponent.getControlType();
        ComponentDefTag tag = TagMap.get(defineType);
        if (tag != null) {
            if (metaComponent instanceof IMetaDownPull) {
                int style = ((IMetaDownPull) metaComponent).getStyle();
                if (style == 1 || style == 2) {
                    return tag.OTHER_TAG;
                }
            }
            return componentMetaData.isOnlyShow() ? tag.SHOW_TAG : tag.CSS_TAG;
        }
        return "";
    }

    static {
        //面板：std,
        DEF(0, "panel");
        DEF(1, "column-layout-panel");
        DEF(2, "grid-layout-panel");
        DEF(3, "split-panel");
        DEF(4, "page-panel");
        DEF(5, "tab-panel");
        DEF(6, "html-panel");
        DEF(7, "flow-layout-panel");
        DEF(8, "border-layout-panel");
        DEF(9, "flex-flow-layout-panel");
        DEF(10, "table-layout-panel");
        DEF(12, "fluid-table-layout-panel");
        DEF(13, "wizard-panel");
        DEF(14, "linear-layout-panel");
        DEF(15, "sliding-layout-panel");
        //控件：std
        DEF(200, "button");                  //按钮
        DEF(201, "check-box");               //复选框
        DEF(202, "check-list-box", true, "check-list-box-tag");         //复选列表
        DEF(203, "color-picker");            //底纹
        DEF(204, "combo-box", true, "combo-box-tag");           //组合框
        DEF(205, "date-picker", true);             //日期选择
        DEF(206, "dict", true);                    //字典
        DEF(207, "font-picker");            //字体设置
        DEF(208, "hyper-link");              //外部链接
        DEF(209, "label");                   //标签
        DEF(210, "number-editor", true);           //数字编辑
        DEF(211, "image");                   //图片
        DEF(212, "progress-bar");            //进度条
        DEF(213, "radio-button");            //选项按钮
        DEF(214, "text-button");             //文本按钮
        DEF(215, "text-editor", true);             //文本编辑
        DEF(216, "list-view");               //列表视图
        DEF(217, "grid");                    //网格
        DEF(218, "image-list");              //图片列表视图
        DEF(219, "mask-editor");             //掩码编辑
        DEF(220, "tree-view");               //树形视图
        DEF(221, "menu-bar");                //菜单栏
        DEF(222, "tree-menu-bar");           //树形菜单栏
        DEF(223, "tool-bar");                //工具栏
        DEF(224, "calendar");                //日历
        DEF(225, "rich-editor");             //富文本编辑框
        DEF(226, "chart");                   //图表
        DEF(227, "map");                     //地图
        DEF(228, "container");               //容器
        DEF(229, "status-bar");              //状态栏
        DEF(230, "button-group");            //按钮组
        DEF(231, "separator");               //分隔条
        DEF(232, "toggle-button");           //开关按钮
        DEF(233, "web-browser");             //浏览器
        DEF(234, "password-editor", true);          //密码控件
        DEF(235, "tree-menu");              //树形菜单
        DEF(236, "split-button");               //工具栏分割按钮
        DEF(237, "dropdown-button");            //下拉型按钮
        DEF(239, "bpm-graph");                  //工作流
        DEF(240, "upload-button");               //上传按钮
        DEF(241, "dynamic-dict");                //动态字典
        DEF(242, "comp-dict");                    //组件字典
        DEF(243, "state-list");                 //状态表格
        DEF(244, "dict-view");                 //动态字典树
        DEF(245, "attachment");                 //附件框
        DEF(246, "text-area", true);            //文本框
        DEF(247, "sub-detail");                 //表头表体
        DEF(248, "dialog");                 //对话框
        DEF(250, "sub-form");                 //子单据
        DEF(251, "file-chooser");                 //文件选择
        DEF(252, "grid-designer");                 //通用网格设计
        DEF(253, "embed");                 //外置子单据
        DEF(254, "utc-date-picker");                 //utc时区的日期选择器

        //宽屏适应
        DEF(255, "search-box");                 //输入框输入型搜索
        DEF(256, "rotator");                 //轮播
        DEF(257, "gallery");                 //轮播群
        DEF(258, "tiled-list");                  //单列平铺式列表
        DEF(259, "water-fall");                //无序网格
        DEF(260, "segmented-control");                 //分段控制符
        DEF(262, "tab-group");                  //分页控制符
        DEF(263, "rotator-list");               //无序网格+轮播
        DEF(264, "table-view");                  //流布局网格
        DEF(265, "step-editor");                  //步骤条
        DEF(266, "pop-view");                  //弹出框
        DEF(267, "wizard-list");                //向导列表
        DEF(268, "refresh-control");            //刷新控制符
        DEF(269, "gantt");                  //甘特图
        DEF(270, "icon");                   //字体图标
        DEF(271, "image-button");           //图片按钮
        DEF(272, "navigation-list");           //导航列表
        DEF(273, "score-bar");           //评分条
        DEF(274, "switch");           //开关
        DEF(275, "pop-button");           //通用弹出型按钮
        DEF(276, "slider");           //滑块
        DEF(277, "number-info-editor", true);           //范围输入型
        DEF(278, "progress-indicator");           //进度条/级联进度条
        DEF(279, "shrink-view");           //缩放控制符

        //定制控件
        DEF(10000, "custom");                        //custom
        //特殊控件
        DEF(20000, "block");            //锚点
        DEF(20001, "dynamic");          //动态生成

        //移动化
        DEF(280, "countdown-view");     //逆向计时控件
        DEF(281, "gif-image");     //gif 图片
        DEF(282, "validate-box");     //校验文本框
        DEF(283, "empty");     //空组件
        // Registers 224 again with the same tag; SparseArray.put replaces, so the last DEF for a
        // type wins.
        DEF(224, "calendar");     //日历控件
        DEF(284, "count-up");     //正向计时器
    }
}
