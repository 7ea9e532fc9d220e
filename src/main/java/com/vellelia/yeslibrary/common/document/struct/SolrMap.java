/*
 * Holds a map from integer keys to integer values plus an optional query string. It converts both
 * to and from a JSON object that has a map entry and a query entry. clone copies the map, so the
 * copy can be changed on its own.
 */
package com.vellelia.yeslibrary.common.document.struct;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SolrMap implements JSONSerializable{
	public static final String MAP = "map";
	public static final String QUERY = "query";
	
	private String queryString = null;
	
	private HashMap<Integer,Integer> map = new HashMap<Integer, Integer>();
	
	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject object = new JSONObject();
		JSONObject mapObject = new JSONObject();
		for(Map.Entry<Integer,Integer> entry : map.entrySet()){
			Integer key = entry.getKey();
			Integer value = entry.getValue();
			// JSON object keys are strings, so each integer key is written as decimal text and
			// fromJSON parses it back with Integer.parseInt.
			mapObject.put(key.toString(), value);
		}
		object.put(MAP, mapObject);
		object.put(QUERY, queryString);
		return object;
	}

	@Override
	public void fromJSON(JSONObject object) throws Exception {
		// A null or empty object leaves the state unchanged. Otherwise the parsed pairs are added
		// to the current map without clearing it, so keys not in the JSON remain; getJSONObject
		// throws when the map entry is missing.
		if(object != null && object.length() > 0){
			JSONObject map4json = object.getJSONObject(MAP);
			if(map4json != null && map4json.length() > 0){
				Iterator<String> iterator = map4json.keys();
				while(iterator.hasNext()){
					String key = iterator.next();
					Integer i = Integer.parseInt(key);
					Integer v = map4json.getInt(key);
					this.map.put(i, v);
				}
			}
			// optString yields an empty string, not null, when the query entry is absent.
			this.queryString = object.optString(QUERY);
		}
	}

	public void put(Integer key,Integer value){
		this.map.put(key, value);
	}
	
	public void remove(Integer key){
		this.map.remove(key);
	}
	
	public Integer get(Integer key){
		return map.get(key);
	}
	
	public String getQueryString() {
		return queryString;
	}

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}
	
	public void clear(){
		this.map.clear();
	}

	@SuppressWarnings("unchecked")
	@Override
	public SolrMap clone() {
		SolrMap solrMap = new SolrMap();
		solrMap.queryString = this.queryString;
		
		HashMap<Integer,Integer> map = null;
		if(this.map != null){
			// A shallow copy is enough because Integer keys and values are immutable.
			map = (HashMap<Integer, Integer>) this.map.clone();
		}
		
		solrMap.map = map;
		return solrMap;
	}
}
