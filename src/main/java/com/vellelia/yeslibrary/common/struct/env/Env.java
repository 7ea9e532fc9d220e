/*
 * Carries one session's environment: client and user identity, cluster and ticket numbers, locale
 * parts, a time string, cookies and a map of session parameters. Numeric IDs default to -1 and
 * strings to null or "". getLocale serves the ILocale contract. clone copies most fields and gives
 * the copy its own parameter map. Cookies, time and needCheckFingerprint are not copied, so the
 * clone keeps their defaults.
 */
package com.vellelia.yeslibrary.common.struct.env;

import android.support.annotation.NonNull;

import com.vellelia.yeslibrary.i18n.ILocale;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Env implements ILocale {

	/**
	 * The setter stores the caller's list as is, without copying it.
	 */
	private List<String> Cookies;

	private long clusterID = -1;

	private String clientID = null;

	private String userCode = null;

	private String userName = null;

	private long userID = -1;

	private long guestUserID = -1;

	private int mode = -1;

	private String locale = "";

	private String language = "";

	private String country = "";

	private String timeZone = "";

	/**
	 * Null until the first put or setSessionParas; get returns null while it is null.
	 */
	private Map<String, Object> sessionParas = null;

	private String tempClientID = null;

	private int ticketID = 0;

	private String time = "";

	private boolean needCheckFingerprint = false;

	public List<String> getCookies() {
		return Cookies;
	}

	public void setCookies(List<String> cookies) {
		Cookies = cookies;
	}

	public int getTicketID() {
		return ticketID;
	}

	public void setTicketID(int ticketID) {
		this.ticketID = ticketID;
	}

	public String getTempClientID() {
		return tempClientID;
	}

	public void setTempClientID(String tempClientID) {
		this.tempClientID = tempClientID;
	}

	public long getClusterID() {
		return clusterID;
	}

	public void setClusterID(long clusterID) {
		this.clusterID = clusterID;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(@NonNull String clientID) {
		this.clientID = clientID;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public long getGuestUserID() {
		return guestUserID;
	}

	public void setGuestUserID(long guestUserID) {
		this.guestUserID = guestUserID;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	@Override
	public String getLocale() {
		return this.locale;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setNeedCheckFingerprint(boolean checkFingerprint) {
		this.needCheckFingerprint = checkFingerprint;
	}

	public boolean isNeedCheckFingerprint() {
		return needCheckFingerprint;
	}

	public Map<String, Object> getSessionParas() {
		return sessionParas;
	}

	public void setSessionParas(Map<String, Object> sessionParas) {
		this.sessionParas = sessionParas;
	}

	/**
	 * Returns null both for an absent key and for a key mapped to null.
	 */
	public Object get(String key) {
		return this.sessionParas != null ? this.sessionParas.get(key) : null;
	}

	/**
	 * The HashMap is created on the first put. After setSessionParas, put writes into the map the
	 * caller supplied.
	 */
	public void put(String key, Object value) {
		if (this.sessionParas == null) {
			this.sessionParas = new HashMap<>();
		}
		this.sessionParas.put(key, value);
	}

	@Override
	public Env clone() {
		Env cloned = new Env();
		cloned.setClientID(this.clientID);
		cloned.setClusterID(this.clusterID);
		cloned.setCountry(this.country);
		cloned.setGuestUserID(this.guestUserID);
		cloned.setLanguage(this.language);
		cloned.setLocale(this.locale);
		cloned.setMode(this.mode);
		cloned.setTempClientID(this.tempClientID);
		cloned.setTicketID(this.ticketID);
		cloned.setTimeZone(this.timeZone);
		cloned.setUserCode(this.userCode);
		cloned.setUserID(this.userID);
		cloned.setUserName(this.userName);
		// Entries pass through put, so the clone gets a fresh HashMap, but values are shared
		// references, so a mutable value changed through one Env is seen through the other.
		if (this.sessionParas != null) {
			Iterator<Map.Entry<String, Object>> iterator = this.sessionParas.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Object> entry = iterator.next();
				cloned.put(entry.getKey(), entry.getValue());
			}
		}
		return cloned;
	}
}
