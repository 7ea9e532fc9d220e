/*
 * Loader for charging rule group files: it forwards the version to AbstractLoad, creates a new
 * MetaChargingRuleGroup as the root regardless of the root element, and resolves element tags
 * through the shared MetaChargingRuleGroupActionMap.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroup;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaChargingRuleGroupLoad extends AbstractLoad {

    public MetaChargingRuleGroupLoad(int version) {
        super(version);
    }

    protected AbstractMetaObject newRootMetaObject(Element rootNode) {
        return new MetaChargingRuleGroup();
    }

    protected IMetaActionMap getActionMap() {
        return MetaChargingRuleGroupActionMap.getInstance();
    }

}
