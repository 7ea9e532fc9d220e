/*
 * Keeps the app's session and environment state in an Env object and mirrors part of it to two
 * private SharedPreferences files: Session for user identity and session parameters, Data for the
 * login flag and saved locale. The constructor restores that state, initialises display metrics,
 * and creates the location map, event manager and root data. setSessionInfo loads a server session
 * object after login, and logout resets everything to defaults; both clear the item cache. Values
 * such as ticket ID, URL, timeout, public key and MD5 are kept only in memory and are not written
 * to either file.
 */
package com.vellelia.yeslibrary.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.encrypt.RSA;
import com.vellelia.yeslibrary.common.json.JSONUtil;
import com.vellelia.yeslibrary.common.struct.env.Env;
import com.vellelia.yeslibrary.common.struct.rights.RightsProvider;
import com.vellelia.yeslibrary.common.util.Base64;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.json.JSONObject;

public class AppData implements IAppData {

	private static final String DATA_LOCALE = "Locale";
	private static final String DATA_LOGIN = "Login";
	private static final String SESSION_CODE = "userCode";
	private static final String SESSION_NAME = "name";
	private static final String SESSION_LOGINTIME = "loginTime";
	private static final String SESSION_CLIENT_ID = "clientID";
	private static final String SESSION_USER_ID = "userID";
	private static final String SESSION_GUEST_USER_ID = "guestuserID";
	private static final String SESSION_DEVICE_ID = "deviceID";
	private static final String SESSION_SESSION_PARAS = "sessionParas";

	/**
	 * Names of the two SharedPreferences files: Session holds identity and session parameters,
	 * Data holds the login flag and locale.
	 */
	private static final String SP_SESSION = "Session";
	private static final String SP_DATA = "Data";

	private static final String DEFAULT_CLIENT_ID = "";
	private static final String DEFAULT_USER_CODE = "";
	private static final long DEFAULT_USER_ID = -1;
	private static final long DEFAULT_GUEST_USER_ID = -1;
	private static final boolean DEFAULT_LOGIN = false;

	private final Context context;
	// session内容
	private Env env; // sessionParas

	private String appKey;

	private String name;
	private String md5;
	// 是否已登录
	private boolean login;

	private String url;

	/**
	 * Restores the persisted session: missing keys fall back to the DEFAULT_ constants (empty
	 * client ID and user code, user IDs of -1), and the name falls back to the localized default
	 * string.
	 */
	public AppData(Context context) {
		this.context = context;
		this.env = new Env();
		this.appKey = AppInterface.getAppKey(context);

		SharedPreferences spSession = context.getSharedPreferences(SP_SESSION, Context.MODE_PRIVATE);
		env.setClientID(spSession.getString(SESSION_CLIENT_ID, DEFAULT_CLIENT_ID));
		env.setUserID(spSession.getLong(SESSION_USER_ID, DEFAULT_USER_ID));
		env.setGuestUserID(spSession.getLong(SESSION_GUEST_USER_ID, DEFAULT_GUEST_USER_ID));
		env.setUserCode(spSession.getString(SESSION_CODE, DEFAULT_USER_CODE));
		name = spSession.getString(SESSION_NAME, getDefaultName(context));

		SharedPreferences spData = context.getSharedPreferences(SP_DATA, Context.MODE_PRIVATE);
		this.login = spData.getBoolean(DATA_LOGIN, DEFAULT_LOGIN);

		Map<String, Object> paras = null;
		String parasString = spSession.getString(SESSION_SESSION_PARAS, null);
		// Session parameters are stored as a JSON string; an absent, empty or unparsable value
		// yields an empty map, so Env gets a fresh map instead of construction failing.
		if (TextUtils.isEmpty(parasString)) {
			paras = new HashMap<String, Object>();
		} else {
			try {
				paras = JSONUtil.toMap(parasString);
			} catch (Exception e) {
				LogUtils.printStackTrace(e);
				paras = new HashMap<String, Object>();
			}
		}
		env.setSessionParas(paras);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// MetricsUtil is initialised here, so density-based conversions are ready once AppData
		// exists.
		MetricsUtil.init(dm.density, dm.densityDpi, dm.scaledDensity);

		this.locationPara = new HashMap<>();
		this.eventManagerImpl = new AppEventManagerImpl(this);
		this.rootData = new RootData();
	}

	private String getDefaultName(Context context) {
		return context.getString(R.string.session_name_default);
	}

	@Override
	public boolean isLogin() {
		return login;
	}

	@Override
	public void setLogin(boolean login) {
		this.login = login;
		// The flag persists in the Data file, which logout's clearing of the Session file does not
		// touch; logout resets it through this setter.
		getDataEditor().putBoolean(DATA_LOGIN, login).apply();
	}

	@Override
	public void setSessionInfo(@Nullable JSONObject session, @NonNull String userCode) {
		// A null session is ignored, leaving the current identity and stored session untouched.
		if (session == null) {
			return;
		}

		String clientId = session.optString("clientID", DEFAULT_CLIENT_ID);
		long userId = session.optLong("UserID", DEFAULT_USER_ID);
		long guestUserId = session.optLong("UserID", DEFAULT_GUEST_USER_ID);
		// The session's Code wins over the userCode argument, which is only the fallback.
		String code = session.optString("Code", userCode);

		{
			env.setClientID(clientId);
			env.setUserID(userId);
			env.setGuestUserID(guestUserId);
			env.setUserCode(code);
			name = session.optString("Name", getDefaultName(context));
		}

		Map<String, Object> paras;
		// optString returns an empty string when SessionParas is absent, which yields an empty
		// map; the raw string is persisted below exactly as received.
		String sessionParasStr = session.optString("SessionParas");
		if (TextUtils.isEmpty(sessionParasStr)) {
			paras = new HashMap<>();
		} else {
			try {
				paras = JSONUtil.toMap(sessionParasStr);
			} catch (Exception e) {
				LogUtils.printStackTrace(e);
				paras = new HashMap<>();
			}
		}
		env.setSessionParas(paras);

		// clear() first wipes every Session key, so the file holds only this session's values;
		// apply writes them asynchronously.
		getSessionEditor().clear().putString(SESSION_NAME, name).putString(SESSION_CLIENT_ID, clientId).putLong(SESSION_USER_ID, userId).putLong(SESSION_GUEST_USER_ID, guestUserId).putString(SESSION_SESSION_PARAS, sessionParasStr).putString(SESSION_CODE, code).apply();

		// The item cache is emptied whenever a new session is loaded, as logout does too.
		ItemCacheManager.getInstance().clear();
	}

	@Override
	public void logout() {
		// Logout resets the in-memory identity to the same defaults the constructor uses when
		// nothing is stored, empties the Session file and clears cached items and rights, so a
		// later constructor restores a logged-out state.
		this.setLogin(false);

		ItemCacheManager.getInstance().clear();
		env.setClientID(DEFAULT_CLIENT_ID);
		env.setUserID(DEFAULT_USER_ID);
		env.setGuestUserID(DEFAULT_GUEST_USER_ID);
		env.setUserCode(DEFAULT_USER_CODE);
		name = getDefaultName(context);
		env.setSessionParas(new HashMap<String, Object>());

		getSessionEditor().clear().apply();
		RightsProvider.clearAll();
	}

	@Override
	public int getTicketID() {
		return env.getTicketID();
	}

	@Override
	public void setTicketID(int ticketID) {
		env.setTicketID(ticketID);
	}

	@Override
	public String getTempClientID() {
		return env.getTempClientID();
	}

	@Override
	public void setTempClientID(String tempClientID) {
		env.setTempClientID(tempClientID);
	}

	@Override
	public long getClusterID() {
		return env.getClusterID();
	}

	@Override
	public void setClusterID(long clusterID) {
		env.setClusterID(clusterID);
	}

	@Override
	public String getClientID() {
		return env.getClientID();
	}

	@Override
	public void setClientID(@NonNull String clientID) {
		env.setClientID(clientID);
		getSessionEditor().putString(SESSION_CLIENT_ID, clientID).apply();
	}

	@Override
	public String getUserCode() {
		return env.getUserCode();
	}

	@Override
	public String getUserName() {
		return env.getUserName();
	}

	@Override
	public long getUserID() {
		return env.getUserID();
	}

	@Override
	public long getGuestUserID() {
		return env.getGuestUserID();
	}

	@Override
	public int getMode() {
		return 2;
	}

	@Override
	public void setMode(int mode) {
		env.setMode(mode);
	}

	@Override
	public String getLocale() {
		return env.getLocale();
	}

	@Override
	public void setLocale(String locale) {
		// Empty input and an unchanged locale are ignored. The part before the first hyphen
		// becomes the language and the rest the country: "zh-CN" gives "zh" and "CN", "en" gives
		// "en" and an empty country, "zh-Hant-TW" gives "zh" and "Hant-TW".
		if (TextUtils.isEmpty(locale)) {
			return;
		}
		if (env.getLocale().equals(locale)) {
			return;
		}
		final int splitIndex = locale.indexOf('-');
		String language = splitIndex < 0 ? locale : locale.substring(0, splitIndex);
		String country = splitIndex < 0 ? "" : locale.substring(splitIndex + 1);
		env.setLocale(locale);
		env.setLanguage(language);
		env.setCountry(country);
	}

	@Override
	public void restoreSavedLocale() {
		// If no locale was saved the lookup yields null, which setLocale ignores, so the current
		// locale stays.
		setLocale(context.getSharedPreferences(SP_DATA, Context.MODE_PRIVATE).getString(DATA_LOCALE, null));
	}

	@Override
	public void saveLocale(String locale) {
		// saveLocale only persists the value; call setLocale to apply it in memory.
		if (TextUtils.isEmpty(locale))
			return;
		getDataEditor().putString(DATA_LOCALE, locale).apply();
	}

	@Override
	public String getLanguage() {
		return env.getLanguage();
	}

	@Override
	public String getCountry() {
		return env.getCountry();
	}

	@Override
	public String getTimeZone() {
		return env.getTimeZone();
	}

	@Override
	public void setTimeZone(String timeZone) {
		env.setTimeZone(timeZone);
	}

	@Override
	public String getTime() {
		return env.getTime();
	}

	@Override
	public void setTime(String time) {
		env.setTime(time);
	}

	@Override
	public Date getLoginTime() {
		return null;
	}

	@Override
	public boolean isNeedCheckFingerprint() {
		return env.isNeedCheckFingerprint();
	}

	@Override
	public void setNeedCheckFingerprint(boolean needCheckFingerprint) {
		env.setNeedCheckFingerprint(needCheckFingerprint);
	}

	@Override
	public Map<String, Object> getSessionParas() {
		return env.getSessionParas();
	}

	@Override
	public void setSessionParas(Map<String, Object> paras) {
		env.setSessionParas(paras);
	}

	@Override
	public Object get(String key) {
		return env.get(key);
	}

	@Override
	public void put(String key, Object value) {
		// Every put rewrites the whole session parameter map as JSON in the Session file; a
		// serialisation failure is only logged, leaving the in-memory value set but the file
		// stale.
		env.put(key, value);
		try {
			getSessionEditor().putString(SESSION_SESSION_PARAS, JSONUtil.toJSON(env.getSessionParas())).apply();
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
	}

	private IMetaFactory metaFactory;

	@Override
	public IMetaFactory getMetaFactory() {
		return metaFactory;
	}

	@Override
	public void setMetaFactory(IMetaFactory metaFactory) {
		this.metaFactory = metaFactory;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	private int timeout = 0;

	@Override
	public int getTimeout() {
		return timeout;
	}

	@Override
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	@Override
	public String getAppKey() {
		return appKey;
	}

	private String publicKey;

	@Override
	public String getPublicKey() {
		return publicKey;
	}

	@Override
	public final void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	@Override
	public String getName() {
		return name;
	}

	private int netWorkStatus = 0;

	@Override
	public int getNetWorkStatus() {
		return netWorkStatus;
	}

	@Override
	public void setNetWorkStatus(int netWorkStatus) {
		this.netWorkStatus = netWorkStatus;
	}

	/**
	 * Each call returns a new editor, so edits must be chained on the same editor and applied
	 * together to take effect.
	 */
	private SharedPreferences.Editor getSessionEditor() {
		SharedPreferences sp = context.getSharedPreferences(SP_SESSION, Context.MODE_PRIVATE);
		return sp.edit();
	}

	private SharedPreferences.Editor getDataEditor() {
		SharedPreferences sp = context.getSharedPreferences(SP_DATA, Context.MODE_PRIVATE);
		return sp.edit();
	}

	@Override
	public String encryptByPublic(String data, String publicKey) throws Exception {
		// Null data is treated as empty. With a non-empty key the bytes, taken in the platform
		// default charset, are RSA-encrypted, hex-encoded and then Base64-encoded. With an empty
		// or null key the input is returned unchanged.
		if (data == null)
			data = "";
		if (!TextUtils.isEmpty(publicKey)) {
			byte[] cb = RSA.encryptByPublic(data.getBytes(), publicKey);
			cb = new String(Hex.encodeHex(cb)).getBytes();
			cb = Base64.encode(cb);
			data = new String(cb);
		}
		return data;
	}

	/**
	 * Created empty in the constructor and returned directly, so callers share and modify this one
	 * map.
	 */
	private Map<String, Object> locationPara;

	@Override
	public Map<String, Object> getLocationPara() {
		return locationPara;
	}

	private AppEventManagerImpl eventManagerImpl;

	@Override
	public AppEventManagerImpl getAppEventManager() {
		return eventManagerImpl;
	}

	private RootData rootData;

	@Override
	public RootData getRootData() {
		return rootData;
	}

	@Override
	public String getMd5() {
		return this.md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	private boolean localMode = false;

	@Override
	public boolean isLocalMode() {
		return localMode;
	}

	@Override
	public void setLocalMode(boolean localMode) {
		this.localMode = localMode;
	}

	@Override
	public List<String> getCookies() {
		return env.getCookies();
	}

	@Override
	public void setCookies(List<String> cookies) {
		env.setCookies(cookies);
	}
}
