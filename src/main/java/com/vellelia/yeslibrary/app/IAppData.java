/*
 * Contract for the client's session and settings: login state, client, ticket and user ids,
 * locale, time zone, server URL, cookies, session parameters, encryption mode and public key. It
 * also supplies a metadata factory and an event manager. LangContextWrapper reads getLanguage,
 * getCountry and getMetaFactory from it to decide whether to change the app's locale.
 */
package com.vellelia.yeslibrary.app;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface IAppData {
    /**
     * Fixed file names and a fixed boundary string shared by every implementation.
     */
    String CONFIG_NAME = "Config.md5";
    String DOWNLOAD_META_LIST = "DownloadMeta.list";

    String BOUNDARY = "-------yigo-mobile-attach-request";

    /**
     * 指示登录方式 GT|NormalForm
     */
    String getName();

    boolean isNeedCheckFingerprint();

    void setNeedCheckFingerprint(boolean checkFingerprint);

    String getPublicKey();

    void setPublicKey(String publicKey);


    /**
     * Takes the key as an argument, so callers choose which key to use; failures are thrown to the
     * caller.
     */
    String encryptByPublic(String pt, String pubKey) throws Exception;

    /**
     * 加密方式, 本地使用
     */
    int getMode();

    void setMode(int mode);

    /**
     * 离线模式
     */
    boolean isLocalMode();

    void setLocalMode(boolean localMode);


    /**
     * 指示一次登录会话
     */
    String getClientID();

    String getTempClientID();

    /**
     * 应用程序的key
     */
    String getAppKey();


    /**
     * 标准时间，从1970年开始的毫秒数
     */
    String getTime();

    void setTime(String time);


    /**
     * 客户端字符集编码,格式为国家-语言,如zh-CN,en-US
     */
    String getLocale();

    void setLocale(@Nullable String locale);

    void saveLocale(String locale);

    void restoreSavedLocale();

    /**
     * 用户时区, 1970年1月1日的0点0分0秒, (GMT) 时间与当地时间相差的小时数
     */
    String getTimeZone();

    void setTimeZone(String timeZone);

    /**
     * 影响处理机的选择,当客户端不指定集群ID时,可按自定义策略的方式来选择处理机
     * 客户端可以后缀【cluster no】来指定集群,该集群必须在管理平台中已注册.
     */
    long getClusterID();

    void setClusterID(long clusterID);

    /**
     * 是否登录
     */
    boolean isLogin();

    void setLogin(boolean isLogin);

    /**
     * 应用程序连接的门户服务器URL
     */
    String getUrl();

    void setUrl(String url);

    /**
     * LangContextWrapper changes the locale only when both language and country are non-empty, and
     * matches them against the current locale ignoring case.
     */
    String getLanguage();

    String getCountry();

    Map<String, Object> getSessionParas();

    void setSessionParas(Map<String, Object> sessionParas);

    /**
     * 检测网络状态
     *
     * @return 返回网络状态
     */
    int getNetWorkStatus();

    /**
     * 网络状态信号广播
     *
     * @param netWorkStatus 网络状态: 0 连接, 其它 断开
     */
    void setNetWorkStatus(int netWorkStatus);

    /**
     * @return 返回登录用户名
     */
    String getUserCode();

    /**
     * 用户登录编码
     */
    long getUserID();

    /**
     * @return 返回ticketId
     */
    int getTicketID();

    void setTicketID(int ticketID);

    /**
     * @return 返回登录用户显示名
     */
    String getUserName();

    /**
     * @return 返回游客ID
     */
    long getGuestUserID();

    /**
     * @return 登录时间
     */
    Date getLoginTime();

    /**
     * 超时时间
     */
    int getTimeout();

    void setTimeout(int timeout);

    /**
     * Free-form key-value store; get is nullable, so an absent key may yield null.
     */
    @Nullable
    Object get(String key);

    void put(String key, Object value);

    @Nullable
    Map<String, Object> getLocationPara();

    List<String> getCookies();

    void setCookies(List<String> cookies);

    RootData getRootData();

    void logout();

    /**
     * In LangContextWrapper, this factory decides whether multi-language is enabled and whether
     * the system language is in use.
     */
    IMetaFactory getMetaFactory();

    void setMetaFactory(IMetaFactory metaFactory);

    /**
     * The client id must not be null; the temporary id setter carries no such annotation.
     */
    void setClientID(@NonNull String clientID);

    void setTempClientID(String clientID);

    String getMd5();
    void setMd5(String md5);



    /**
     * 设置SlnInfo的SessionInfo
     *
     * @param result    登录信息
     * @param publicKey 存储在key的key中
     */
    void setSessionInfo(@Nullable JSONObject result, @NonNull String publicKey);

    AppEventManagerImpl getAppEventManager();
}
