/*
 * Points HTTPS connections at a key store built from one X.509 certificate in the app's assets,
 * whose asset name AppInterface supplies. checkSSLTrust applies it to an HttpsURLConnection
 * through a TLS SSLContext, and getHttpsClient applies it to an Apache DefaultHttpClient; both
 * rebuild the store through trustStore on every call. URLs not starting with "https" in any letter
 * case are left alone or yield a null client.
 */
package com.vellelia.yeslibrary.proxy;

import android.content.Context;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

@SuppressWarnings("deprecation")
public class SSLHelper {
	/**
	 * A key store that trusts the app's CA certificate asset. The asset is closed once read.
	 */
	private static KeyStore trustStore(Context context) throws Exception {
		InputStream tin=context.getAssets().open(AppInterface.getCACertificateFile(context));
		Certificate certificate;
		try {
			certificate=CertificateFactory.getInstance("X.509").generateCertificate(tin);
		} finally {
			tin.close();
		}
		// An empty PKCS12 store from the BC provider is loaded with a null stream and password,
		// since a KeyStore must be loaded before setCertificateEntry accepts the certificate under
		// alias "trust".
		KeyStore keyStore=KeyStore.getInstance("PKCS12", "BC");
		keyStore.load(null, null);
		keyStore.setCertificateEntry("trust", certificate);
		return keyStore;
	}

	public static void checkSSLTrust(Context context, HttpURLConnection conn, String urlString) throws Exception{
		if (urlString.toUpperCase().startsWith("HTTPS")) {
			
			HttpsURLConnection sslConn = (HttpsURLConnection)conn ;
			
			KeyStore keyStore=trustStore(context);
		    
		    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
		    trustManagerFactory.init(keyStore);
		    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
		    
		    SSLContext sslcontext = SSLContext.getInstance("TLS"); 
		    // Null key managers mean no client certificate is offered; the trust managers come
		    // from the one-certificate store, and the factory must be set before the connection
		    // connects.
		    sslcontext.init(null, trustManagers, new SecureRandom());
		    
			sslConn.setSSLSocketFactory(sslcontext.getSocketFactory());
			sslConn.setHostnameVerifier(new MyHostnameVerifier());
			
		}
	}
	
	public static DefaultHttpClient getHttpsClient(Context context, String urlString){
		
		if(urlString.toUpperCase().startsWith("HTTPS")){
			try {
				
				KeyStore keyStore=trustStore(context);
			    
				// The key store goes to the socket factory registered for https below, paired with
				// the library's browser-compatible hostname verifier.
				SSLSocketFactory sf = new HttpClientRequest.SSLSocketFactoryEx(keyStore);   
			    sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			    
			    BasicHttpParams params = new BasicHttpParams();   
		        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);   
		        HttpProtocolParams.setContentCharset(params, "ISO-8859-1");   
		        HttpProtocolParams.setUseExpectContinue(params, true);
		   
		        // 设置连接超时和 Socket 超时   
		        // 从连接池中取连接的超时时间   
		        ConnManagerParams.setTimeout(params, 10 * 1000);   
		        // 连接超时   
		        HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);   
		        // Socket 超时   
		        HttpConnectionParams.setSoTimeout(params, 10 * 1000);   
		   
		        // 设置我们的 HttpClient 支持 HTTP 和 HTTPS 两种模式   
		        SchemeRegistry schemeRegistry = new SchemeRegistry();   
		        schemeRegistry.register(new Scheme("http", PlainSocketFactory .getSocketFactory(), 80));   
		        schemeRegistry.register(new Scheme("https", sf, 443)); 
		   
		        // 使用线程安全的连接管理来创建 HttpClient   
		        ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(params, schemeRegistry);   
		   
		        return new DefaultHttpClient(conMgr, params);   
			}catch (Exception e) {
				LogUtils.printStackTrace(e);
				return new DefaultHttpClient();
			}
		}
		
		// Non-HTTPS URLs return null, so callers must check before use.
		return null;
	}
}
