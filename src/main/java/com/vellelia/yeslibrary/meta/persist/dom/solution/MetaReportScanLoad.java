/*
 * Scans one report definition file with a SAX listener and turns each Report element into a
 * MetaReportProfile. Profiles are grouped into a MetaReportSubList keyed by the report's FormKey,
 * and that sub-list is stored in the shared report list. The SAX callbacks run during
 * reader.start, so the list is filled while loadMetaData is still running. Subclasses can inspect
 * each profile through the doFind hook before it is added.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.report.MetaReportList;
import com.vellelia.yeslibrary.meta.report.MetaReportProfile;
import com.vellelia.yeslibrary.meta.report.MetaReportSubList;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;

import org.xml.sax.Attributes;

public class MetaReportScanLoad extends BaseMetaScanLoad {
	
	/**
	 * Shared with the caller and filled with one sub-list per FormKey.
	 */
	private MetaReportList reportList = null;
	
	public MetaReportScanLoad(MetaReportList reportList, IMetaResolver resolver, MetaProject project, Object userObj) {
		// The "Report" string is handed to the base scanner as this scanner's tag.
		super(resolver, project, "Report", userObj);
		this.reportList = reportList;
	}
	
	@Override
	public void loadMetaData(Object userObj, String parentPath, String path, String name) throws Exception {
		DomSAXReader reader = new DomSAXReader(userObj, new IDomSAXReaderListener() {
			
			@Override
			public void startElement(Object userObj, String resource, String uri, String localName, String qName,
					Attributes attributes) {
				if ("Report".equals(qName) == true) {
					MetaReportProfile report = new MetaReportProfile();
					report.setKey(attributes.getValue("Key"));
					report.setCaption(attributes.getValue("Caption"));
					String formKey = attributes.getValue("FormKey");
					report.setFormKey(attributes.getValue("FormKey"));
					String group = attributes.getValue("Group");
					// A missing Group is stored as "" rather than null.
					report.setGroup(group == null ? "" : group);
					String defaultElement = attributes.getValue("Default");
					// Default is only set when the attribute has text, so an absent attribute
					// leaves the profile's own default; Boolean.parseBoolean returns true only for
					// "true" in any letter case, so "yes" gives false.
					if (defaultElement != null && !defaultElement.isEmpty()) {
						report.setDefault(Boolean.parseBoolean(defaultElement));
					}
					report.setProject(metaProject);
					report.setResource(resource);
					// A looked-up sub-list already holds earlier reports for the same form key, so
					// new reports are appended to it.
					MetaReportSubList reportSubList = reportList.get(formKey);
					if (reportSubList == null) {
						// A new sub-list gets the form key so the report list can find it for
						// later reports of the same form.
						reportSubList = new MetaReportSubList();
						reportSubList.setKey(formKey);
					}
					// doFind runs before the profile is added, so a subclass can change it first.
					doFind(userObj, parentPath, path, name, report);
					reportSubList.add(report);
					// add is called for every report, whether the sub-list was just created or
					// found in the list.
					reportList.add(reportSubList);
				}
			}
			
			@Override
			public void endElement(String uri, String localName, String qName) {
			}
			
			@Override
			public boolean stopParse(boolean errorFlag, String errorMsg) {
				return true;
			}
		});
		InputStream input = resolver.read(path, 0);
		try {
			reader.start(input, path);
		}
		finally {
			// The null check lets the finally block run without a second error when the resolver
			// returned no stream.
			if (input != null) {
				input.close();
			}
		}
	}
	
	/**
	 * Empty hook that subclasses may override to inspect or adjust each report profile before it
	 * is added.
	 */
	protected void doFind(Object userObj, String parentPath, String path, String name, MetaReportProfile report) {
	}
	
}
