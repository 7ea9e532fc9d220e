/*
 * Sends one form-encoded POST to a URL joined from path parts and returns the decoded "data" field
 * of the JSON reply. doRequest takes its timeout, ticket ID and cookies from the proxy's app data.
 * It writes the default fields from packageDefault, then the business fields from compressParas,
 * and afterwards copies any returned ticket ID, client ID and cookies back into app data. A
 * non-200 reply becomes a NetWorkException built from the error body, and every other failure is
 * wrapped in one with code 0. setFormParas must be called before doRequest for the form's
 * parameters to be posted.
 */
package com.vellelia.yeslibrary.proxy;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.JavaDataType;
import com.vellelia.yeslibrary.common.json.JSONUtil;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.common.tools.zip.GZIPTools;
import com.vellelia.yeslibrary.common.util.Base64;
import com.vellelia.yeslibrary.common.util.DataDecoder;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class Request {

	private final IAppProxy proxy;
	private final String urlString;

	private Paras formParas = null;

	public Request(IAppProxy proxy, String... urlPathElems) {
		this.proxy = proxy;
		StringBuilder sb = new StringBuilder();
		for (String e : urlPathElems) {
			sb.append(e);
		}
		this.urlString = sb.toString();
	}

	public Object doRequest(Object[][] keysAndValues) throws Exception {
		// If LoginUtils reports a pending login retry, that login runs before anything is sent for
		// this request.
		if(LoginUtils.isNeedRetryLoginWithoutCheck()){
			LoginUtils.loginWithoutCheck(this.proxy);
		}
		
		InputStream is = null;
		InputStream es = null;
		OutputStream os = null;
		ByteArrayOutputStream baos = null;
		HttpURLConnection conn = null;
		Object result = null;
		try {
			IAppData appData = proxy.getAppData();
			URL url = new URL(this.urlString);

			conn = (HttpURLConnection) url.openConnection();

			// check SSL trust
			SSLHelper.checkSSLTrust(proxy.getContext(), conn, this.urlString);

			// The same app-data timeout bounds both connecting and each read.
			int timeout = appData.getTimeout();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);

			conn.setRequestProperty("X-Requested-With", "YesRequest");
			conn.setRequestProperty("X-YES-Version", "YES1"); // 标记POST请求为新版请求，这里暂用YES1作为标识
			conn.setRequestMethod("POST");
			conn.setRequestProperty("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
			conn.setRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=UTF-8");
			conn.setRequestProperty("accept-encoding", "gzip"); // 启用gzip

			// ticketid通过HttpHeader传递
			conn.setRequestProperty("ticketid", TypeConvertor.toString(appData.getTicketID()));
			
			IAppData iAppData = proxy.getAppData();
			if(iAppData != null){
				List<String> cookiesList = iAppData.getCookies();
				if(cookiesList != null){
					String[] cookies = null;
					for(String cookie : cookiesList){
						// Only the part before the first ';' is kept, so a stored "JSESSIONID=abc;
						// Path=/" is sent as "JSESSIONID=abc"; each stored cookie becomes its own
						// Cookie header.
						cookies = cookie.split(";", 2);
						conn.addRequestProperty("Cookie", cookies[0]);
					}
				}
			}

			conn.setDoOutput(true);
			conn.setDoInput(true);

			StringBuilder sb = new StringBuilder();
			int paraCount = keysAndValues.length;

			// 将默认参数放到POST中
			this.packageDefault(sb, appData);

			// Joins the default fields to the business fields; the defaults always end with at
			// least locale and timezone, so the body never starts with '&'.
			if (paraCount > 0) {
				sb.append('&');
			}

			// 压缩业务参数数组
			String cpData = compressParas(keysAndValues);
			if (cpData != null && !cpData.isEmpty()) {
				sb.append(cpData);
			}
			
			// The body is the whole query string, e.g.
			// "clientID=c1&locale=zh-CN&timezone=Asia%2FShanghai&service=SessionRights&cmd=LoadEntryRights".
			byte[] postData = sb.toString().getBytes();

			conn.setRequestProperty("Content-length", Integer.toString(postData.length));
			
			os = conn.getOutputStream();
			os.write(postData);
			os.flush();

			// 获取response的ticketid信息
			String ticketIDStr = conn.getHeaderField("ticketid");
			// Reading a header after the body is written makes the connection fetch the response;
			// a non-numeric ticketid header makes parseInt throw, which the catch below wraps as
			// an unknown network error.
			if(!TextUtils.isEmpty(ticketIDStr)){
				int newTicketID = Integer.parseInt(ticketIDStr);
				if(newTicketID != appData.getTicketID()){
					appData.setTicketID(newTicketID);
				}
			}
			
			// 获取新的客户端ID
			String newClientID = conn.getHeaderField("newClientID");
			if (!TextUtils.isEmpty(newClientID)) {
				appData.setClientID(newClientID);
			}

			int resCode = conn.getResponseCode();
			if (resCode == HttpURLConnection.HTTP_OK) {
			    // 保存cookies
			    Map<String, List<String>> headerFields = conn.getHeaderFields();
			    if(headerFields != null){
			    	for(Map.Entry<String, List<String>> entry : headerFields.entrySet()){
			    		// Header names are matched ignoring case; the status-line entry has a null
			    		// key, which equalsIgnoreCase rejects.
			    		if("Set-Cookie".equalsIgnoreCase(entry.getKey())){
			    			List<String> cookies = entry.getValue();
			    			if(proxy.getAppData() != null){
			    				proxy.getAppData().setCookies(cookies);
			    			}
			    		}
			    	}
			    }
			    
				is = conn.getInputStream();
				
			} else {
				es = conn.getErrorStream();
				
				String errorData = null;
				String encoding = conn.getContentEncoding();// 获取压缩方式
				if(es != null && encoding != null && encoding.contains("gzip")){// 若是gzip方式，解压缩
					errorData = GZIPTools.decompress(es, "UTF-8");
					
				}else if(es != null){
					baos = new ByteArrayOutputStream();
					byte[] errorBuffer = new byte[1024];
					int ac = es.read(errorBuffer);
					while (ac > 0) {
						baos.write(errorBuffer, 0, ac);
						ac = es.read(errorBuffer);
					}
					errorData = baos.toString();
				}
				
				// With no error body, the HTTP status code and message are thrown.
				if(errorData == null || errorData.isEmpty()){
					
					String resMsg = conn.getResponseMessage();
					throw new NetWorkException(resCode, resMsg);
					
				}else{
					// A body like {"error":{"error_code":5,"error_info":"x"}} is thrown as code 5
					// with message "x"; without error_info the localized unknown-network text is
					// used.
					if(JSONUtil.isJSONObject(errorData)){
						JSONObject json = new JSONObject(errorData);
						if (json.has("error")) {
							JSONObject error = (JSONObject) json.get("error");
							if (error != null) {
								int _ec = error.getInt("error_code");
								String _ei = (error.has("error_info")) ? error.getString("error_info") :
									proxy.getContext().getText(R.string.exc_network_unknow).toString();
								throw new NetWorkException(_ec, _ei);
							}
						}
					}
					
					// Any other error body is thrown as the HTTP code with the raw text as
					// message.
					throw new NetWorkException(resCode, errorData);
				}
			}

			// The success body is gunzipped when Content-Encoding mentions gzip, as requested in
			// the headers; otherwise it is read in 1024-byte chunks and decoded with the platform
			// charset.
			String encoding = conn.getContentEncoding();// 获取压缩方式
			String data = null;
			if (encoding != null && encoding.contains("gzip")) {// 若是gzip方式，解压缩
				data = GZIPTools.decompress(is, "UTF-8");
			} else {
				baos = new ByteArrayOutputStream();
				byte[] b = new byte[1024];
				int c = is.read(b);
				while (c > 0) {
					baos.write(b, 0, c);
					c = is.read(b);
				}
				data = baos.toString();
			}


			// An empty body returns null.
			if (data == null || data.isEmpty()) {
				return result;
			} else {
				JSONObject json = new JSONObject(data);
				// Only a present, non-null "data" field gives a result; a JSONObject with a
				// non-null "type" goes to DataDecoder, and a null decode keeps the raw JSONObject.
				if (json.has("data") && !json.isNull("data")) {
					result = json.get("data");
					if (result instanceof JSONObject && !json.isNull("type")) {
						String type = json.optString("type");
						Object decodeData = DataDecoder.decode(JavaDataType.parse(type), (JSONObject) result);
						if (decodeData != null) {
							result = decodeData;
						}
					}
				}
			}
		} catch (Exception e) {
			// A NetWorkException already carries its code, so it passes through unchanged;
			// anything else, including a JSON parse failure, becomes code 0 with the localized
			// unknown-network text and the cause attached.
			if (e instanceof NetWorkException) {
				throw e;
			}
			throw new NetWorkException(0, proxy.getContext().getText(R.string.exc_network_unknow).toString(), e);

		} finally {
			// Close failures are only logged, so they never replace the result or the thrown
			// exception, and the connection is still disconnected.
			try {
				if (os != null) {
					os.close();
				}

				if (is != null) {
					is.close();
				}

				if (baos != null) {
					baos.close();
				}
				
				if(es != null){
					es.close();
				}
			} catch (Exception e) {
				LogUtils.printStackTrace(e);
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	/**
	 * Read only by packageDefault, so it affects requests made after this call.
	 */
	public void setFormParas(Paras formParas) {
		this.formParas = formParas;
	}

	// 对默认参数进行打包，打包的结果放到StringBuilder中，并返回默认参数的个数
	private int packageDefault(StringBuilder sb, IAppData appData) throws Exception {
		int count = 0;

		// 客户端ID
		String clientID = appData.getClientID();
		if (clientID != null) {
			sb.append("clientID");
			sb.append("=");
			sb.append(URLEncoder.encode(clientID, "utf-8"));
			count++;
		}

		// 语言
		Locale locale = Locale.getDefault();
		// locale is the first field when clientID is null, so '&' is added only after a clientID;
		// the value is language-country, e.g. "zh-CN", or "en-" when the locale has no country.
		if (count > 0) {
			sb.append('&');
		}
		sb.append("locale=");
		sb.append(URLEncoder.encode(locale.getLanguage() + "-" + locale.getCountry(), "utf-8"));
		count++;
	
		// 时区
		TimeZone timezone = TimeZone.getDefault();
		sb.append('&');
		sb.append("timezone=");
		sb.append(URLEncoder.encode(timezone.getID(), "utf-8"));
		count++;

		String tempClientID = appData.getTempClientID();
		if(tempClientID != null){
			sb.append('&');
			sb.append("tmpclientid=");
			sb.append(URLEncoder.encode(tempClientID, "utf-8"));
			count++;
		}
		
		// 运行模式
		int mode = appData.getMode();
		// -1 marks an unset mode and sends no mode field.
		if(mode != -1){
			sb.append('&');
			sb.append("mode");
			sb.append("=");
			sb.append(URLEncoder.encode(String.valueOf(mode), "utf-8"));
			count++;
		}

		Paras paras = this.formParas;
		// Form parameters go as one URL-encoded JSON string under "parameters".
		if (paras != null) {
			sb.append('&');
			sb.append("parameters");
			sb.append("=");
			sb.append(URLEncoder.encode(paras.toJSON().toString(), "utf-8"));
			count++;
		}

		return count;
	}

	// 对字符串形式的业务参数进行压缩
	private String compressParas(Object[][] keysAndValues) throws Exception {
		JSONObject jo = new JSONObject();
		StringBuilder sb = new StringBuilder();

		int sz = keysAndValues.length;
		Object[] kv = null;
		String key = null;
		String value = null;
		// Entries with a null value are skipped; keys are written as they stand and only values
		// are URL-encoded, and each pair also goes into a JSON object for the large-body branch.
		for (int i = 0; i < sz; i++) {
			kv = keysAndValues[i];
			key = kv[0].toString();
			if (kv[1] == null) {
				continue;
			}

			value = kv[1].toString();

			jo.put(key, value);
			sb.append(key);
			sb.append("=");
			sb.append(URLEncoder.encode(value, "utf-8"));
			if (sz > 0) {
				if (i != sz - 1) {
					sb.append('&');
				}
			}
		}

		// Once the plain form reaches 30000 characters, the pairs are sent as one yigoData field
		// instead: the JSON object is gzipped, Base64-encoded and URL-encoded.
		if (sb.length() != 0 && sb.length() >= 30000) {
			byte[] b = jo.toString().getBytes();
			b = GZIPTools.compress(b);
			b = Base64.encode(b);
			return "yigoData=" + URLEncoder.encode(new String(b), "utf-8");
		}

		return sb.toString();
	}
}
