/*
 * Sends multipart POST requests to one URL and reads the reply. Each call adds the client ID,
 * operator ID and mode from the app data, then one part per name/value pair. Ticket and client IDs
 * returned in the response headers are written back into the shared app data. Later requests from
 * any caller therefore carry the updated values. The last HttpResponse is kept in a field, and a
 * progress listener set beforehand switches the body to a progress-reporting entity.
 */
package com.vellelia.yeslibrary.proxy;

import android.text.TextUtils;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.MultipartEntity;
import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;
import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.JavaDataType;
import com.vellelia.yeslibrary.common.json.JSONUtil;
import com.vellelia.yeslibrary.common.util.DataDecoder;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.LoginUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpClientRequest {

	private static final Charset charset = Charset.forName("UTF-8");

	private HttpResponse response;

	private ProgressOutputEntity.ProgressListener progressListener = null;

	private final String urlString;
	
	private final IAppProxy proxy;

	/**
	 * The URL pieces are joined in order with no separator added; for example, "A" and "/servlet"
	 * give "A/servlet".
	 */
	public HttpClientRequest(IAppProxy proxy, String... urls) {
		this.proxy = proxy;
		StringBuilder bul = new StringBuilder();
		for (String url : urls) {
			bul.append(url);
		}
		this.urlString = bul.toString();
	}

	public Object doRequest(Object[][] datas) throws Exception {
		try {
			// When LoginUtils reports that a retry is needed, the login runs before any part is
			// built, so the IDs read below come after it.
			if(LoginUtils.isNeedRetryLoginWithoutCheck()){
				LoginUtils.loginWithoutCheck(proxy);
			}
			ByteArrayOutputStream ba = null;
			Object result = null;
			try {
				String encode = charset.name();
				// Three fixed parts come first, and each pair follows at its index plus three. For
				// example, four pairs give seven parts and pair 0 lands at index 3.
				Part[] parts = new Part[datas.length + 3];

				IAppData appData = proxy.getAppData();

				parts[0] = new StringPart("clientID", appData.getClientID(), encode);
				parts[1] = new StringPart("operatorID", "" + appData.getUserID(), encode);
				parts[2] = new StringPart("mode", "" + appData.getMode(), encode);

				boolean hasFile = false;
				for (int i = 3; i < parts.length; i++) {
					Object element[] = datas[i - 3];
					if (element.length >= 2) {
						Object value = element[1];
						if (value != null) {
							// A File value becomes a file part and marks the request as an upload,
							// which changes how a successful reply is read.
							if (value instanceof File) {
								hasFile = true;
								parts[i] = new FilePart(element[0].toString(), (File) value);
							}
							else {
								String valueStr = value.toString();
								parts[i] = new StringPart(element[0].toString(), valueStr, encode);
							}
						}
					}
				}

				// SSLHelper may return null, and a plain DefaultHttpClient is then used for the
				// URL.
				DefaultHttpClient client = SSLHelper.getHttpsClient(proxy.getContext(), urlString);
				if(client == null){
					client = new DefaultHttpClient();
				}

				// request
				HttpPost postMethod = new HttpPost(urlString);
				postMethod.setHeader("ticketid", "" + appData.getTicketID());
				postMethod.setHeader("clientID", appData.getClientID());
				postMethod.setEntity(progressListener != null ? new ProgressOutputEntity(parts, progressListener) : new MultipartEntity(parts));
				// response
				this.response = client.execute(postMethod);
				HttpEntity entity = this.response.getEntity();

				// get ticketid
				Header ticketIDHeader = this.response.getFirstHeader("ticketid");
				// The server may send a new ticket ID, which is stored only when it differs. A
				// value that is not a number throws NumberFormatException, which the catch below
				// wraps as an unknown network error.
				if (ticketIDHeader != null) {
					int newTicketID = Integer.parseInt(ticketIDHeader.getValue());
					if (newTicketID != appData.getTicketID()) {
						appData.setTicketID(newTicketID);
					}
				}

				// set new clientId
				Header newClientIDHeader = this.response.getFirstHeader("newClientID");
				if (newClientIDHeader != null) {
					String newClientId = newClientIDHeader.getValue();
					// An empty or missing new client ID leaves the stored one unchanged.
					if (!TextUtils.isEmpty(newClientId)) {
						appData.setClientID(newClientId);
					}
				}

				if (this.response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					// For uploads, the value of "data" in the JSON body is returned. When that
					// value is an object and "type" is present, it is decoded by type, and a null
					// decode result keeps the raw JSONObject. A missing or null "data" leaves the
					// result null.
					if(hasFile) {
						//如果是上传文件请求，服务端会返回一个JSONObject
						JSONObject jo = new JSONObject(EntityUtils.toString(entity));
						if(jo.has("data") && !jo.isNull("data")) {
							result = jo.get("data");
							if(result instanceof JSONObject && !jo.isNull("type")) {
								int type = JavaDataType.parse(jo.optString("type"));
								Object o = DataDecoder.decode(type, (JSONObject)result);
								if(o != null) {
									result = o;
								}
							}
						}
					}
					else {
						//否则直接返回响应内容的InputStream
						result = entity.getContent();
					}
				}
				else {
					// For a status other than 200, the body is read into a string. Only a JSON
					// object with an "error" key raises NetWorkException, where "error_code" is
					// required and "error_info" defaults to empty. Any other error body falls
					// through, and the method returns null.
					ba = new ByteArrayOutputStream();
					entity.writeTo(ba);
					String errorMessage = ba.toString();

					if (JSONUtil.isJSONObject(errorMessage)) {
						JSONObject jo = new JSONObject(errorMessage);
						if (jo.has("error")) {
							JSONObject jsonError = jo.getJSONObject("error");
							if (jsonError != null) {
								int error_code = jsonError.getInt("error_code");
								String error_info = "";
								if (jsonError.has("error_info")) {
									error_info = jsonError.getString("error_info");
								}
								throw new NetWorkException(error_code, error_info);
							}
						}
					}
				}
			} catch (Exception e) {
				// A NetWorkException passes through unchanged. Anything else becomes a
				// NetWorkException with code 0 and the localized unknown-network text, keeping the
				// original as its cause.
				if (e instanceof NetWorkException) {
					throw (NetWorkException) e;
				} else {
					throw new NetWorkException(0, proxy.getContext().getText(R.string.exc_network_unknow).toString(), e);
				}
			} finally {
				if (ba != null) {
					try {
						ba.close();
					} catch (Exception e2) {
						LogUtils.printStackTrace(e2);
					}
				}
			}
			return result;
		} catch (Throwable t) {
			// rethrow always throws, so this throw statement is never reached. Writing it lets the
			// compiler accept the catch block without a return value.
			throw rethrow(t);
		}
	}

	/**
	 * @return the response
	 */
	public HttpResponse getResponse() {
		return response;
	}

	/**
	 * The listener must be set before doRequest for the upload to use ProgressOutputEntity; with
	 * null, a plain MultipartEntity is sent.
	 */
	public void setProgressListener(ProgressOutputEntity.ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	// Rethrows any throwable unchanged, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the throwable is thrown as it is, with no
		// ClassCastException.
		throw (T) thrown;
	}

	/**
	 * Apache socket factory whose sockets come from a TLS SSLContext. The context uses trust
	 * managers built from the given truststore and no key managers.
	 */
	static class SSLSocketFactoryEx extends SSLSocketFactory {
		SSLContext sslContext = SSLContext.getInstance("TLS");

		SSLSocketFactoryEx(KeyStore truststore)
				throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
				UnrecoverableKeyException {
			super(truststore);

			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance("X509");
			tmf.init(truststore);

			TrustManager[] tms = tmf.getTrustManagers();

			sslContext.init(null, tms, null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
				throws IOException {
			// Layered sockets over an existing connection are created by the TLS context's
			// factory, not by the superclass.
			return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		}

		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}
	}
}
