/*
 * Holds the settings of one project in a solution: key, caption, data path, parent project name,
 * platform number and operation-rights flag, plus references to the owning solution, common
 * definitions, security filter, enhancement, mobile definitions and string table. Each is a plain
 * field with an accessor pair; the node creates no children itself, so the object-valued parts
 * stay null until a caller assigns them. getKey, getDataPath and getPlatform serve the
 * IMetaProject interface.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.enhance.MetaEnhance;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import com.vellelia.yeslibrary.meta.intf.IMetaSolution;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.path.MetaSecurityFilter;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;

import java.util.LinkedList;

public class MetaProject extends AbstractMetaObject implements IMetaProject {

	public static final String TAG_NAME = "Project";
	
	/**
	 * Back-reference to the owning solution, assigned by a caller through setSolution and null
	 * until then.
	 */
	private IMetaSolution solution = null;
	private String key = "";
	private String caption = "";
	private String dataPath = "";
	/**
	 * Stores the parent as a string name rather than a MetaProject reference, so resolving it to
	 * an object is left to the reader.
	 */
	private String parentProject = "";
	/**
	 * An int field, so it is 0 until set; setPlatform checks no range.
	 */
	private int platform;
	private MetaCommonDef commonDef = null;
	private MetaSecurityFilter securityFilter = null;
	private MetaEnhance enhance = null;
	private MetaMobileDef mobileDef = null;
	/**
	 * Defaults to true, so operation-rights checking stays on unless set to false.
	 */
	private boolean checkOptRights = true;
	private MetaStringTable strings = null;
	
	public MetaProject(){
		
	}
	
	@Override
	public String getDataPath(){
		return dataPath;
	}
	
	public void setDataPath(String dataPath){
		this.dataPath = dataPath;
	}
	
	public void setSolution(IMetaSolution solution) {
		this.solution = solution;
	}
	
	public IMetaSolution getSolution() {
		return this.solution;
	}
	
	public void setKey(String key){
		this.key = key;
	}
	
	@Override
	public String getKey(){
		return this.key;
	}
	
	public void setCheckOptRights(boolean checkOptRights){
		this.checkOptRights = checkOptRights;
	}
	
	public boolean isCheckOptRights(){
		return this.checkOptRights;
	}
	
	public void setCaption(String caption){
		this.caption = caption;
	}
	
	public String getCaption(){
		return this.caption;
	}
	
	public void setParentProject(String parentProject){
		this.parentProject = parentProject;
	}
	
	public String getParentProject(){
		return this.parentProject;
	}
	
	public void setPlatform(int platform) {
		this.platform = platform;
	}

	@Override
	public int getPlatform() {
		return this.platform;
	}

	public void setCommonDef(MetaCommonDef commonDef){
		this.commonDef =  commonDef;
	}
	
	public MetaCommonDef getCommonDef(){
		return this.commonDef;
	}
	
	public void setEnhance(MetaEnhance enhance) {
		this.enhance = enhance;
	}
	
	public MetaEnhance getEnhance() {
		return this.enhance;
	}
	
	public MetaMobileDef getMobileDef() {
		return this.mobileDef;
	}

	public void setMobileDef(MetaMobileDef mobileDef) {
		this.mobileDef = mobileDef;
	}
	
	public void setSecurityFilter(MetaSecurityFilter securityFilter) {
		this.securityFilter = securityFilter;
	}
	
	public MetaSecurityFilter getSecurityFilter() {
		return this.securityFilter;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> arg0) {
		
	}

	/**
	 * Returns null for every tag, so no child objects are created under a project; definitions and
	 * the string table arrive only through the setters.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public MetaStringTable getStrings() {
		return strings;
	}

	public void setStrings(MetaStringTable strings) {
		this.strings = strings;
	}
	
}
