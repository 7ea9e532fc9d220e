/*
 * Maps a linear item's width, height and weight between its DOM element and a MetaLinearItem,
 * after the base item step. Load reads each value from an Android-prefixed attribute first and
 * falls back to the plain name, while save writes only the plain names, so a value read from
 * AndroidWidth is written back out as Width.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLinearItemAction extends MetaLayoutItemAction {

	@Override
	public void load(Document doc, Element node, AbstractMetaObject obj, int version) {
		super.load(doc, node, obj, version);
		MetaLinearItem o = (MetaLinearItem) obj;
		
		// If both the Android and the plain attribute are empty, the setter is not called and the
		// object keeps its current value; the same holds for height and weight below.
		String androidWidth = DomHelper.readAttr(node, "AndroidWidth", "");
		if(!TextUtils.isEmpty(androidWidth)){
        	o.setWidth(DefSize.parse(androidWidth));
        }else{
        	String desktopWidth = DomHelper.readAttr(node, "Width", "");
        	if(!TextUtils.isEmpty(desktopWidth)){
        		o.setWidth(DefSize.parse(desktopWidth));
        	}
        }
		
		String androidHeight = DomHelper.readAttr(node, "AndroidHeight", "");
		if(!TextUtils.isEmpty(androidHeight)){
        	o.setHeight(DefSize.parse(androidHeight));
        }else{
        	String desktopHeight = DomHelper.readAttr(node, "Height", "");
        	if(!TextUtils.isEmpty(desktopHeight)){
        		o.setHeight(DefSize.parse(desktopHeight));
        	}
        }
		
		String androidWeight = DomHelper.readAttr(node, "AndroidWeight", "");
    	if(!TextUtils.isEmpty(androidWeight)){
    		// Float.parseFloat throws NumberFormatException on non-numeric text such as "wide",
    		// and that exception leaves load.
    		o.setWeight(Float.parseFloat(androidWeight));
    	}else{
    		String desktopWeight = DomHelper.readAttr(node, "Weight", "");
    		if(!TextUtils.isEmpty(desktopWeight)){
    			o.setWeight(Float.parseFloat(desktopWeight));
    		}
        }
	}

	@Override
	public void save(Document doc, Element node, AbstractMetaObject obj, int version) {
		super.save(doc, node, obj, version);
		MetaLinearItem o = (MetaLinearItem) obj;
		
		DefSize width = o.getWidth();
        if (width != null) {
            DomHelper.writeAttr(node, "Width", width.toString(), "");
        }

        DefSize height = o.getHeight();
        if (height != null) {
            DomHelper.writeAttr(node, "Height", height.toString(), "");
        }
        // Weight is written on every save; String.valueOf gives "0.0" for 0f, which matches the
        // default passed here, and "1.5" for 1.5f.
        DomHelper.writeAttr(node, "Weight", String.valueOf(o.getWeight()), "0.0");
	}

}
