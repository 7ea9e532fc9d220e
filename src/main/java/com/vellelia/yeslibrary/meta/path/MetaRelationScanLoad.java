/*
 * Gathers relation metadata for a project into two collections the caller supplies. load first
 * reads the check file through MetaRelationCheckload and appends its check targets to the shared
 * relationCheck, then runs the base scan from the root. loadMetaData streams one file with a SAX
 * reader and turns every Path element into a MetaRelationProfile added to the shared relationList.
 * A repeated Path key throws MetaException and ends the load; doFind is an empty hook called
 * before each profile is stored.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.PathTargetType;
import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.path.check.MetaCheckTarget;
import com.vellelia.yeslibrary.meta.path.check.MetaRelationCheck;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.check.MetaRelationCheckload;
import com.vellelia.yeslibrary.meta.persist.dom.solution.BaseMetaScanLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;
import java.util.Arrays;

import org.xml.sax.Attributes;

public class MetaRelationScanLoad extends BaseMetaScanLoad {

    /**
     * Both collections belong to the caller and are filled in place rather than replaced.
     */
    private MetaRelationCheck relationCheck = null;
    private MetaRelationList relationList = null;
    /**
     * Overwritten by the constructor and passed to MetaRelationCheckload in load.
     */
    private int runType = 1;

    public MetaRelationScanLoad(MetaRelationCheck relationCheck, MetaRelationList relationList, IMetaResolver resolver, MetaProject metaProject, Object env, int runType) {
        super(resolver, metaProject, "RelationCheck", env);
        this.relationCheck = relationCheck;
        this.relationList = relationList;
        this.runType = runType;
    }

    @Override
    public void load() throws Exception {
        MetaRelationCheckload load = new MetaRelationCheckload(runType);
        // Appends ".xml" to resourcePath, so a resourcePath of X is read as X.xml.
        load.load(resolver, this.resourcePath + ".xml");
        MetaRelationCheck relationCheck = (MetaRelationCheck) load.getRootMetaObject();
        // If the check file yields no root, no targets are merged but the scan below still runs.
        if (relationCheck != null) {
            // This local shadows the field; targets are copied from it into the caller's
            // this.relationCheck.
            for (MetaCheckTarget metaCheckTarget : relationCheck) {
                this.relationCheck.add(metaCheckTarget);
            }
        }
        // Runs only after the merge above has finished.
        scan(getRoot(), resourcePath);
    }

    @Override
    public void loadMetaData(final Object context, final String parentPath, final String filePath, final String fileName) throws Exception {
        DomSAXReader reader = new DomSAXReader(context, new IDomSAXReaderListener() {
            @Override
            public void startElement(Object elementContext, String pathResKey, String uri, String localName, String tagName, Attributes atts) {
                // Only Path elements are handled; all other tags, and every end tag, are ignored.
                if ("Path".equals(tagName)) {
                    MetaRelationProfile pathProfile = new MetaRelationProfile();
                    pathProfile.setKey(atts.getValue("Key"));
                    // The parsed type is the value MetaRelationList.getKey later compares with ==.
                    pathProfile.setType(PathTargetType.parse(atts.getValue("Type")));
                    pathProfile.setFormkey(atts.getValue("FormKey"));
                    pathProfile.setTargetkey(atts.getValue("TargetKey"));
                    pathProfile.setCaption(atts.getValue("Caption"));
                    pathProfile.setProject(metaProject);
                    pathProfile.setResource(pathResKey);
                    // Checked before doFind and add, so a second profile with the same key throws
                    // before it is stored. The error arguments are the project key, an empty
                    // string and the repeated key.
                    if (relationList.containsKey(pathProfile.getKey())) {
                        throw new MetaException(MetaException.REPEAT_DATAOBJECT_DEFINED, new ErrorInfo(R.string.RepeatDataObjectDefined, Arrays.asList(metaProject.getKey(), "", pathProfile.getKey())));
                    }
                    // The hook runs before the profile joins the list, so it cannot find the
                    // profile there.
                    doFind(elementContext, parentPath, filePath, fileName, pathProfile);
                    relationList.add(pathProfile);
                }
            }

            @Override
            public void endElement(String uri, String localName, String tagName) {
            }

            @Override
            public boolean stopParse(boolean finished, String caption) {
                return true;
            }
        });

        InputStream is = null;
        try {
            is = this.resolver.read(filePath, 0);
            reader.start(is, filePath);
        } finally {
            if (is != null)
                is.close();
        }

    }

    /**
     * Does nothing here; subclasses may override it to act on each profile before it is stored.
     */
    protected void doFind(Object context, String parentPath, String filePath, String fileName, MetaRelationProfile pathProfile) {}
}
