/*
 * Collection of deployment-info elements that builds a child only for the tag "DeployInfo", in any
 * case, and renders itself as indented XML-like text.
 */
package com.vellelia.yeslibrary.meta.bpm.total;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

public class MetaProcessDeployInfoCollection extends AbstractBPMCollection<MetaProcessDeployInfo> {
    public static final String TAG_NAME = "DeployInfoCollection";

    @Override
    protected MetaProcessDeployInfo createChildMetaElement(String tagName) {
        MetaProcessDeployInfo deployInfo = null;
        if (tagName.equalsIgnoreCase("DeployInfo")) {
            deployInfo = new MetaProcessDeployInfo();
        }

        return deployInfo;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaProcessDeployInfoCollection();
    }

    /**
     * Wraps each item's own appendString output in opening and closing DeployInfoCollection tags,
     * prefixing each item with two spaces; an empty collection gives just the two tag lines.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("<").append(TAG_NAME).append(">\n");
        for (MetaProcessDeployInfo item : this) {
            sb.append("  ");
            item.appendString(sb);
        }
        sb.append("</").append(TAG_NAME).append(">\n");

        return sb.toString();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

}
