/*
 * Maps a swimlane element to and from the attributes of an XML DOM element, after the superclass
 * action has handled the attributes shared by BPM elements. Caption and Direction are plain
 * strings. Position and Size are stored as text of the form "X:<x>,Y:<y>" and
 * "Width:<w>,Height:<h>". Load parses these texts into value objects and save writes them back in
 * the same form.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaSwimline;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaSwimlinePosition;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaSwimlineSize;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaBPMElementAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSwimlineAction extends MetaBPMElementAction<MetaSwimline> {
	
	@Override
	public void load(Document doc, Element node, MetaSwimline element, int version) {
		// The superclass runs first, so the attributes shared by BPM elements are in place before
		// the swimlane-specific ones are read; save keeps the same order.
		super.load(doc, node, element, version);
		element.setCaption(DomHelper.readAttr(node, "Caption", ""));
		element.setDirection(DomHelper.readAttr(node, "Direction", "Vertical"));
		String position = DomHelper.readAttr(node,"Position","");
		// An empty Position attribute means the swimlane has no position, so the element gets null
		// rather than a (0,0) object.
		if(position != null && !position.isEmpty()){
			int indexOfX = position.indexOf(",");
			int lastIndexOfY = position.lastIndexOf(":");
			// x lies between the two-character "X:" prefix and the first comma, and y is
			// everything after the last colon. For "X:40,Y:120" this gives x=40 and y=120. Text
			// with no comma, or a non-numeric part, throws from substring or parseInt.
			int x = Integer.parseInt(position.substring(2, indexOfX));
			int y = Integer.parseInt(position.substring(lastIndexOfY + 1));
			MetaSwimlinePosition metaPosition = new MetaSwimlinePosition(x,y);
			element.setPosition(metaPosition);
		}else{
			element.setPosition(null);
		}
		String size = DomHelper.readAttr(node, "Size","");
		if(size != null && !size.isEmpty()){
			int indexOfWidth = size.indexOf(",");
			int lastIndexOfHeight = size.lastIndexOf(":");
			// This uses the same scheme with the six-character "Width:" prefix.
			// "Width:300,Height:80" gives width 300 and height 80, and the constructor takes
			// height first.
			int width = Integer.parseInt(size.substring(6,indexOfWidth));
			int height = Integer.parseInt(size.substring(lastIndexOfHeight+1));
			MetaSwimlineSize metaSize = new MetaSwimlineSize(height, width);
			element.setSize(metaSize);
		}else{
			element.setSize(null);
		}
	}

	@Override
	public void save(Document doc, Element node, MetaSwimline element, int version) {
		super.save(doc, node, element, version);
		DomHelper.writeAttr(node, "Caption", element.getCaption(), "");
		DomHelper.writeAttr(node, "Direction", element.getDirection(), "Vertical");
		MetaSwimlinePosition position = element.getPosition();
		int x =position == null ? 0 : position.getX();
		int y =position == null ? 0 : position.getY();
		StringBuilder builder = new StringBuilder();
		// A null position and one at (0,0) both write an empty string, which load turns back into
		// a null position.
		if(position == null || (x == 0 && y == 0)){
			builder.append("");
		}else{
			builder.append("X:").append(x).append(",Y:").append(y);
		}
		DomHelper.writeAttr(node, "Position", builder.toString(),"");
		MetaSwimlineSize size = element.getSize();
		int width = size == null ? 0: size.getWidth();
		int height = size == null ? 0:size.getHeight();
		StringBuilder builderSize = new StringBuilder();
		// As with position, a null size and a 0x0 size both become an empty string, and load reads
		// that back as a null size.
		if(size == null || (width == 0 && height == 0)){
			builderSize.append("");
		}else{
			builderSize.append("Width:").append(width).append(",Height:").append(height);
		}
		DomHelper.writeAttr(node, "Size", builderSize.toString(), "");
	}
}
