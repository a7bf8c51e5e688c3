/*
 * Sends POST requests to hosts built from the ConfigKey server mode and returns the response body
 * as text, or the literal string "exception" on any failure. Plain form posts go through
 * HttpURLConnection with gzip support, and carrier, site and device id fields are appended to the
 * body. Photo uploads go through an Apache HttpClient with a multipart body of UTF-8 text parts
 * and JPEG image parts. Subclasses pick a host from the static URL fields, call one of the request
 * methods on a worker thread, and parse the returned string themselves.
 */
package com.galradex.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.renrinex.BDApplication;
import com.galradex.config.Config;
import com.galradex.config.ConfigKey;
import com.galradex.item.DBImageUploadItem;
import com.galradex.item.PhotoItem;
import com.galradex.utils.Util;
import com.galradex.utils.UtilImg;
import com.galradex.utils.storage.CommonData;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.ProxySelector;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Keeps no connection between calls: every request builds its own connection or client and
 * releases nothing shared.
 */
public class NetworkHelper {
	
	public final static String URL_SERVER = ConfigKey.SERVER_MODE.name;
	public final static String URL_HTTPS = ConfigKey.SERVER_MODE.https;
	
	/**
	 * An empty server prefix selects a fixed cache host. Otherwise the prefix is glued directly
	 * before the cache host name with no separator, as it is for every host below.
	 */
	public static String mFileCacheUrl = "http://" + (URL_SERVER.equals("") ? "cachehost1.example" : URL_SERVER + "filecache1.orderapp.example") + "/cache/info/sb/appnotice_v1.json";
	public static String mUrls = URL_HTTPS + URL_SERVER + "www.company.example/";
	public static String mUrl = "http://" + URL_SERVER + "www.company.example/";
	protected static String mUrl_Api = "http://" + URL_SERVER + "api.orderapp.example" + (URL_SERVER.equals("dev") ? ":8005" : "") + "/";
	protected static String mUrl_Alarm = "http://" + URL_SERVER + "appalm.orderapp.example" + (URL_SERVER.equals("dev") ? ":8005" : "") + "/";

	/*  Network Mode 정의 */
	protected enum NetStat {
		/**
		 * Request kinds a subclass can record in NetworkMode.
		 */
		ORDER_FOOD,
		ORDER_FRAN_FOOD,
   		ORDER_FOOD_I,
		GPS_AREALIST ,
		GPS_AREALIST_ADD ,
		GPS_AREALIST_DEL ,
		
		APP_ALARM ,
		APP_ALARM_CONFIRM,	
		USER_SNS_JOIN,
		USER_SNS_JOIN_FACEBOOK,
		USER_SNS_WITHDRAW,
		USER_LOGIN,
		USER_GRADE
	};

	protected Context mContext;
	protected BDApplication mAppData;
	protected CommonData mCommon;
	protected Handler mHandler;
	// Network Mode 
	protected NetStat NetworkMode;

	/**
	 * Leaves mHandler and mCommon null, so code built this way must not rely on them.
	 */
	public NetworkHelper(Context context) {
		mContext = context;
		mAppData = (BDApplication) context.getApplicationContext();
	}

	public NetworkHelper(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
		mCommon = CommonData.getInstance();
		mAppData = (BDApplication) context.getApplicationContext();
	}

	/**
	 * A timeout of 0 here and in the overloads below means the 10 second default applied in the
	 * full version.
	 */
	protected String RequestUrl(String m_type, int timeout_sec) {
		return RequestUrl(m_type, null, false, timeout_sec);
	}

	protected String RequestUrl(String m_type, String param) {
		return RequestUrl(m_type, param, false, 0);
	}

	protected String RequestUrl(String m_type) {
		return RequestUrl(m_type, null, false, 0);
	}

	protected String RequestUrl(String m_type, String param, boolean isNewApi2_0) {
		return RequestUrl(m_type, param, isNewApi2_0, 0);
	}

	protected String RequestUrl(String m_type, String param, boolean isNewApi2_0, int timeout_sec) {
		// The device id is sent by default; only the last overload lets a caller turn it off.
		return RequestUrl(m_type, param, isNewApi2_0, timeout_sec, true);
	}

	/**
	 * Opens one connection, writes param as a form body if given, reads the whole reply line by
	 * line and returns it. The caller gets the body text, or "exception" if any step throws.
	 */
	protected String RequestUrl(String m_type, String param, boolean isNewApi2_0, int timeout_sec, boolean isWriteDvcId) {
		StringBuilder s = new StringBuilder();
		HttpURLConnection http;

		try {
			URL url = new URL(m_type);
			// Only https URLs get the SSL setup; any other scheme, including a malformed one
			// caught by new URL, takes the plain path or fails into the catch.
			if (url.getProtocol().toLowerCase().equals("https")) {
				trustAllHosts();
				HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
				https.setHostnameVerifier(DO_NOT_VERIFY);
				http = https;
			} else {
				http = (HttpURLConnection) url.openConnection();
			}
			// Seconds are turned into milliseconds for both connect and read, e.g. 15 gives 15000
			// ms each.
			if (timeout_sec == 0) timeout_sec = 10; 
			http.setConnectTimeout(1000 * timeout_sec);
			http.setReadTimeout(1000 * timeout_sec);
			// POST is used even when param is null; then no body is written.
			http.setRequestMethod("POST");
			http.setRequestProperty("User-Agent", mAppData.getApplicationVer()); // AppVer
			http.setRequestProperty("Carrier", Config.SIM_OPERATOR); // Carrier
			http.setRequestProperty("Accept-Encoding", "gzip"); // gzip
			http.setDoOutput(true);
			http.setDoInput(true);

			// param 이 있을 경우만 설정
			if (param != null) {
				// POST
				OutputStreamWriter wr = new OutputStreamWriter(http.getOutputStream());
				// param must already be key=value pairs joined by &, because the extra fields are
				// appended with a leading &.
				param += "&carrier=" +Config.SIM_OPERATOR; // Carrier
				if (isNewApi2_0) {
					param += "&site="+ "YOUR_SITE_ID"; // site
					if (isWriteDvcId) {
						// Reads the device id through the CommonData singleton rather than
						// mCommon, so this also works after the one-argument constructor.
						String dvcid = CommonData.getInstance().configData.getDeviceID();
						param += "&dvcid="+ dvcid; // dvcid
					}
				}
				Util.QLog(Util.LOG_WARRING, "url :: " + m_type + "?" +param);
				// Only spaces and newlines are percent-encoded here; any other reserved character
				// in a value must already be encoded by the caller.
				wr.write(param.replace(" ", "%20").replace("\n", "%0A")); // 공백과 줄바꿈은 %20, %0A로 replace 처리
				wr.flush();
				wr.close();
			} else {
				Util.QLog(Util.LOG_WARRING, "url :: " + m_type);				
			}

			// The server may gzip the reply because gzip was offered in Accept-Encoding; the
			// stream is unwrapped only when it says so.
			String encoding = http.getContentEncoding(); // gzip 처리
			BufferedReader br = null;
			if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
				br = new BufferedReader(new InputStreamReader(new GZIPInputStream(http.getInputStream()), "UTF-8"));
			} else {
				br = new BufferedReader(new InputStreamReader(http.getInputStream(), "UTF-8"));
			}

			String NL = System.getProperty("line.separator");

			/** Load Content */
			String line = null;
			while ((line = br.readLine()) != null) {
				// Each line gets the platform line separator back, so a non-empty result ends with
				// one.
				s.append(line + NL);
			}
			br.close();

			http.disconnect();

			return s.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
			Util.QLog(Util.LOG_ERROR, "http error : " + e.toString());
			return "exception";
		}
	}

	
	/*********************************************************************
	 * 파라미터 목록을 key=value&key=value 형태의 문자열로 변환
	 */
	private String getParamString(List<NameValuePair> params) {
		// Null or empty input gives ""; values are not encoded, and the result is used only in the
		// log line.
		if (params == null || params.size()==0) return "";

		StringBuffer buf = new StringBuffer();
		for (NameValuePair pair : params) {
			buf.append(buf.length()==0?"":"&");
			String key = pair.getName();
			buf.append(key).append("=").append(pair.getValue());
		}

		return buf.toString();
	}

	/**
	 * BDMultipartEntity 로 파라미터와 이미지를 업로드
	 * @param m_type
	 * @param params
	 * @param imageList
	 * @return
	 */
	protected String RequestUrlNew(String m_type, List<NameValuePair> params, List<PhotoItem> imageList) {
		// Builds a multipart POST from name-value pairs plus in-memory bitmaps and returns the
		// reply lines joined without separators.
		StringBuilder s = new StringBuilder();
		Util.QLog(Util.LOG_WARRING, "url :: " + m_type + "?" + getParamString(params));
		
		BDApplication apApp = (BDApplication) mContext.getApplicationContext();
		
		try {
			URL url = new URL(m_type);
			trustAllHosts();
			
			HttpParams httpParameters = new BasicHttpParams();
			HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(httpParameters, "utf-8");  
			// Expect-continue is switched off so the body is sent at once instead of waiting for a
			// 100 Continue reply.
			httpParameters.setBooleanParameter("http.protocol.expect-continue", false);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

			ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(httpParameters, registry);

			HttpClient httpClient = new DefaultHttpClient(cm, httpParameters);
			// routed through the system proxy settings, as Android's own HttpClient does
			((DefaultHttpClient) httpClient).setRoutePlanner(new ProxySelectorRoutePlanner(registry, ProxySelector.getDefault()));
			httpClient.getParams().setParameter("http.protocol.expect-continue", false);

			// Connect and socket timeouts are 10000 ms here, against 15000 ms in the file-based
			// upload below.
			httpClient.getParams().setParameter("http.connection.timeout", 10000);
			httpClient.getParams().setParameter("http.socket.timeout", 10000);

			HttpPost postRequest = new HttpPost(url.toString());
			postRequest.setHeader("User-Agent", apApp.getApplicationVer()); // AppVer
			postRequest.addHeader("Carrier", Config.SIM_OPERATOR); // Carrier

			// The progress callback does nothing, so no upload progress is reported.
			BDMultipartEntity reqEntity = new BDMultipartEntity(new BDMultipartEntity.OnUploadProgressListener() {
				@Override
				public void transferred(long totalSize, long transferedBytes) {}
			});
			
			if (params != null) {
				// Adds carrier to the caller's own list, so the list must be modifiable, and
				// passing the same list twice sends carrier twice.
				params.add(new BasicNameValuePair("carrier", Config.SIM_OPERATOR));	// Carrier
				for (NameValuePair nameValuePair : params) {
					reqEntity.addPart(nameValuePair.getName(), new StringBody(nameValuePair.getValue(), "text/plain", Charset.forName("UTF-8")));
				}
			}
		
			// 이미지 처리
			if (imageList != null) {
				byte[] data = null; // ByteArrayBoby 에 넣을 변수
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				
				for (int i = 0; i < imageList.size(); i++) {
					PhotoItem tmpImg = imageList.get(i);
					bos.reset();
					
					Bitmap bitmap = tmpImg.bitmap;
					// The starting quality depends on the Util.usedVersion(11) check, and each
					// retry lowers it by 10.
					int quality = (Util.usedVersion(11) ? 100 : 80);

					// 2MB 이하가 될 때까지 품질을 10씩 낮춰 다시 압축
					do {
						try {
							bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
							// If no quality fits, data keeps the last array produced, so an
							// oversized image is still sent.
							data = bos.toByteArray();
							if (data.length > (2*1024*1024)) {
								bos.reset();
							} else {
								break;
							}
						} catch (java.lang.OutOfMemoryError e) {
							bos.reset();
						}
					} while ((quality=quality-10) >= 0);

					// File names follow the list index (pic0.jpg, pic1.jpg, ...) while the part
					// name comes from imagName.
					ByteArrayBody bab = new ByteArrayBody(data, "pic" + i + ".jpg");
					reqEntity.addPart(tmpImg.imagName, bab);
					Util.QLog(Util.LOG_INFO, ">>> tmpImg.keyName : " + tmpImg.imagName);
				}
			 }

			postRequest.setEntity(reqEntity);
			HttpResponse response = httpClient.execute(postRequest);

			// Reply lines are appended with no separator, unlike the HttpURLConnection path.
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
			String sResponse = null;
			while ((sResponse = reader.readLine()) != null) {
				s.append(sResponse);
			}
			
		} catch (SSLException sslex) {
			Util.QLog(Util.LOG_ERROR, "RequestUrl error : " + sslex.toString());
			return "exception";

		} catch (HttpResponseException rsex) {
			Util.QLog(Util.LOG_ERROR, "RequestUrl error : " + rsex.toString());
			return "exception";

		} catch (Exception e) {
			Util.QLog(Util.LOG_ERROR, "RequestUrl error : " + e.toString());
			return "exception";
		}
		
		Util.QLog(Util.LOG_INFO, s.toString());
		return s.toString();
	}
	
	/**
	 * Uploads image files named in photoList together with the fields in param. photoList must not
	 * be null: a null list throws inside the try and the result is "exception".
	 */
	protected String RequestUrl(String m_type, String param, List<DBImageUploadItem> photoList) {
		StringBuilder s = new StringBuilder();
		Util.QLog(Util.LOG_WARRING, "url :: " + m_type + "?" + param);
		
		try {
			URL url = new URL(m_type);
			trustAllHosts();
			
			HttpParams httpParameters = new BasicHttpParams();
			HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(httpParameters, "utf-8");  
			httpParameters.setBooleanParameter("http.protocol.expect-continue", false);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

			ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(httpParameters, registry);

			HttpClient httpClient = new DefaultHttpClient(cm, httpParameters);
			// routed through the system proxy settings, as Android's own HttpClient does
			((DefaultHttpClient) httpClient).setRoutePlanner(new ProxySelectorRoutePlanner(registry, ProxySelector.getDefault()));
			httpClient.getParams().setParameter("http.protocol.expect-continue", false);

			httpClient.getParams().setParameter("http.connection.timeout", 15000);
			httpClient.getParams().setParameter("http.socket.timeout", 15000);

			HttpPost postRequest = new HttpPost(url.toString());
			postRequest.setHeader("User-Agent", ((BDApplication) mContext.getApplicationContext()).getApplicationVer()); // AppVer
			postRequest.addHeader("Carrier", Config.SIM_OPERATOR); // Carrier

			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			param += "&carrier=" +Config.SIM_OPERATOR; // Carrier
			// split("=", 2) keeps later equals signs in the value, e.g. "a=b=c" gives key "a" and
			// value "b=c". A token without = becomes an empty part under that name.
			String[] spl_str1 = param.split("&");
			for (int i = 0; i < spl_str1.length; i++){
				String[] spl_str2 = spl_str1[i].split("=", 2);
				if (spl_str2.length > 1) {
					reqEntity.addPart(spl_str2[0], new StringBody(spl_str2[1], "text/plain", Charset.forName("UTF-8")));
				} else {
					reqEntity.addPart(spl_str2[0], new StringBody(""));					
				}
			}
		
			// 이미지 처리
			for (int i = 0; i < photoList.size(); i++) {
				DBImageUploadItem tmpImg = photoList.get(i);

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				
				// Each image is read from its file path and encoded at full quality with no size
				// limit.
				Bitmap bm = UtilImg.loadBitmap(tmpImg.filePath);
				Util.QLog(Util.LOG_INFO,"network - filePath : " + tmpImg.filePath);
				Util.QLog(Util.LOG_INFO,"network - getHeight : " + bm.getHeight());
				Util.QLog(Util.LOG_INFO,"network - getWidth : " + bm.getWidth());
				
				bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);  
				
				byte[] data = bos.toByteArray(); 
				
				final ByteArrayBody bab = new ByteArrayBody(data, "pic" + i + ".jpg");
				
				// The bitmap is recycled once its bytes are copied into data, so only one decoded
				// image is held at a time.
				bm.recycle();
				reqEntity.addPart(tmpImg.keyName, bab);
			}

			postRequest.setEntity(reqEntity);
			HttpResponse response = httpClient.execute(postRequest);

			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
			String sResponse;
			while ((sResponse = reader.readLine()) != null) {
				s = s.append(sResponse);
			}
			
		} catch (SSLException sslex) {
			Util.QLog(Util.LOG_ERROR, "RequestUrl error : " + sslex.toString());
			return "exception";
			
		} catch (Exception e) {
			Util.QLog(Util.LOG_ERROR, "RequestUrl error : " + e.toString());
			return "exception";
		}
		
		Util.QLog(Util.LOG_INFO, s.toString());
		return s.toString();
	}
	
	// check the host name with the platform's default verifier
	protected final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		// Looks up the default verifier on every call, so a later change to HttpsURLConnection's
		// default also changes the result here.
		public boolean verify(String hostname, SSLSession session) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	};

	/**
	 * Install an SSL context that uses the platform's default trust managers
	 */
	protected void trustAllHosts() {
		try { 
			SSLContext sc = SSLContext.getInstance("TLS"); 
			sc.init(null, null, new SecureRandom());
			// Replaces the process-wide default factory on every call, affecting every
			// HttpsURLConnection opened afterwards, not only this class's. Any failure is silently
			// ignored.
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {}
	}	
	
}
