/*
 * Builds Apache HTTP clients for Android and classifies the device's current network.
 * getHttpClient creates one ThreadSafeClientConnManager with pool limits and timeouts on first
 * use. It then wraps that manager in a new DefaultHttpClient on every call, each with a retry
 * handler and a keep-alive strategy, so all of those clients share one connection pool.
 * getSimpleHttpClient and getAndroidHttpClient instead return standalone clients. getPsType reads
 * the active NetworkInfo, stores a NetType code in a static field, and reports connected mobile
 * links as WAP or NET based on ApnUtil. A proxy host can be stored and read back here.
 */
package com.obnerel.commonsurport.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.http.AndroidHttpClient;
import android.telephony.TelephonyManager;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

public class HttpClientManager {

	/**
	 * 池中最大的连接数
	 */
	private static final int MAX_TOTAL_CONNECTIONS = 10;

	/**
	 * 默认配置客户端到某一个主机的最大连接数
	 */
	private static final int MAX_ROUTE_CONNECTIONS = 30;

	/**
	 * 从连接池中取出连接的超时时间
	 */
	private static final int WAIT_TIMEOUT = 15000;

	/**
	 * 连接建立时间
	 */
	private static final int CONNECT_TIMEOUT = 15000;

	/**
	 * 读取数据超时时间
	 */
	private static final int READ_TIMEOUT = 15000;

	/**
	 * Last code computed by getPsType(NetworkInfo) inside getPsType(Context). It is static, so it
	 * is shared by all instances, and it starts at -1, the same value as NetType.TYPE_NEED_INIT.
	 */
	private static int psType = -1;
	
	/**
	 * Static, so each constructor call replaces the context that getAndroidHttpClient uses for
	 * every instance.
	 */
	private static Context mContext;

	private static HttpClientManager instance = null;

	/**
	 * Set by either setWapDefaultProxy overload; null when the system proxy host is empty or its
	 * port is -1.
	 */
	private HttpHost mDefaulthttpHostProxy;

	private HttpParams mHttpParams;

	private static final String TAG = "HttpClientManager";

	/**
	 * Pool manager shared by every client from getHttpClient. It is null until setParams succeeds,
	 * and if creation throws it stays null, so the next getHttpClient call runs setParams again.
	 */
	ClientConnectionManager ccm;

	public HttpClientManager(Context context){
		this.mContext = context;
	}
	
	/**
	 * Creates the instance on the first call only; later calls ignore their context argument.
	 */
	public static HttpClientManager getInstance(Context context){
		if (instance == null) {
			instance = new HttpClientManager(context);
		}
		return instance;
	}

	/**
	 * httpclient, handling interactions with Http servers on platform v2 and
	 * greater, the recommended client, but introduced from api version 8 ,we do
	 * not use it for some reason
	 * 
	 * @return android http client
	 */
	public AndroidHttpClient getAndroidHttpClient() {
		
		// Passes a null user agent. Each call returns a new AndroidHttpClient, which the caller
		// must close when finished.
		return AndroidHttpClient.newInstance(null, mContext);
	}

	/**
	 * get simple http client
	 * 
	 * @return default http client
	 */
	public DefaultHttpClient getSimpleHttpClient() {
		// Builds a client with its own default connection manager, so it does not share the pool
		// from setParams; 15000 ms connect and read timeouts apply.
		HttpParams httpParams = new BasicHttpParams();
		// connect timeout
		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
		// read timeout
		HttpConnectionParams.setSoTimeout(httpParams, READ_TIMEOUT);
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
		// retry for errors
		httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));
		return httpClient;
	}

	/**
	 * get common httpclient
	 */
	public HttpClient getHttpClient() {
		// setParams runs on the first call only, so every returned client shares one connection
		// manager and its pool, held in the mHttpParams and ccm fields.
		if (ccm == null) {
			setParams();
		}
		// A new client object per call over the shared pool. DefaultHttpRequestRetryHandler(3,
		// true) below retries a failed request up to three times, even after it was fully sent.
		HttpClient httpClient = new DefaultHttpClient(ccm, mHttpParams);

		((AbstractHttpClient) httpClient).setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));
		/**
		 * Keep-alive duration: taken from the "timeout" value of the server's
		 * Keep-Alive header, otherwise a per-host default.
		 */
		((DefaultHttpClient) httpClient).setKeepAliveStrategy(new ConnectionKeepAliveStrategy() {

			public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
				HeaderElementIterator elementIt = new BasicHeaderElementIterator(
						response.headerIterator(HTTP.CONN_KEEP_ALIVE));
				while (elementIt.hasNext()) {
					HeaderElement elem = elementIt.nextElement();
					String headerName = elem.getName();
					String headerValue = elem.getValue();
					// Example: "Keep-Alive: timeout=5, max=100" yields the element timeout=5,
					// giving 5000 ms. A value such as "abc" fails to parse and the loop moves to
					// the next element.
					if (headerValue != null && headerName.equalsIgnoreCase("timeout")) {
						try {
							long duration = Long.parseLong(headerValue);
							return duration * 1000;
						} catch (NumberFormatException e) {
							// ignore, and try next
						}
					}
				}
				// Reached when no usable timeout element exists: one fixed host name gets 60000 ms
				// and every other host gets 30000 ms.
				HttpHost target = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
				if ("hispaceclt.hicloud.com".equalsIgnoreCase(target.getHostName())) {// wait
																						// longer
					return 60 * 1000;
				} else {// default
					return 30 * 1000;
				}

			}
		});

		return httpClient;
	}

	/**
	 * Fills mHttpParams with the pool limits and timeouts. It then registers http on port 80 and
	 * https on port 443, using the platform's default SSL factory, before creating the pool.
	 */
	private void setParams() {
		mHttpParams = new BasicHttpParams();
		// 默认配置池中最大的连接数
		ConnManagerParams.setMaxTotalConnections(mHttpParams, MAX_TOTAL_CONNECTIONS);
		// 从连接池中取连接的超时时间
		ConnManagerParams.setTimeout(mHttpParams, WAIT_TIMEOUT);
		// 默认配置客户端到某一个主机的最大连接数
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(MAX_ROUTE_CONNECTIONS);
		// 默认配置客户端到某一个指定主机的最大连接数
		ConnManagerParams.setMaxConnectionsPerRoute(mHttpParams, connPerRoute);
		// Raises the per-route limit to 50 only for the route to localhost on port 80; every other
		// route keeps MAX_ROUTE_CONNECTIONS.
		HttpHost h = new HttpHost("localhost", 80);
		connPerRoute.setMaxForRoute(new HttpRoute(h), 50);

		// 连接建立时间
		HttpConnectionParams.setConnectionTimeout(mHttpParams, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(mHttpParams, READ_TIMEOUT);
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", sf, 443));

			// The manager and the clients built in getHttpClient both read mHttpParams, so the
			// timeouts set above apply to every pooled request.
			ccm = new ThreadSafeClientConnManager(mHttpParams, schemeRegistry);
		} catch (Exception e) {
		}
	}

	public void setWapDefaultProxy(Context context) {
		String proxyHost = Proxy.getHost(context);
		int proxyPort = Proxy.getPort(context);
		// Example: host "proxy" with port 80 stores that proxy; an empty or null host, or port -1,
		// clears it to null.
		boolean isWapClient = (proxyHost != null && proxyHost.length() > 0 && proxyPort != -1);
		mDefaulthttpHostProxy = isWapClient ? new HttpHost(proxyHost, proxyPort) : null;
	}
	
	/**
	 * Overwrites the stored proxy with a fixed host on port 80 without reading the system
	 * settings.
	 */
	public void setWapDefaultProxy() {
		mDefaulthttpHostProxy = (new HttpHost("203.0.113.104", 80));
	}

	public HttpHost getWapDefaultProxy() {
		return mDefaulthttpHostProxy;
	}

	/**
	 * Null or disconnected info gives TYPE_UNKNOWN, Wi-Fi gives TYPE_WIFI, WiMAX gives TYPE_4G,
	 * and mobile networks are split by subtype.
	 */
	private static int getPsType(NetworkInfo info) {
		if (info == null || !info.isConnected()) {
			return NetType.TYPE_UNKNOWN;
		}
		int type = info.getType();
		if (ConnectivityManager.TYPE_WIFI == type) {
			return NetType.TYPE_WIFI;
		} else if (ConnectivityManager.TYPE_MOBILE == type) {
			// Only the six listed subtypes count as 3G; any other mobile subtype, LTE included,
			// falls through to TYPE_2G.
			int subType = info.getSubtype();
			switch (subType) {
			// 3G
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
				return NetType.TYPE_3G;
			// 其余移动网络按2G处理
			default:
				return NetType.TYPE_2G;
			}
		} else if (ConnectivityManager.TYPE_WIMAX == type) {
			return NetType.TYPE_4G;
		}
		return NetType.TYPE_UNKNOWN;
	}

	/**
	 * Only TYPE_WIFI, WAP, NET or TYPE_UNKNOWN come back. The 2G, 3G and 4G codes are kept in
	 * psType but reported as WAP or NET, and a network that exists but is not connected is
	 * reported as TYPE_UNKNOWN.
	 */
	public static int getPsType(Context context) {
		// Example: a connected HSPA link stores 3 in psType. The method then returns WAP (-3) if
		// ApnUtil reports a WAP APN, else NET (-2).
		NetworkInfo info = getActiveNetworkInfo(context);
		if (info == null) {
			return NetType.TYPE_UNKNOWN;
		}
		psType = HttpClientManager.getPsType(info);
		// Wi-Fi returns 1 directly. A disconnected network returns psType, which
		// getPsType(NetworkInfo) has just set to TYPE_UNKNOWN (0).
		if (NetType.TYPE_WIFI == psType || !info.isConnected()) {
			return psType;
		} else {
			if (isWap(info, context)) {
				return NetType.WAP;
			} else {
				return NetType.NET;
			}
		}
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager mConnMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return mConnMgr.getActiveNetworkInfo();
	}

	/**
	 * True only for a mobile network whose APN ApnUtil reports as WAP; any other network type is
	 * never WAP.
	 */
	private static boolean isWap(NetworkInfo info, Context context) {
		if (info == null) {
			return false;
		} else {

			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				if (ApnUtil.getInstance(context).isWap()) {
					return true;
				}
			}

		}
		return false;
	}
	
	

	/*
	 * 网络类型常量
	 */
	public interface NetType {
		/**
		 * 网络类型为2G
		 */
		public static final int TYPE_2G = 2;
		/**
		 * 网络类型为WIFI
		 */
		public static final int TYPE_WIFI = 1;
		/**
		 * 网络类型为3G
		 */
		public static final int TYPE_3G = 3;
		/**
		 * 网络类型为4G
		 */
		public static final int TYPE_4G = 4;
		/**
		 * 未知网络
		 */
		public static final int TYPE_UNKNOWN = 0;
		/**
		 * 需要获取网络类型信息
		 */
		public static final int TYPE_NEED_INIT = -1;
		/**
		 * 网络
		 */
		public static final int NET = -2;
		/**
		 * wap
		 */
		public static final int WAP = -3;
	}

}
