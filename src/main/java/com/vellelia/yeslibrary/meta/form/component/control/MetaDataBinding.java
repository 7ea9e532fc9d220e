/*
 * Holds a control's binding to a table column, along with its value rules and event scripts, and
 * turns the nested script tags into script objects. A loader calls createChildMetaObject for each
 * child tag. That call builds the script and stores it in the matching field, and
 * getChildMetaObjects hands the non-null scripts back in a fixed order. The value-changing and
 * value-changed handlers are each kept twice, as a plain string and as a script node: their string
 * setters keep the node in step, and their getters prefer the node's content. clone builds a fresh
 * binding and copies every field, cloning each script.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaDataBinding extends AbstractMetaObject {
    public static final String TAG_NAME = "DataBinding";
    private String tableKey = "";
    private String columnKey = "";
    private boolean isRequired = false;
    private MetaBaseScript valueValidation = null;
    /**
     * String form of the value-changing handler; getValueChanging reads it only when
     * valueChangingNode is null.
     */
    private String valueChanging = "";
    /**
     * Script form of the same handler, created on demand by setValueChanging,
     * createChildMetaObject or ensureValueChangingNode; when present, its content overrides
     * valueChanging.
     */
    private MetaBaseScript valueChangingNode = null;
    private String valueChanged = "";
    private MetaBaseScript valueChangedNode = null;
    private String defaultValue = "";
    private String defaultFormulaValue = "";
    private String valueDependency = "";
    private String checkRule = "";
    private String errorInfo = "";
    private String errorStringID = "";
    private String checkDependency = "";
    private String levelSum = "";
    private MetaBaseScript textChanged = null;
    /**
     * The three icon fields start as null rather than as empty strings like the other text fields,
     * so callers must handle null.
     */
    private String requiredIcon = null;
    private String checkRulePassIcon = null;
    private String checkRuleErrorIcon = null;

    public void setTableKey(String tableKey) {
        this.tableKey = tableKey;
    }

    public String getLevelSum() {
        return this.levelSum;
    }

    public void setLevelSum(String levelSum) {
        this.levelSum = levelSum;
    }

    public String getTableKey() {
        return this.tableKey;
    }

    public void setColumnKey(String columnKey) {
        this.columnKey = columnKey;
    }

    public String getColumnKey() {
        return this.columnKey;
    }

    public void setRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }

    public boolean isRequired() {
        return this.isRequired;
    }

    public void setValueValidation(MetaBaseScript valueValidation) {
        this.valueValidation = valueValidation;
    }

    public MetaBaseScript getValueValidation() {
        return this.valueValidation;
    }

    /**
     * Stores the text and keeps the node in step: null or empty text drops the node, otherwise the
     * existing node is reused (or one tagged ValueChanging is created) and its content replaced.
     * For example, setValueChanging("") after a script was loaded leaves valueChangingNode null,
     * so getValueChanging then returns "".
     */
    public void setValueChanging(String valueChanging) {
        this.valueChanging = valueChanging;
        if (valueChanging == null || valueChanging.isEmpty()) {
            this.valueChangingNode = null;
            return;
        }
        if (this.valueChangingNode == null) {
            this.valueChangingNode = new MetaBaseScript("ValueChanging");
        }
        this.valueChangingNode.setContent(valueChanging);
    }

    /**
     * The node wins: content set on the node through setValueChangingNode or the loader is
     * returned even if valueChanging holds other text.
     */
    public String getValueChanging() {
        if (this.valueChangingNode != null) {
            return this.valueChangingNode.getContent();
        }
        return this.valueChanging;
    }

    /**
     * Replaces the node without touching valueChanging, so the two can differ afterwards, and
     * getValueChanging then reports the node's content.
     */
    public void setValueChangingNode(MetaBaseScript valueChangingNode) {
        this.valueChangingNode = valueChangingNode;
    }

    public MetaBaseScript getValueChangingNode() {
        return this.valueChangingNode;
    }

    /**
     * Same rule as setValueChanging, for the value-changed handler: null or empty text clears
     * valueChangedNode, otherwise the node's content is set, creating a node tagged ValueChanged
     * if needed.
     */
    public void setValueChanged(String valueChanged) {
        this.valueChanged = valueChanged;
        if (valueChanged == null || valueChanged.isEmpty()) {
            this.valueChangedNode = null;
            return;
        }
        if (this.valueChangedNode == null) {
            this.valueChangedNode = new MetaBaseScript("ValueChanged");
        }
        this.valueChangedNode.setContent(valueChanged);
    }

    /**
     * Returns the node's content when a node exists, else the stored string.
     */
    public String getValueChanged() {
        if (this.valueChangedNode != null) {
            return this.valueChangedNode.getContent();
        }
        return this.valueChanged;
    }

    public void setValueChangedNode(MetaBaseScript valueChangedNode) {
        this.valueChangedNode = valueChangedNode;
    }

    public MetaBaseScript getValueChangedNode() {
        return this.valueChangedNode;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public void setDefaultFormulaValue(String defaultFormulaValue) {
        this.defaultFormulaValue = defaultFormulaValue;
    }

    public String getDefaultFormulaValue() {
        return this.defaultFormulaValue;
    }

    public void setValueDependency(String valueDependency) {
        this.valueDependency = valueDependency;
    }

    public String getValueDependency() {
        return this.valueDependency;
    }

    public void setCheckRule(String checkRule) {
        this.checkRule = checkRule;
    }

    public String getCheckRule() {
        return this.checkRule;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getErrorInfo() {
        return this.errorInfo;
    }

    public void setCheckDependency(String checkDependency) {
        this.checkDependency = checkDependency;
    }

    public String getCheckDependency() {
        return this.checkDependency;
    }

    public void setErrorStringID(String errorStringID) {
        this.errorStringID = errorStringID;
    }

    public String getErrorStringID() {
        return this.errorStringID;
    }

    public MetaBaseScript getTextChanged() {
        return this.textChanged;
    }

    public void setTextChanged(MetaBaseScript textChanged) {
        this.textChanged = textChanged;
    }

    public String getRequiredIcon() {
        return this.requiredIcon;
    }

    public void setRequiredIcon(String requiredIcon) {
        this.requiredIcon = requiredIcon;
    }

    public String getCheckRulePassIcon() {
        return this.checkRulePassIcon;
    }

    public void setCheckRulePassIcon(String checkRulePassIcon) {
        this.checkRulePassIcon = checkRulePassIcon;
    }

    public String getCheckRuleErrorIcon() {
        return this.checkRuleErrorIcon;
    }

    public void setCheckRuleErrorIcon(String checkRuleErrorIcon) {
        this.checkRuleErrorIcon = checkRuleErrorIcon;
    }

    /**
     * True when either default is non-null and non-empty; for example, defaultValue "" with
     * defaultFormulaValue "A+B" gives true, while both null or empty gives false.
     */
    public boolean hasDefValue() {
        return (this.defaultValue != null && !this.defaultValue.isEmpty()) || (this.defaultFormulaValue != null && !this.defaultFormulaValue.isEmpty());
    }

    /**
     * Adds only non-null scripts, in the order value-changed, value-changing, validation,
     * text-changed; a binding with no scripts adds nothing.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        if (this.valueChangedNode != null) {
            list.add(this.valueChangedNode);
        }
        if (this.valueChangingNode != null) {
            list.add(this.valueChangingNode);
        }
        if (this.valueValidation != null) {
            list.add(this.valueValidation);
        }
        if (this.textChanged != null) {
            list.add(this.textChanged);
        }
    }

    /**
     * Matches the tag name case-sensitively against four script tags. Each match creates a new
     * script with that tag, stores it in its field (replacing any earlier one) and returns it for
     * the caller to fill. Any other tag returns null, and the remaining arguments are not used.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object node, String tagName, Object flag, int runType) throws MetaException {
        if ("ValueChanging".equals(tagName)) {
            MetaBaseScript script = new MetaBaseScript("ValueChanging");
            this.valueChangingNode = script;
            return script;
        } else if ("ValueChanged".equals(tagName)) {
            MetaBaseScript script = new MetaBaseScript("ValueChanged");
            this.valueChangedNode = script;
            return script;
        } else if ("ValueValidation".equals(tagName)) {
            MetaBaseScript script = new MetaBaseScript("ValueValidation");
            this.valueValidation = script;
            return script;
        } else if (!"TextChanged".equals(tagName)) {
            return null;
        } else {
            MetaBaseScript script = new MetaBaseScript("TextChanged");
            this.textChanged = script;
            return script;
        }
    }

    /**
     * Builds the copy through newInstance, so a subclass that overrides newInstance gets a copy of
     * its own type, filled with this class's fields only.
     */
    @Override
    public MetaDataBinding clone() {
        MetaDataBinding binding = newInstance();
        binding.setTableKey(this.tableKey);
        binding.setColumnKey(this.columnKey);
        binding.setRequired(this.isRequired);
        MetaBaseScript textChangedCopy = null;
        // Scripts are cloned rather than shared, so editing a script on the copy does not reach
        // this binding.
        binding.setValueValidation(this.valueValidation == null ? null : this.valueValidation.clone());
        // Order matters here: the string setter may create a node on the copy, and the next call
        // then replaces that node with a clone of this binding's node, or with null when this
        // binding has none.
        binding.setValueChanging(this.valueChanging);
        MetaBaseScript changingNode = this.valueChangingNode;
        binding.setValueChangingNode(changingNode == null ? null : changingNode.clone());
        // Same two-step copy for the value-changed handler as just above: string first, then the
        // cloned node or null.
        binding.setValueChanged(this.valueChanged);
        MetaBaseScript changedNode = this.valueChangedNode;
        binding.setValueChangedNode(changedNode == null ? null : changedNode.clone());
        binding.setDefaultValue(this.defaultValue);
        binding.setDefaultFormulaValue(this.defaultFormulaValue);
        binding.setValueDependency(this.valueDependency);
        binding.setCheckRule(this.checkRule);
        binding.setErrorInfo(this.errorInfo);
        binding.setErrorStringID(this.errorStringID);
        binding.setCheckDependency(this.checkDependency);
        binding.setLevelSum(this.levelSum);
        MetaBaseScript textChangedScript = this.textChanged;
        if (textChangedScript != null) {
            textChangedCopy = textChangedScript.clone();
        }
        binding.setTextChanged(textChangedCopy);
        binding.setRequiredIcon(this.requiredIcon);
        binding.setCheckRulePassIcon(this.checkRulePassIcon);
        binding.setCheckRuleErrorIcon(this.checkRuleErrorIcon);
        return binding;
    }

    @Override
    public MetaDataBinding newInstance() {
        return new MetaDataBinding();
    }

    @Override
    public String getTagName() {
        return "DataBinding";
    }

    /**
     * True only when both keys are empty strings; a binding with either key set counts as
     * non-empty.
     */
    public boolean isEmpty() {
        return this.tableKey.isEmpty() && this.columnKey.isEmpty();
    }

    /**
     * Returns the existing value-changed script or creates and stores one, so callers get a
     * non-null node to edit; the valueChanged string is not updated.
     */
    public MetaBaseScript ensureValueChangedNode() {
        if (this.valueChangedNode == null) {
            this.valueChangedNode = new MetaBaseScript("ValueChanged");
        }
        return this.valueChangedNode;
    }

    /**
     * Same as ensureValueChangedNode, for the value-changing script; valueChanging is left as it
     * was.
     */
    public MetaBaseScript ensureValueChangingNode() {
        if (this.valueChangingNode == null) {
            this.valueChangingNode = new MetaBaseScript("ValueChanging");
        }
        return this.valueChangingNode;
    }
}
