/*
 * Holds a tree of entries in which each MetaEntry keeps an ordered list of child MetaEntry and
 * MetaEntryItem objects, along with its own key, caption, icon, visibility, style, flags and
 * OnClick script. createChildMetaObject grows that list as tags are parsed, and setProject pushes
 * a project name down to every descendant. findBy and findChild look up nodes by key, ignoring
 * case, and removeBy detaches one. The composite type codes from MetaEntryItem decide how each
 * child is cast.
 */
package com.vellelia.yeslibrary.meta.entry;

import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericCompositeCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.Iterator;
import java.util.LinkedList;

public class MetaEntry extends GenericCompositeCollection implements IMetaEntry {

	public static final String TAG_NAME = "Entry";

	private String key = "";
	private String caption = "";
	private boolean isOpen = false;
	private String visible = "";
	private String icon = "";
	private String project = null;
	private MetaBaseScript onClick = null;
	private int style = 2;
	private boolean expand = false;
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject newMetaObj = null;
		// EntryItem and nested Entry tags become list children, so they take part in search, merge
		// and project propagation. An OnClick tag is kept only in the onClick field and never
		// enters the list. Any other tag yields null.
		if("EntryItem".equals(tagName)) {
			MetaEntryItem item = new MetaEntryItem();
			newMetaObj = item;
			this.add(item);
		} else if(TAG_NAME.equals(tagName)) {
			MetaEntry entry = new MetaEntry();
			newMetaObj = entry;
			this.add(entry);
		} else if (tagName.equals("OnClick")) {
			this.onClick = new MetaBaseScript("OnClick");
			newMetaObj = this.onClick;
		}
		return newMetaObj;
	}
	
	@Override
	public MetaBaseScript getOnClick() {
		return this.onClick;
	}

	public void setOnClick(MetaBaseScript onClick) {
		this.onClick = onClick;
	}
	
	public void setOpen(boolean open){
		this.isOpen = open;
	}
	
	public boolean isOpen(){
		return this.isOpen;
	}
	
	public boolean isExpand() {
		return this.expand;
	}
	
	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public void setKey(String str) {
		this.key = str;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}

	public void setCaption(String str) {
		this.caption = str;
	}
	
	@Override
	public String getCaption() {
		return this.caption;
	}
	
	public void setIcon(String str){
		this.icon = str;
	}
	
	@Override
	public String getIcon(){
		return this.icon;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	@Override
	public String getVisible() {
		return this.visible;
	}

	public void setStyle(int style){
		this.style = style;
	}
	
	public int getStyle(){
		return this.style;
	}
	
	public void setProject(String projectName) {
		this.project = projectName;
		setEntryProject(this, projectName);
	}
	
	/**
	 * Walks the children of baseEntry. A nested MetaEntry gets the name through its own setProject
	 * and through the recursive call, a MetaEntryItem gets it directly, and anything else is
	 * skipped. Example: root holds entry A, which holds item b; root.setProject("p") leaves root,
	 * A and b all set to "p".
	 */
	public void setEntryProject(MetaEntry baseEntry, String projectName) {
		int s = baseEntry.size();
		for (int i = 0; i < s; i++) {
			Object object = baseEntry.get(i);
			if (object instanceof MetaEntry) {
				MetaEntry metaEntry = (MetaEntry) object;
				metaEntry.setProject(projectName);
				if(metaEntry.size() > 0) {
					setEntryProject(metaEntry, projectName);
				}
			} else if (object instanceof MetaEntryItem) {
				MetaEntryItem metaEntryItem = (MetaEntryItem) object;
				metaEntryItem.setProject(projectName);
			}
		}
	}
	
	@Override
	public String getProject() {
		return this.project;
	}
	
	@Override
	public MetaEntry clone() {
		// The cast relies on super.clone returning a MetaEntry. The fields are then copied onto
		// it, the OnClick script is cloned rather than shared, and setProject also reaches any
		// children the copy holds.
		MetaEntry output = (MetaEntry) super.clone();
		output.setKey(this.key);
		output.setCaption(this.caption);
		output.setOpen(this.isOpen);
		output.setIcon(this.icon);
		output.setStyle(this.style);
		output.setVisible(this.visible);
		output.setProject(this.project);
		output.setOnClick(this.onClick == null ? null : this.onClick.clone());
		output.setExpand(this.expand);
		return output;
	}
	
	@Override
	public MetaEntry newInstance() {
		return new MetaEntry();
	}
	
	/**
	 * Appends each child of the given entry to this entry in order, adding the same objects rather
	 * than clones.
	 */
	public void merge(MetaEntry entry){
		int cur = entry.size();
		for(int i = 0; i < cur; i++){
			this.add(entry.get(i));
		}
	}
	
	/**
	 * Depth-first, case-insensitive search by key. A child entry is tested and then searched
	 * inside before its next sibling, and the first hit wins; this entry's own key is never
	 * tested. Example: with children [entry A holding item "x", item "X"], findBy("x") returns the
	 * item inside A. It returns null when nothing matches.
	 */
	public AbstractCompositeObject findBy(String key){
		for(Iterator iterator = this.iterator(); iterator.hasNext();){
			AbstractCompositeObject child = (AbstractCompositeObject) iterator.next();
			if(child.getCompositeType() == MetaEntryItem.ENTRY){
				MetaEntry entry = (MetaEntry)child;
				if(key.equalsIgnoreCase(entry.getKey())){
					return entry;
				}
				AbstractCompositeObject rtn = entry.findBy(key);
				if(rtn != null){
					return rtn;
				}
			}else if(child.getCompositeType() == MetaEntryItem.ENTRY_ITEM){
				MetaEntryItem entryItem = (MetaEntryItem)child;
				if(key.equalsIgnoreCase(entryItem.getKey())){
					return entryItem;
				}
			}
		}
		return null;
	}
	
	/**
	 * Uses the same matching as findBy, but looks only at direct children and does not descend.
	 */
	public AbstractCompositeObject findChild(String key){
		for(Iterator iterator = this.iterator(); iterator.hasNext();){
			AbstractCompositeObject child = (AbstractCompositeObject) iterator.next();
			if(child.getCompositeType() == MetaEntryItem.ENTRY){
				MetaEntry entry = (MetaEntry)child;
				if(key.equalsIgnoreCase(entry.getKey())){
					return entry;
				}
			}else if(child.getCompositeType() == MetaEntryItem.ENTRY_ITEM){
				MetaEntryItem entryItem = (MetaEntryItem)child;
				if(key.equalsIgnoreCase(entryItem.getKey())){
					return entryItem;
				}
			}
		}
		return null;
	}
	
	/**
	 * Removes obj from this list when it is a direct child; a matching entry ends the scan at
	 * once. Each non-matching child entry is also asked to remove obj from its own list.
	 */
	public void removeBy(AbstractCompositeObject obj){
		for(Iterator iterator = this.iterator(); iterator.hasNext();){
			AbstractCompositeObject child = (AbstractCompositeObject) iterator.next();
			if(child.getCompositeType() == MetaEntryItem.ENTRY){
				MetaEntry entry = (MetaEntry)child;
				if(entry == obj) {
					this.remove(obj);
					return;
				}
				entry.remove(obj);
			}else if(child.getCompositeType() == MetaEntryItem.ENTRY_ITEM){
				MetaEntryItem entryItem = (MetaEntryItem)child;
				if(entryItem == obj) {
					this.remove(obj);
				}
			}
		}
	} 
	
	/**
	 * Returns ENTRY (1), which the searches in this class compare against before casting a child
	 * to MetaEntry.
	 */
	@Override
	public int getCompositeType() {
		return MetaEntryItem.ENTRY;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> out) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
