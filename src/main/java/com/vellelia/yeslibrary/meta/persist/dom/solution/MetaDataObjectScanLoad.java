/*
 * Scans the DataObject folder and streams each XML file with a SAX reader to pick up only the key,
 * caption, primary and secondary types of DataObject elements. Each becomes a
 * MetaDataObjectProfile tied to this project and is added to the shared MetaDataObjectList after a
 * doFind hook. A key already in the list, from this project or another, aborts the load with a
 * repeated-definition MetaException.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.common.def.DataObjectSecondaryType;
import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObjectList;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObjectProfile;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;
import java.util.Arrays;

import org.xml.sax.Attributes;

public class MetaDataObjectScanLoad extends BaseMetaScanLoad {
	private MetaDataObjectList dataObjectList = null;
	/**
	 * Holds the same project as the inherited field of the same name; the listener reads this one.
	 */
	private MetaProject metaProject = null;

	public MetaDataObjectScanLoad(MetaDataObjectList dataObjectList, IMetaResolver resolver, MetaProject metaProject, Object context) {
		super(resolver, metaProject, "DataObject", context);
		this.dataObjectList = dataObjectList;
		this.metaProject = metaProject;
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String absPath, String relPath) throws Exception {
		IDomSAXReaderListener listener = new IDomSAXReaderListener() {
			@Override
			public void startElement(Object parent, String path, String uri, String localName, String qName, Attributes attrs) {
				// Other elements are ignored, so nested content does not create profiles.
				if ("DataObject".equals(qName)) {
					MetaDataObjectProfile dataObjectProfile = new MetaDataObjectProfile();
					dataObjectProfile.setKey(attrs.getValue("Key"));
					dataObjectProfile.setCaption(attrs.getValue("Caption"));
					String primaryType = attrs.getValue("PrimaryType");
					// Missing or empty type attributes leave the profile's type unset rather than
					// calling parse.
					if (primaryType != null && !primaryType.isEmpty()) {
						dataObjectProfile.setPrimaryType(DataObjectPrimaryType.parse(primaryType));
					}
					String secondaryTypeStr = attrs.getValue("SecondaryType");
					if(secondaryTypeStr != null && !secondaryTypeStr.isEmpty()) {
						dataObjectProfile.setSecondaryType(DataObjectSecondaryType.parse(secondaryTypeStr));
					}
					// path is supplied by the SAX reader for the current element.
					dataObjectProfile.setResource(path);
					dataObjectProfile.setProject(metaProject);

					// The existing profile's project and form key go into the error so the message
					// names both definitions.
					if (dataObjectList.containsKey(dataObjectProfile.getKey())) {
						MetaDataObjectProfile temp = dataObjectList.get(dataObjectProfile.getKey());
						IMetaProject defProject = temp.getProject();
						throw new MetaException(MetaException.REPEAT_DATAOBJECT_DEFINED, //
								new ErrorInfo(//
										R.string.RepeatDataObjectDefined, //
										Arrays.asList(//
												metaProject.getKey(), //当前加载工程，定义引起重复定义的工程
												"", //
												dataObjectProfile.getKey(), //
												defProject.getKey(), //已存在的工程
												temp.getFormKey() //定义在单据中的Key
								)));
					}

					// doFind runs after the duplicate check and before add.
					MetaDataObjectScanLoad.this.doFind(parent, parentPath, absPath, relPath, dataObjectProfile);
					dataObjectList.add(dataObjectProfile);
				}
			}
			
			@Override
			public void endElement(String uri, String localName, String qName) {
			}
			
			@Override
			public boolean stopParse(boolean isAttachFile, String uriFormatStr) {
				// Answers true for every stopParse query, whatever its arguments.
				return true;
			}
		};

		DomSAXReader domSAXReader = new DomSAXReader(parent, listener);
        InputStream in = resolver.read(absPath, 0);
		try {
			domSAXReader.start(in, absPath);
		}
		catch (Exception e) {
			// Any parse failure is rethrown with a message naming the file, keeping the original
			// as cause.
			throw new Exception(String.format("数据源文件：%s解析失败！", absPath), e);
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	protected void doFind(Object parent, String parentPath, String absPath, String relPath, MetaDataObjectProfile profile) {

	}
}
