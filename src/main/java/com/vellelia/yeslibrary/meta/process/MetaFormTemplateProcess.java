/*
 * Expands embedded template components in a form. process() skips component-dictionary and
 * template forms. It sends each top-level panel, and each block whose root is a panel, to
 * processPanel, then expands the form's own data object when the data source refers to no other
 * object. processPanel replaces every EMBED child with a clone of the component named by the
 * embed's root key in the embed's form, with table keys rewritten from the embed's vars, and
 * recurses into nested panels and sub-detail roots. It can also copy the embedded form's data
 * tables into this form's data object.
 */
package com.vellelia.yeslibrary.meta.process;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.common.util.SimpleStringFormat;
import com.vellelia.yeslibrary.meta.common.MetaVar;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaBlock;
import com.vellelia.yeslibrary.meta.form.MetaBody;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaEmbed;
import com.vellelia.yeslibrary.meta.form.component.MetaEmbedVarCollection;
import com.vellelia.yeslibrary.meta.form.component.container.MetaSubDetail;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.util.MetaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 使用模板部件的处理类 复制相应部件
 */
public class MetaFormTemplateProcess {
	private IMetaFactory metaFactory = null;

	private MetaForm metaForm = null;

	public MetaFormTemplateProcess(IMetaFactory metaFactory, MetaForm metaForm) {
		this.metaFactory = metaFactory;
		this.metaForm = metaForm;
	}

	public void process() throws Exception {
		// 单据类型为7或8时不需要解模板，直接返回
		if (metaForm.getFormType() == FormType.CompDict || metaForm.getFormType() == FormType.Template) {
			return;
		} 

		MetaBody mb = metaForm.getMetaBody();

		if (mb != null) {
			for (MetaComponent cp : mb) {
				if (cp.isPanel()) {
					processPanel((MetaPanel) cp);
				}
				else if (cp.getControlType() == ControlType.BLOCK) {
					MetaComponent childCom = ((MetaBlock) cp).getRoot();
					if (childCom.isPanel()) {
						processPanel((MetaPanel) childCom);
					}
				}
			}
		}
		
		// 没有引用其他数据对象时，解析数据对象的模板
		MetaDataSource datas = metaForm.getDataSource();
		if(datas!=null){
			MetaDataObject meta = datas.getDataObject();
			String refObjectKey = datas.getRefObjectKey();
			
			if(meta!=null){
				// A data source with a ref object key is skipped; only a data object owned by this
				// form has its embedded tables expanded.
				if(refObjectKey==null || refObjectKey.isEmpty()){
					MetaDataObjectTemplateProcess p = new MetaDataObjectTemplateProcess(this.metaFactory,meta);
					p.process();
				}
			}
		}
	}

	private void processPanel(MetaPanel panel) throws Exception {
		// Panel是模板部件则进行解析 （只解析组件的使用）
		Iterator<MetaComponent> cit = panel.iteratorComponent();
		int loop = 0;
		ArrayList<MetaComponent> comlist = null;// 用于解析所用的
		LinkedList<MetaComponent> newcomlist = null;// 用于重新赋值给组件中的
		while (cit.hasNext()) {
			MetaComponent cp = cit.next();
			int controlType = cp.getControlType();
			if (controlType == ControlType.EMBED) {
				MetaEmbed embed = (MetaEmbed) cp;
				// comlist is created only at the first EMBED, so a panel without embeds is never
				// rebuilt.
				if (comlist == null) {
					comlist = new ArrayList<MetaComponent>();
				}

				HashMap<String, Object> vars = new HashMap<String, Object>();
				MetaEmbedVarCollection embedVarCollection = embed.getVars();
				int varlength = embedVarCollection.size();
				for (int varindex = 0; varindex < varlength; varindex++) {
					MetaVar mvar = embedVarCollection.get(varindex);
					// A var key repeated within one embed keeps the last value.
					vars.put(mvar.getKey(), mvar.getValue());
				}

				String formKey = embed.getFormKey();

				MetaForm mf = metaFactory.getMetaForm(formKey);
				// The root component is looked up by key, ignoring case, in the embedded form's
				// body.
				MetaComponent tempcp = findComponent(mf, embed.getRootKey());

				// 解析模板的副本并对所有的 key进行替换. The template in the embedded form stays as
				// loaded, so each use replaces the keys with its own values.
				MetaComponent ecomponent = tempcp.clone();
				// processTemplate only rewrites table keys, so EMBED components inside the clone
				// are not expanded by this pass.
				processTemplate(ecomponent, vars);
				// The clone takes the placeholder's size, area, position and spans, so it fills
				// the embed's slot in this panel rather than its place in the template form.
				ecomponent.setWidth(cp.getWidth());
				ecomponent.setHeight(cp.getHeight());
				ecomponent.setArea(cp.getArea());
				ecomponent.setX(cp.getX());
				ecomponent.setY(cp.getY());
				ecomponent.setXSpan(cp.getXSpan());
				ecomponent.setYSpan(cp.getYSpan());
				comlist.add(ecomponent);

				if (embed.isIncludeDataTable()) {
					MetaDataObject embedDataObject = MetaUtil.getDataObject(metaFactory, mf);
					
					if (embedDataObject != null) {
						MetaDataObject toSubDataObject = MetaUtil.getDataObject(metaFactory, this.metaForm);
						// An empty tableKeys string copies every table of the embedded form's data
						// object into this form's data object, with keys formatted by the same
						// vars.
						MetaDataObjectTemplateUtil mdotUtil = new MetaDataObjectTemplateUtil(embedDataObject, toSubDataObject, "", vars);
						mdotUtil.replace();
					}
				}
			}
			else if (cp.isPanel()) {
				// Nested panels are expanded during this first pass, before this panel is rebuilt.
				processPanel((MetaPanel) cp);
			}
			else if (cp.getControlType() == ControlType.SUBDETAIL) {
				MetaComponent subCom = ((MetaSubDetail) cp).getRoot();
				if (subCom != null) {
					if (subCom.isPanel()) {
						processPanel((MetaPanel) subCom);
					}
				}
			}
		}

		// Example: children [A, E1, B, E2] with clones [C1, C2] become [A, C1, B, C2].
		if(comlist!=null && comlist.isEmpty()==false){
			// 将comlist放到LinkedList中
			newcomlist = new LinkedList<MetaComponent>();
			// 用原panel中的控件进行循环 如果控件是embed则与comlist中的组件进行替换
			Iterator<MetaComponent> it = panel.iteratorComponent();
			while (it.hasNext()) {
				MetaComponent subcp = it.next();
				if (subcp.getControlType() == ControlType.EMBED) {
					// Position pairs each clone with its EMBED: the k-th EMBED child takes the
					// k-th clone, because both passes walk the children in the same order.
					MetaComponent cp = comlist.get(loop);
					loop++;
					newcomlist.add(cp);
				}
				else {
					// 将不是embed的控件直接放到newcomlist中
					newcomlist.add(subcp);
				}
			}

			// 将panel中的组件清空,再重新赋值
			panel.clear();
			// 重新赋值给panel中
			for (MetaComponent component : newcomlist) {
				panel.addComponent(component);
			}
		}
	}

	private MetaComponent findComponent(MetaForm mf, String Key) {
		MetaComponent component = null;

		// Walks top-level controls in order and stops at the first match; a block is checked
		// through its root, first by key and then, if the root is a panel, through its children.
		for (MetaComponent control : mf.getMetaBody()) {
			if (Key.equalsIgnoreCase(control.getKey()) == false) {
				if (control.isPanel()) {
					component = findComponent((MetaPanel) control, Key);
				}
				if (control.getControlType() == ControlType.BLOCK) {
					control = ((MetaBlock) control).getRoot();
					if (control.getKey().equalsIgnoreCase(Key)) {
						component = control;
					}
					else {
						if (control.isPanel()) {
							component = findComponent((MetaPanel) control, Key);
						}
					}
				}
			}
			else {
				component = control;
			}

			if (component != null) {
				break;
			}
		}
		return component;
	}
	
	private MetaComponent findComponent(MetaPanel currpanel, String Key) {
		Iterator<MetaComponent> cit = currpanel.iteratorComponent(); 

		MetaComponent component = null;

		while (cit.hasNext()) {
			MetaComponent control = cit.next();

			// Depth-first in iteration order; the search goes only into children that report
			// isPanel().
			if (Key.equalsIgnoreCase(control.getKey())) {
				component = control;
			}
			else if (control.isPanel()) {
				component = findComponent((MetaPanel) control, Key);
			}
			if (component != null) {
				break;
			}
		}
		return component;
	}

	private void processTemplate(MetaComponent tempcp, HashMap<String, Object> vars) {
		// 判断如果是panel那么进行递归
		if (tempcp.isPanel()) {
			int comsize = tempcp.getComponentCount();

			for (int i = 0; i < comsize; i++) {
				MetaComponent metacom = tempcp.getComponent(i);
				processTemplate(metacom, vars);
			}
		}
		else {
			int controlType = tempcp.getControlType();
			if (controlType == ControlType.GRID) {
				// 解析表格中的tableKey
				MetaGrid mg = (MetaGrid) tempcp;
				processTemplateGrid(mg, vars);
			}
			else if (controlType == ControlType.LISTVIEW || controlType == ControlType.ROTATOR
					|| controlType == ControlType.GALLERY || controlType == ControlType.TILEDLIST
					|| controlType == ControlType.WATERFALL || controlType == ControlType.ROTATORLIST) {
				// All these list-like control types carry one table key through MetaRecyclerView.
				MetaRecyclerView mr = (MetaRecyclerView) tempcp;
				processTemplateListView(mr, vars);
			}
			else {
				//默认情况下只处理dataBinding节点
				processTemplateNormal(tempcp, vars);
			}
		}
	}

	private void processTemplateGrid(MetaGrid mg, HashMap<String, Object> vars) {
		for (MetaGridRow mcgr : mg.getRowCollection()) {
			// Fix rows rewrite only their cells' binding table keys; Detail rows also rewrite the
			// row's own table key; other row types stay unchanged.
			switch (mcgr.getRowType()) {
			case RowType.Fix:
				// 行类型为0时，只处理单元格dataBinding的tableKey
				int size = mcgr.size();
				for (int j = 0; j < size; j++) {
					// 循环所有cell的dataBinding
					MetaDataBinding dataBinding = mcgr.get(j).getDataBinding();
					if (dataBinding != null) {
						String tableKey = dataBinding.getTableKey();
						
						// Null or empty keys are skipped, so only real keys reach format_v2.
						if (tableKey != null&&tableKey.isEmpty()==false) {
							dataBinding.setTableKey(SimpleStringFormat.format_v2(tableKey, vars));
						}
					}
				}
				break;

			case RowType.Detail:
				// 行类型为2时，处理行本身及单元格dataBinding的tableKey
				String rowTableKey = mcgr.getTableKey();
				if (rowTableKey != null&&rowTableKey.isEmpty()==false) {
					mcgr.setTableKey(SimpleStringFormat.format_v2(rowTableKey, vars));
				}
				
				int datasize = mcgr.size();
				for (int j = 0; j < datasize; j++) {
					// 循环所有cell的dataBinding
					MetaDataBinding dataBinding = mcgr.get(j).getDataBinding();
					if (dataBinding != null) {
						String tableKey = dataBinding.getTableKey();
						if (tableKey != null&&tableKey.isEmpty()==false) {
							dataBinding.setTableKey(SimpleStringFormat.format_v2(tableKey, vars));
						}
					}
				}

				break;

			default:
				break;
			}
		}
	}

	private void processTemplateListView(MetaRecyclerView mr, HashMap<String, Object> vars) {
		// template 中的listView中的列表记录（行）将tableKey进行解析
		String tableKey = mr.getTableKey();
		if (tableKey!=null&&tableKey.isEmpty()==false) {
			mr.setTableKey(SimpleStringFormat.format_v2(tableKey, vars));
		}
	}

	private void processTemplateNormal(MetaComponent cp, HashMap<String, Object> vars) {
		// 将一般部件的dataBinding的key进行解析
		MetaDataBinding binding = cp.getDataBinding();
		// Components without a data binding, or with an empty table key, keep what the template
		// had.
		if (binding != null) {
			String tableKey = binding.getTableKey();
			if (tableKey!=null&&tableKey.isEmpty()==false) {
				binding.setTableKey(SimpleStringFormat.format_v2(tableKey, vars));
			}
		}
	}
}
