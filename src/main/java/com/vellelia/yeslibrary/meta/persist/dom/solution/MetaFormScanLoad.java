/*
 * Scans one form definition file with a SAX listener and turns each Form element into a
 * MetaFormProfile registered in the shared form list. Each CellTypeTable element triggers a
 * separate load of its resource, and the result is merged into the shared cell type table. The SAX
 * callbacks run during reader.start, so both shared collections are filled while loadMetaData is
 * still running. Registration passes through registerForm, whose platform rules decide whether a
 * form with a repeated key is added, ignored or rejected.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.PlatformType;
import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.MetaFormList;
import com.vellelia.yeslibrary.meta.form.MetaFormProfile;
import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeTable;
import com.vellelia.yeslibrary.meta.persist.dom.form.dynamic.MetaDynamicCellLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;

import org.xml.sax.Attributes;

public class MetaFormScanLoad extends BaseMetaScanLoad {
	
	/**
	 * Shared with the caller and filled under both the Key and, when present, the AliasKey of each
	 * form.
	 */
	private MetaFormList		formList		= null;
	
	/**
	 * May be null, in which case loaded cell type tables are discarded instead of merged.
	 */
	private MetaCellTypeTable	cellTypeTable	= null;
	
	public MetaFormScanLoad(MetaFormList formList, MetaCellTypeTable cellTypeTable, IMetaResolver resolver,
			MetaProject project, Object userObj) {
		// The "Form" string is handed to the base scanner as this scanner's tag, and the two
		// collections are kept so the SAX callbacks can fill them.
		super(resolver, project, "Form", userObj);
		this.formList = formList;
		this.cellTypeTable = cellTypeTable;
	}
	
	@Override
	public void loadMetaData(Object userObj, String parentPath, String path, String name) throws Exception {
		// The listener is an anonymous class, so it reads parentPath, path, name, resolver and
		// metaProject from the enclosing call and fields while parsing.
		DomSAXReader reader = new DomSAXReader(userObj, new IDomSAXReaderListener() {
			
			@Override
			public void startElement(Object userObj, String resource, String uri, String localName, String qName,
					Attributes attributes) {
				if ("Form".equals(qName) == true) {
					// Only the attributes read here are taken from the element; FormType and
					// Platform are converted to their internal values by the parse helpers.
					MetaFormProfile form = new MetaFormProfile();
					form.setKey(attributes.getValue("Key"));
					form.setAliasKey(attributes.getValue("AliasKey"));
					form.setCaption(attributes.getValue("Caption"));
					form.setResource(resource);
					form.setFormType(FormType.parse(attributes.getValue("FormType")));
					form.setPlatform(PlatformType.parse(attributes.getValue("Platform")));
					form.setProject(metaProject);
					// doFind runs before registration, so a subclass can change the profile,
					// including its keys, before registerForm checks for duplicates.
					doFind(userObj, parentPath, path, name, form);
					addFormProfile(form);
				}
				else if ("CellTypeTable".equals(qName) == true) {
					// The cell table is loaded from the same resource through the resolver, not
					// from the current SAX stream.
					MetaDynamicCellLoad load = new MetaDynamicCellLoad(1);
					try {
						load.load(resolver, resource);
						MetaCellTypeTable typeTable = (MetaCellTypeTable) load.getRootMetaObject();
						if ((typeTable != null) && (cellTypeTable != null)) {
							cellTypeTable.merge(typeTable);
						}
					}
					catch (Exception e) {
						LogUtils.printStackTrace(e);
					}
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
		catch (Exception e) {
			throw e;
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
	 * Empty hook that subclasses may override to inspect or adjust each form profile before it is
	 * registered.
	 */
	protected void doFind(Object userObj, String parentPath, String path, String name, MetaFormProfile form) {
	}
	
	private void addFormProfile(MetaFormProfile form) {
		// Key and AliasKey are checked separately, so a clash on the alias alone can also raise
		// REPEAT_FORM_DEFINED.
		registerForm(form.getKey(), form);
		if (TextUtils.isEmpty(form.getAliasKey()) == false) {
			registerForm(form.getAliasKey(), form);
		}
	}
	
	/**
	 * Duplicate key rules. Existing with the Android bit set: a new form with that bit throws,
	 * otherwise the existing one stays. Existing with platform <= 0: a new form with the Android bit
	 * is added, a new one <= 0 throws, any other stays out. Any other existing form is always
	 * followed by the new one.
	 */
	private void registerForm(String formKey, MetaFormProfile form) {
		MetaFormProfile fp = this.formList.get(formKey);
		if (fp == null) {
			this.formList.add(formKey, form);
		}
		else {
			int registeredPlatform = fp.getPlatform();
			int newPlatform = form.getPlatform();
			// A registered form carrying the Android platform bit is kept unless the new one carries
			// it too
			if ((registeredPlatform > 0) && ((registeredPlatform & PlatformType.Android) > 0)) {
				if ((newPlatform > 0) && ((newPlatform & PlatformType.Android) > 0)) {
					throw new MetaException(MetaException.REPEAT_FORM_DEFINED, new ErrorInfo(
							R.string.exc_meta_SamePlatformForm, form.getProject().getKey(), form.getKey(),
							fp.getProject().getKey(), fp.getKey()));
				}
			}
			else if (registeredPlatform <= 0) {
				if ((newPlatform > 0) && ((newPlatform & PlatformType.Android) > 0)) {
					this.formList.add(formKey, form);
				}
				else if (newPlatform <= 0) {
					throw new MetaException(MetaException.REPEAT_FORM_DEFINED, new ErrorInfo(
							R.string.exc_meta_SamePlatformForm, form.getProject().getKey(), form.getKey(),
							fp.getProject().getKey(), fp.getKey()));
				}
			}
			else {
				this.formList.add(formKey, form);
			}
		}
	}

	/**
	 * Returns the table passed to the constructor, with any tables merged into it by CellTypeTable
	 * elements.
	 */
	public MetaCellTypeTable getCellTypeTable() {
		return cellTypeTable;
	}
	
}
