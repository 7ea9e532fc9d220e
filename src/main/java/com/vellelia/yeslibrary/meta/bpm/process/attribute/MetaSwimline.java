/*
 * Describes a swimlane in a process diagram: a key, a caption, a direction string that starts as
 * Vertical, and optional position and size objects. clone copies the key, caption and direction,
 * and passes position and size through their own clone when they are present. toJSON flattens
 * position and size into positionX, positionY, width and height, and writes 0 for a missing
 * object. fromJSON creates any missing position or size before filling it, so after fromJSON both
 * are non-null.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMElement;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaSwimline extends AbstractBPMElement  {
	/**
	 * 泳道的方向
	 */
	private String direction="Vertical";

 	/**
 	 * 泳道的位置
 	 */
	private MetaSwimlinePosition position=null;
	/**
	 * 泳道的大小
	 */
	private MetaSwimlineSize size=null;
	
	public String getDirection() {
 		return direction;
 	}

 	public void setDirection(String direction) {
 		this.direction = direction;
 	}
 	
 	public MetaSwimlinePosition getPosition() {
 		return position;
 	}

 	public void setPosition(MetaSwimlinePosition position) {
 		this.position = position;
 	}
 	
 	public MetaSwimlineSize getSize() {
 		return size;
 	}

 	public void setSize(MetaSwimlineSize size) {
 		this.size = size;
 	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {

	}

	@Override
	public AbstractMetaObject clone() {
		MetaSwimline swimline = (MetaSwimline) this.newInstance();
		
		swimline.setKey(this.getKey());
		swimline.setCaption(this.getCaption());
		swimline.setDirection(this.direction);
		// Position and size go through their own clone instead of sharing the same reference, and
		// a null value stays null.
		swimline.setPosition(this.position == null ? null : (MetaSwimlinePosition) this.position.clone());
		swimline.setSize((this.size != null) ? (MetaSwimlineSize) this.size.clone() : null);
		
		return swimline;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSwimline();
	}
	
	public static final String TAG_NAME = "Swimline";
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
 	public JSONObject toJSON() throws JSONException {
 		JSONObject json = new JSONObject();
 		json.put("key", this.getKey());
 		json.put("caption", this.getCaption());
 		
 		json.put("direction", this.direction);
 		// A missing position is written as positionX 0 and positionY 0, which reads back the same
 		// as a position at the origin.
 		json.put("positionX", this.position == null ? 0 : this.position.getX());
 		json.put("positionY", this.position == null ? 0 : this.position.getY());
 		json.put("width", this.size == null ? 0 : this.size.getWidth());
 		json.put("height", this.size == null ? 0 : this.size.getHeight());
 		
 		return json;
 	}
 	
	/**
	 * serialize from json to object
	 */
	@Override
 	public void fromJSON(JSONObject json) {
		this.setKey(json.optString("key"));
 		this.setCaption(json.optString("caption"));
 		// A missing direction falls back to Vertical, matching the field default, and a missing
 		// key or caption becomes an empty string.
 		this.direction = json.optString("direction", "Vertical");
 		// An existing position object is reused and overwritten, so any holder of that reference
 		// sees the new values.
 		if (this.position == null) {
 			this.position = new MetaSwimlinePosition();
 		}
 		this.position.setX(json.optInt("positionX"));
 		this.position.setY(json.optInt("positionY"));
 		
 		if (this.size == null) {
 			this.size = new MetaSwimlineSize();
 		}
 		this.size.setWidth(json.optInt("width"));
 		this.size.setHeight(json.optInt("height"));
 	}
}
