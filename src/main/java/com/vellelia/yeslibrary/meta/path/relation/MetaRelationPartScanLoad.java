/*
 * Scans relation files and records a profile for each relation element without reading the
 * relation in full. loadMetaData opens the file through the resolver and streams it through a SAX
 * reader. For each "Relation" element the listener builds a profile from the Key and Caption
 * attributes and rejects a key already in the part list. It then calls the doFind hook and adds
 * the profile. The stream is closed once parsing ends.
 */
package com.vellelia.yeslibrary.meta.path.relation;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.persist.dom.solution.BaseMetaScanLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;
import java.util.Arrays;

import org.xml.sax.Attributes;

public class MetaRelationPartScanLoad extends BaseMetaScanLoad {
	/**
	 * Shared list that collects profiles across every file this loader scans; it also serves the
	 * duplicate check.
	 */
	private MetaRelationPartList partList = null;
	/**
	 * Run type given at construction; it defaults to 1.
	 */
	private int runType = 1;

	public MetaRelationPartScanLoad(MetaRelationPartList partList,
			IMetaResolver metaResolver, MetaProject metaProject,
			Object traceFile, int runType) {
		// The base class gets the resolver, the project, the "RelationCheck" name and the trace
		// file.
		super(metaResolver, metaProject, "RelationCheck", traceFile);

		this.partList = partList;
		this.runType = runType;
	}

	/**
	 * Hook called for each profile before it is added; it does nothing here, and subclasses may
	 * override it.
	 */
	protected void doFind(Object traceFile, String parentPath,
			String relPathFile, String relPath,
			MetaRelationPartProfile relationPartProfile) {

	}

	/**
	 * Builds the listener first, then reads the file, so every "Relation" element in the stream
	 * passes through startElement.
	 */
	@Override
	public void loadMetaData(Object traceFile, String parentPath,
			String relPathFile, String relPath) throws Exception {

		DomSAXReader reader = new DomSAXReader(traceFile,
				new IDomSAXReaderListener() {

					@Override
					public void startElement(Object traceFile, String uri,
							String localName, String name, String qName,
							Attributes attrs) {

						// Only elements named exactly "Relation" are handled; all others are
						// passed over.
						if ("Relation".equals(qName)) {
							String key = null;
							MetaRelationPartProfile relationPartProfile = new MetaRelationPartProfile();
							relationPartProfile
									.setKey(key = attrs.getValue("Key"));
							relationPartProfile.setCaption(attrs
									.getValue("Caption"));
							relationPartProfile
									.setProject(MetaRelationPartScanLoad.this.metaProject);
							// The element's namespace URI is stored as the resource.
							relationPartProfile.setResource(uri);
							key = relationPartProfile.getKey();
							// A key already in the list makes the scan fail. For example, a second
							// file that declares the key "R1" throws error 21 naming the project
							// key, an empty string and "R1".
							if (MetaRelationPartScanLoad.this.partList
									.containsKey(key)) {
								// Thrown from a method that declares no checked exceptions, so
								// MetaException must be unchecked for this to compile.
								throw new MetaException(
										21,
										new ErrorInfo(
												R.string.RepeatDataObjectDefined,
												Arrays.asList(new String[] {
														MetaRelationPartScanLoad.this.metaProject
																.getKey(),
														"",
														relationPartProfile
																.getKey() })));
							}
							// The hook runs after the duplicate check and before the add, so it
							// never sees a rejected profile.
							MetaRelationPartScanLoad.this.doFind(traceFile,
									parentPath, relPathFile, relPath,
									relationPartProfile);
							MetaRelationPartScanLoad.this.partList
									.add(relationPartProfile);
						}
					}

					@Override
					public void endElement(String uri, String localName,
							String name) {
					}

					// Returns true whatever arguments it is given.
					@Override
					public boolean stopParse(boolean stopParse, String info) {
						return true;
					}
				});
		// Opens the file by its relative path with 0 as the second argument.
		InputStream is = this.resolver.read(relPathFile, 0);
		// The finally block closes the stream even when parsing throws, including on a duplicate
		// key.
		try {
			reader.start(is, relPathFile);
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}
}
