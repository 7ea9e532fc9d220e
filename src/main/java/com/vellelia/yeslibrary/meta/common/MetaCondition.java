/*
 * Describes one Condition element through scalar settings: sign, group membership with head and
 * tail flags, operator value, impl, table and column keys, and target. It also owns two child
 * collections, one for condition targets and one for custom conditions. Child tags from the parser
 * go to the target collection first, and reach the custom collection only if the target collection
 * refuses them. clone copies each scalar and clones both collections instead of sharing them.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCondition extends AbstractMetaObject {
    public static final String TAG_NAME = "Condition";

    private String tag = "";

    /**
     * Starts at -1, while every string field starts empty and both flags start false.
     */
    private int sign = -1;

    private String group = "";

    private boolean groupHead = false;

    private boolean groupTail = false;

    private String opValue = "";

    private String impl = "";

    private String tableKey = "";

    private String columnKey = "";

    private String target = "";

    /**
     * Both collections are created by the constructor, so a freshly built condition has empty,
     * non-null collections.
     */
    private MetaConditionTargetCollection targets = null;

    private MetaCustomConditionCollection customs = null;
    
    private boolean limitToSource = false;

    public MetaCondition() {
        this.targets = new MetaConditionTargetCollection();
        this.customs = new MetaCustomConditionCollection();
    }

    public void setSign(int inValue) {
        this.sign = inValue;
    }

    public int getSign() {
        return this.sign;
    }

    public void setGroup(String inValue) {
        this.group = inValue;
    }

    public String getGroup() {
        return this.group;
    }

    public void setGroupHead(boolean inValue) {
        this.groupHead = inValue;
    }

    public boolean isGroupHead() {
        return this.groupHead;
    }

    public void setGroupTail(boolean inValue) {
        this.groupTail = inValue;
    }

    public boolean isGroupTail() {
        return this.groupTail;
    }

    public void setOpValue(String inValue) {
        this.opValue = inValue;
    }

    public String getOpValue() {
        return this.opValue;
    }

    public void setImpl(String inValue) {
        this.impl = inValue;
    }

    public String getImpl() {
        return this.impl;
    }

    public void setTableKey(String inValue) {
        this.tableKey = inValue;
    }

    public String getTableKey() {
        return this.tableKey;
    }

    public void setColumnKey(String inValue) {
        this.columnKey = inValue;
    }

    public String getColumnKey() {
        return this.columnKey;
    }

    public void setTarget(String inValue) {
        this.target = inValue;
    }

    public String getTarget() {
        return this.target;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String inTag) {
        this.tag = inTag;
    }
    
    public boolean isLimitToSource() {
		return limitToSource;
	}

	public void setLimitToSource(boolean limitToSource) {
		this.limitToSource = limitToSource;
	}

	@Override
    public void getChildMetaObjects(LinkedList<Object> inChildren) {
        // Passes both owned collections to the inherited addAll2 helper together with the caller's
        // list, targets before customs.
        addAll2(inChildren, this.targets, this.customs);
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // A child tag is offered to targets first, and that collection returns null for anything
        // but ConditionTarget. Only then is the tag offered to customs, which likewise accepts
        // only CustomCondition. For any other tag both return null and nothing is added.
        AbstractMetaObject mo = null;
        if ((mo = this.targets.createChildMetaObject(env, doc, node, tagName, flag, runType)) != null)
            return mo;
        return this.customs.createChildMetaObject(env, doc, node, tagName, flag, runType);
    }

    @Override
    public MetaCondition clone() {
        // newInstance already builds empty collections; the setters below replace them with clones
        // of this condition's collections.
        MetaCondition mc = this.newInstance();
        mc.setTag(this.tag);
        mc.setSign(this.sign);
        mc.setGroup(this.group);
        mc.setGroupHead(this.groupHead);
        mc.setGroupTail(this.groupTail);
        mc.setOpValue(this.opValue);
        mc.setImpl(this.impl);
        mc.setTableKey(this.tableKey);
        mc.setColumnKey(this.columnKey);
        mc.setTarget(this.target);
        // Each collection is copied through its own clone rather than shared, and a null
        // collection stays null.
        mc.setTargets(this.targets == null ? null : this.targets.clone());
        mc.setCustoms(this.customs == null ? null : this.customs.clone());
        mc.setLimitToSource(this.limitToSource);
        return mc;
    }

    @Override
    public MetaCondition newInstance() {
        return new MetaCondition();
    }

    public void setTargets(MetaConditionTargetCollection inTargets) {
        this.targets = inTargets;
    }

    public MetaConditionTargetCollection getTargets() {
        return this.targets;
    }

    public void setCustoms(MetaCustomConditionCollection inCustoms) {
        this.customs = inCustoms;
    }

    public MetaCustomConditionCollection getCustoms() {
        return this.customs;
    }

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
