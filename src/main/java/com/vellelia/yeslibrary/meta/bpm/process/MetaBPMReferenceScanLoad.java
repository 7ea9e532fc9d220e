/*
 * Loads the BPM resources of one project into a shared MetaBPM. It first merges deploy info and
 * process maps from the project's BPM XML file, then scans the BPM folder. During the scan,
 * folders are registered in folderMap by path, and each Process element read by SAX becomes a
 * profile. Each profile is stored in profileMap and also attached to the folder registered under
 * the path passed to loadMetaData. At the end, all profiles are copied into the MetaBPM's profile
 * map.
 */
package com.vellelia.yeslibrary.meta.bpm.process;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.bpm.total.MetaBPM;
import com.vellelia.yeslibrary.meta.bpm.total.MetaProcessDeployInfo;
import com.vellelia.yeslibrary.meta.bpm.total.MetaProcessMap;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.MetaBPMLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.BaseMetaScanLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class MetaBPMReferenceScanLoad extends BaseMetaScanLoad {
    /**
     * Keyed by process key plus "_V" plus version, so each version of a process has its own entry.
     */
    private HashMap<String, ProcessDefinitionProfile> profileMap = new HashMap<String, ProcessDefinitionProfile>();
    /**
     * Keyed by folder path. loadMetaData finds a folder here by the exact path it receives.
     */
    private HashMap<String, ProcessDefinitionFolder> folderMap = new HashMap<String, ProcessDefinitionFolder>();
    private ProcessDefinitionFolder root;
    private MetaBPM metaBPM;
    private int runType = 1;
    
    public MetaBPMReferenceScanLoad(MetaBPM metaBPM, IMetaResolver resolver, MetaProject project, Object data, int runType) throws Exception {
        super(resolver, project, project.getKey() + File.separatorChar + "BPM", data);
        this.metaBPM = metaBPM;
        this.runType = runType;
        // With an empty parent path, the root's path is the resource path itself and its caption
        // is fixed.
        this.root = this.loadProcessFolder("", this.resourcePath);
    }

    @Override
    public void load() throws Exception {
        
        MetaBPMLoad oL = new MetaBPMLoad(this.runType);
        // Reads the XML file that sits beside the BPM folder, named as the resource path plus
        // ".xml".
        oL.load(this.resolver, this.resourcePath + ".xml");
        MetaBPM oM = (MetaBPM) oL.getRootMetaObject();
        // If that file yields no root object, nothing is merged, but the folder scan still runs.
        if (oM != null) {
            for (MetaProcessDeployInfo deployInfo : oM.getMetaBPMDeployInfoCollection()) {
                this.metaBPM.getMetaBPMDeployInfoCollection().add(deployInfo);
            }
            for (MetaProcessMap processMap : oM.getMetaProcessMapCollection()) {
                this.metaBPM.getMetaProcessMapCollection().add(processMap);
            }
        }
        
        this.scan(null, this.resourcePath);
        // Runs after the scan so every profile collected is copied. Keys already in the target map
        // are overwritten.
        this.metaBPM.getProfileMap().putAll(this.getProfileMap());
    }

    @Override
    protected Object loadFolder(Object data, String folderContent, String folderPath) throws Exception {
        // Both the key and the caption are the folder's name. The folder is only registered in
        // folderMap and is not returned.
        ProcessDefinitionFolder folder = new ProcessDefinitionFolder();
        folder.setPath(folderPath);
        folder.setCaption(folderContent);
        folder.setKey(folderContent);
        this.folderMap.put(folderPath, folder);
        return null;
    }

    /**
     * Builds a folder at parent plus separator plus location. For a non-root folder, the caption
     * comes from the Caption attribute of its folder-info file, or stays the location name when
     * that file cannot be read.
     */
    private ProcessDefinitionFolder loadProcessFolder(String pPath, String fileLocation) throws Exception {
        String cFilePath = pPath + File.separatorChar + fileLocation;
        
        if (pPath.length() == 0) {
            cFilePath = fileLocation;
        }
        
        ProcessDefinitionFolder ret = new ProcessDefinitionFolder();
        ret.setPath(cFilePath);
        ret.setCaption(fileLocation);
        ret.setKey(fileLocation);
        this.folderMap.put(ret.getPath(), ret);
        
        if (pPath.length() == 0) {
            ret.setCaption("业务流程");
            return ret;
        }
        
        String fFilePath = cFilePath + File.separatorChar + FolderInfo.FILE_NAME;
        InputStream is = this.resolver.read(fFilePath, 0);
        if (is != null) {
            Document document = DomHelper.createDocument(is);
            Element root = document.getDocumentElement();
            // A folder-info file with no Caption attribute gives an empty caption, not the
            // location name.
            String caption = DomHelper.readAttr(root, "Caption", "");
            ret.setCaption(caption);
            is.close();
        }
        
        return ret;
    }

    @Override
    public ProcessDefinitionFolder getRoot() {
        return this.root;
    }

    public HashMap<String, ProcessDefinitionProfile> getProfileMap() {
        return this.profileMap;
    }

    @Override
    public void loadMetaData(Object data, String fileLocation, String fileContent, String caption) throws Exception {
        // The file location is used as the folder path, so profiles found in this file attach to
        // the folder registered under that path.
        DomSAXReader metaReader = new DomSAXReader(data, new DomListener(fileLocation));
        InputStream is = this.resolver.read(fileContent, 0);
        try {
            metaReader.start(is, fileContent);
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }
    
    private class DomListener implements IDomSAXReaderListener {

        private String folderPath = null;

        private DomListener(String folderPath) {
            this.folderPath = folderPath;
        }

        @Override
        public void startElement(Object data, String resourcePath, String uri, String localName, String qName, Attributes attributes) {
            // Only Process elements are handled. Every other element is ignored.
            if ("Process".equals(qName)) {
                ProcessDefinitionProfile profile = new ProcessDefinitionProfile();
                String key = attributes.getValue("Key");
                String caption = attributes.getValue("Caption");
                String version = attributes.getValue("Version");
                Integer vInt = null;
                // A missing or empty Version counts as 1. For example, Key "Order" with no Version
                // is stored as "Order_V1", and Version "3" gives "Order_V3". A non-numeric Version
                // makes parseInt throw.
                if (version == null || version.length() == 0) {
                    vInt = 1;
                } else {
                    vInt = Integer.parseInt(version);
                }
                profile.setKey(key);
                profile.setCaption(caption);
                profile.setVersion(vInt);
                profile.setResource(resourcePath);
                // A repeated key and version replaces the earlier map entry, but the folder's list
                // keeps both profiles.
                MetaBPMReferenceScanLoad.this.profileMap.put(key + "_V" + vInt, profile);
                // If no folder was registered under this path, folder is null and the add below
                // throws.
                ProcessDefinitionFolder folder = MetaBPMReferenceScanLoad.this.folderMap.get(this.folderPath);
                folder.getProfileList().add(profile);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {

        }

        @Override
        public boolean stopParse(boolean errorInfo, String errorMessage) {
            // Always returning false means parsing is never asked to stop.
            return false;
        }
    }
}
