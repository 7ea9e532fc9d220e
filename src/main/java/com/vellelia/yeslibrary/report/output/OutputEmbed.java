/*
 * Holds an ordered list of embedded text, image or chart objects and converts it to and from JSON
 * under an objs array. fromJSON picks the subclass for each entry from its type code, lets that
 * subclass read the entry, and appends it to the list.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用来存放内嵌控件
 */
public class OutputEmbed implements JSONSerializable {
	private ArrayList<OutputEmbedObject> objArray = null;

	public OutputEmbed() {
		// Created here and never reassigned, so the list is non-null for the life of the object.
		objArray = new ArrayList<OutputEmbedObject>();
	}

	public void add(OutputEmbedObject obj) {
		objArray.add(obj);
	}

	public int size() {
		return objArray.size();
	}

	public OutputEmbedObject get(int index) {
		return objArray.get(index);
	}

	public Iterator<OutputEmbedObject> iterator() {
		return objArray.iterator();
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject obj = new JSONObject();
		if(this.objArray != null){
			JSONArray objs = new JSONArray();
			for(OutputEmbedObject emo : this.objArray){
				objs.put(emo.toJSON());
			}
			obj.put("objs", objs);
		}
		return obj;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		// Entries are appended to the current list rather than replacing it, so reading into a
		// non-empty instance keeps the earlier objects too.
		JSONArray objs = json.optJSONArray("objs");
		if(objs != null){
			for(int i = 0,length = objs.length();i < length;i++){
				JSONObject obj = objs.getJSONObject(i);
				int type = obj.optInt("type");
				OutputEmbedObject outobj = null;
				switch(type){
				case OutputEmbedType.Text:outobj = new OutputEmbedText();break;
				case OutputEmbedType.Image:outobj = new OutputEmbedImage();break;
				case OutputEmbedType.Chart:outobj = new OutputEmbedChart();break;
				}
				outobj.fromJSON(obj);
				objArray.add(outobj);
			}
		}
	}
}
