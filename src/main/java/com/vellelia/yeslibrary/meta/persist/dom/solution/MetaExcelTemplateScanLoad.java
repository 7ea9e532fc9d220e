/*
 * Scans the ExcelTemplate folder with a SAX reader and, for each Workbook element, records a
 * profile with its key, caption, this project and the reader's path. Profiles are grouped into one
 * MetaExcelTemplateSubList per project key inside the shared MetaExcelTemplateList.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelTemplateList;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelTemplateProfile;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelTemplateSubList;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;

import org.xml.sax.Attributes;

public class MetaExcelTemplateScanLoad extends BaseMetaScanLoad {
	private MetaExcelTemplateList excelTemplateList = null;

	public MetaExcelTemplateScanLoad(MetaExcelTemplateList excelTemplateList, IMetaResolver resolver, MetaProject metaProject, Object context) {
		super(resolver, metaProject, "ExcelTemplate", context);
		this.excelTemplateList = excelTemplateList;
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String absPath, String relPath) throws Exception {
		IDomSAXReaderListener listener = new IDomSAXReaderListener() {
			@Override
			public void startElement(Object parent, String path, String uri, String localName, String qName, Attributes attrs) {
				if ("Workbook".equals(qName)) {
					MetaExcelTemplateProfile metaExcelTemplateProfile = new MetaExcelTemplateProfile();
					metaExcelTemplateProfile.setKey(attrs.getValue("Key"));
					metaExcelTemplateProfile.setCaption(attrs.getValue("Caption"));
					// The project key selects the sub-list, so all workbooks of one project share
					// it.
					String projectKey = metaProject.getKey();
					metaExcelTemplateProfile.setProject(metaProject);
					metaExcelTemplateProfile.setResource(path);

					MetaExcelTemplateSubList metaExcelTemplateSubList = excelTemplateList.get(projectKey);
					// A new sub-list is made when the list has none for this key yet.
					if (metaExcelTemplateSubList == null) {
						metaExcelTemplateSubList = new MetaExcelTemplateSubList();
						metaExcelTemplateSubList.setKey(projectKey);
					}
					metaExcelTemplateSubList.add(metaExcelTemplateProfile);
					// add is called after every profile, including when the sub-list was already
					// in the list, so the same sub-list can be added for several workbooks.
					excelTemplateList.add(metaExcelTemplateSubList);
				}
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
			}
			
			@Override
			public boolean stopParse(boolean isAttachFile, String uriFormatStr) {
				// Answers true for every stopParse query.
				return true;
			}
		};

		DomSAXReader domSAXReader = new DomSAXReader(parent, listener);
		InputStream in = this.resolver.read(absPath, 0);
		try {
			domSAXReader.start(in, absPath);
		}
		finally {
			// The stream is closed whether or not parsing succeeds; errors are not wrapped here.
			if (in != null) {
				in.close();
			}
		}
	}
}
