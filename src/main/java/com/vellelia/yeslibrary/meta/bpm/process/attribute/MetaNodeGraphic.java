/*
 * Holds the position and size of a process node's graphic as four integers that start at 0. It has
 * no child objects. clone copies the four values into a fresh instance taken from newInstance.
 * toJSON and fromJSON map the values to the keys x, y, width and height, so a round trip keeps all
 * four.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaNodeGraphic extends AbstractMetaObject {
	
	/**
	 * Tag name returned by getTagName to identify this object.
	 */
	public static final String TAG_NAME = "NodeGraphic";
	
	/**
	 * x坐标
	 */
	private Integer x = 0;
	/**
	 * y坐标
	 */
	private Integer y = 0;
	/**
	 * 宽度
	 */
	private Integer width = 0;
	/**
	 * 高度
	 */
	private Integer height = 0;

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
	}

	@Override
	public AbstractMetaObject clone() {
		// The cast holds because newInstance returns this class. Each Integer field is unboxed
		// into an int setter; the shown setters and fromJSON only ever store ints, so no field
		// becomes null here.
		MetaNodeGraphic graphic = (MetaNodeGraphic) this.newInstance();
		graphic.setX(x);
		graphic.setY(y);
		graphic.setHeight(height);
		graphic.setWidth(width);
		return graphic;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaNodeGraphic();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
 	public Integer getX() {
 		return x;
 	}

 	public void setX(int x) {
 		this.x = x;
 	}

 	public Integer getY() {
 		return y;
 	}

 	public void setY(int y) {
 		this.y = y;
 	}

 	public Integer getWidth() {
 		return width;
 	}

 	public void setWidth(int width) {
 		this.width = width;
 	}

 	public Integer getHeight() {
 		return height;
 	}

 	public void setHeight(int height) {
 		this.height = height;
 	}

 	@Override
 	public JSONObject toJSON() throws JSONException {
 		JSONObject json = new JSONObject();
 		// The keys written here are the same ones fromJSON reads back.
 		json.put("x", this.x);
 		json.put("y", this.y);
 		json.put("width", this.width);
 		json.put("height", this.height);
 		return json;
 	}

 	@Override
 	public void fromJSON(JSONObject json) {
 		// optInt gives 0 when a key is missing or is not a number, so reading {"x":5} yields x 5
 		// and width, height and y 0.
 		this.x = json.optInt("x");
 		this.y = json.optInt("y");
 		this.width = json.optInt("width");
 		this.height = json.optInt("height");
 	}
}
