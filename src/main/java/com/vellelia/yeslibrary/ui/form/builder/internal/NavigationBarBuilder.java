/*
 * Merges up to three navigation bar definitions into the settings for one NavigationBar. The
 * constructor applies meta1, meta2 and meta3 in that order, and each init step keeps any value
 * already set, so the first definition that supplies a value wins. The left and right buttons
 * differ: a later definition's icon fills an empty icon on the button already chosen. After
 * merging, the constructor reconciles the button flags with the button definitions, and build
 * hands every collected value to a new NavigationBar.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.Gravity;

import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBar;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarItem;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarLeftButton;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarRightButton;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.builder.IComponentBuilder;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBar;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBarHelper;

import java.util.ArrayList;
import java.util.List;

class NavigationBarBuilder {
    private final IForm form;
    /**
     * Pairs each bar component with its gravity; once the first definition creates the list, later
     * definitions add no items, even when that list is empty.
     */
    private List<Pair<IComponent, Integer>> components;
    @Nullable
    private String title;
    /**
     * True only when the title came from the form caption and the form has a formula caption.
     */
    private boolean hasFormulaTitle;

    @Nullable
    private Integer elevation;
    @Nullable
    private Integer backColor;
    @Nullable
    private Integer foreColor;
    @Nullable
    private Boolean hasLeftButton;
    @Nullable
    private Boolean hasRightButton;
    @Nullable
    private MetaNavigationBarLeftButton leftButton;
    @Nullable
    private MetaNavigationBarRightButton rightButton;

    /**
     * meta1 has the highest priority; FormBuilder passes the form, project and global definitions
     * in that order.
     */
    NavigationBarBuilder(IForm form, @Nullable MetaNavigationBar meta1, @Nullable MetaNavigationBar meta2, @Nullable MetaNavigationBar meta3) throws Exception {
        this.form = form;
        if (meta1 != null) init(meta1);
        if (meta2 != null) init(meta2);
        if (meta3 != null) init(meta3);

        //未指定hasLeftButton时,若存在leftButton,则默认显示左按钮
        if (hasLeftButton == null && leftButton != null)
            hasLeftButton = true;
        //若指定hasLeftButton=true,但未定义leftButton,则忽略hasLeftButton
        if (hasLeftButton != null && hasLeftButton && leftButton == null)
            hasLeftButton = null;

        //未指定hasRightButton时,若存在rightButton,则默认显示右按钮
        if (hasRightButton == null && rightButton != null)
            hasRightButton = true;
        //若指定hasRightButton=true,但未定义rightButton,则忽略hasRightButton
        if (hasRightButton != null && hasRightButton && rightButton == null)
            hasRightButton = null;
    }

    private void init(MetaNavigationBar metaNavigationBar) throws Exception {
        initTitle(metaNavigationBar);
        initBackColor(metaNavigationBar);
        initForeColor(metaNavigationBar);
        initLeftButton(metaNavigationBar);
        initHasLeftButton(metaNavigationBar);
        initRightButton(metaNavigationBar);
        initHasRightButton(metaNavigationBar);
        initComponents(metaNavigationBar);
        initElevation(metaNavigationBar);
    }

    /**
     * An empty title or "Caption" uses the form caption, "None" gives an empty string,
     * "AbbrCaption" uses the short caption, and any other text is used as written; all matches
     * ignore case. An empty string is not null, so "None" also stops later definitions from
     * setting a title.
     */
    private void initTitle(MetaNavigationBar metaNavigationBar) {
        if (title != null) return;

        String metaTitle = metaNavigationBar.getTitle();
        if (TextUtils.isEmpty(metaTitle) || "Caption".equalsIgnoreCase(metaTitle)) {
            title = NavigationBarHelper.getTitleByFormCaption(form);
            hasFormulaTitle = !TextUtils.isEmpty(form.getMetaForm().getFormulaCaption());
        } else if ("None".equalsIgnoreCase(metaTitle)) {
            title = "";
        } else if ("AbbrCaption".equalsIgnoreCase(metaTitle)) {
            title = form.getAbbrCaption();
        } else {
            title = metaTitle;
        }
    }

    private void initBackColor(MetaNavigationBar metaNavigationBar) {
        if (backColor != null) return;

        // A null result leaves the color open for the next definition.
        backColor = ViewAttrsUtils.parseColor(metaNavigationBar.getBackColor());
    }

    private void initForeColor(MetaNavigationBar metaNavigationBar) {
        if (foreColor != null) return;

        foreColor = ViewAttrsUtils.parseColor(metaNavigationBar.getForeColor());
    }

    /**
     * The first definition's button object is kept, and setIcon changes that object itself when
     * its icon is empty.
     */
    private void initLeftButton(MetaNavigationBar metaNavigationBar) {
        MetaNavigationBarLeftButton metaLeftButton = metaNavigationBar.getLeftButton();
        if (metaLeftButton != null) {
            if (leftButton == null) {
                leftButton = metaLeftButton;
            } else if (TextUtils.isEmpty(leftButton.getIcon())) {
                leftButton.setIcon(metaLeftButton.getIcon());
            }
        }
    }

    private void initHasLeftButton(MetaNavigationBar metaNavigationBar) {
        if (hasLeftButton != null) return;

        // A null result leaves the flag open for the next definition.
        hasLeftButton = MetaUtil.toBoolean(metaNavigationBar.getHasLeftButton());
    }

    private void initRightButton(MetaNavigationBar metaNavigationBar) {
        MetaNavigationBarRightButton metaRightButton = metaNavigationBar.getRightButton();
        if (metaRightButton != null) {
            if (rightButton == null) {
                rightButton = metaRightButton;
            } else if (TextUtils.isEmpty(rightButton.getIcon())) {
                rightButton.setIcon(metaRightButton.getIcon());
            }
        }
    }

    private void initHasRightButton(MetaNavigationBar metaNavigationBar) {
        if (hasRightButton != null) return;

        hasRightButton = MetaUtil.toBoolean(metaNavigationBar.getHasRightButton());
    }

    /**
     * An item with no root stops the loop, so the bar keeps only the items before it and skips all
     * items after it.
     */
    private void initComponents(MetaNavigationBar metaNavigationBar) throws Exception {
        if (components != null) return;

        components = new ArrayList<Pair<IComponent, Integer>>(metaNavigationBar.size());

        for (MetaNavigationBarItem metaComp : metaNavigationBar) {
            MetaComponent metaRoot = metaComp.getRoot();
            if (metaRoot == null) {
                return; //停止初始化后面的组件
            }
            IComponentBuilder builder = UIBuilderMap.getBuilder(metaRoot);
            builder.processMetaData(form, null, metaRoot);
            IComponent component = builder.build(metaRoot, form, null);

            int gravity;
            // Location 1 centers the component, 2 places it at the end and centers it vertically,
            // and any other value places it at the start and centers it vertically.
            switch (metaComp.getLocation()) {
                case 1:
                    gravity = Gravity.CENTER;
                    break;
                case 2:
                    gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    break;
                default:
                    gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    break;
            }

            components.add(new Pair<IComponent, Integer>(component, gravity));
        }
    }

    private void initElevation(MetaNavigationBar metaNavigationBar) {
        if (elevation != null) return;

        Integer iElevation = metaNavigationBar.getElevation();
        if (iElevation != null) {
            // Example: 4 becomes MetricsUtil.dip2px(4) pixels and -3 becomes 0; a null value stays
            // null and leaves the elevation open for the next definition.
            if (iElevation <= 0) {
                iElevation = 0;
            } else {
                iElevation = MetricsUtil.dip2px(iElevation);
            }
        }
        elevation = iElevation;
    }

    /**
     * Passes every collected value as it is, including nulls for settings that no definition
     * supplied.
     */
    public NavigationBar build() {
        return new NavigationBar(form)
                .setTitle(title)
                .setHasFormulaTitle(hasFormulaTitle)
                .setBackColor(backColor)
                .setForeColor(foreColor)
                .setHasLeftBtn(hasLeftButton)
                .setHasRightBtn(hasRightButton)
                .setLeftBtn(leftButton)
                .setRightBtn(rightButton)
                .setComponents(components)
                .setElevation(elevation);
    }
}
