/*
 * Sends HTTP GET, DELETE, PUT and POST requests through a lazily created singleton. The public
 * methods build the URL and body: query or form strings through getUrlParams, JSON through
 * JSONObject, or the caller's string as given. Most of them turn a blank URL or body into an empty
 * string, null or false without sending anything, then hand off to postExcecute, putExecute,
 * postExcecuteBackEntity or postExcuteNameValuePair. Those helpers take a client from
 * HttpClientManager, whose clients share one connection pool, set headers through addHeaders by
 * body type, execute, and return a string, boolean or raw entity. The cached GET goes through
 * AndroidHttpUtils and AndroidCacheUtils instead. Exceptions inside the helpers are logged and
 * surface only as empty, null or false results.
 */
package com.obnerel.commonsurport.http;

import android.content.Context;
import android.text.TextUtils;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.MyException.AndroidCacheException;
import com.obnerel.commonsurport.MyException.AndroidHttpException;
import com.obnerel.commonsurport.util.AndroidCacheUtils;
import com.obnerel.commonsurport.util.AndroidHttpUtils;
import com.obnerel.commonsurport.util.MD5;
import com.obnerel.commonsurport.util.NullUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpDoRequest {

    private static final String TAG = "HttpDoRequest";

    private static HttpDoRequest instance = null;
    /**
     * Body type codes; addHeaders maps each one to the content-type header sent with the request.
     */
    private static final int BODY_TYPE_JSON = 0;
    private static final int BODY_TYPE_SOAP = 1;
    private static final int BODY_TYPE_FORM = 2;
    private static final int BODY_TYPE_DEFAULT = 3;
    private static final int BODY_TYPE_UPLOAD_FILE = 4;
    /**
     * 创建HttpUtil请求时传递的参数为当前执行环境的上下文，访问application
     */
    private Context mContext;
    public static final String PRE_KEY_DEVICE_TOKEN = "pre_key_device_token";
    private static final int BODY_TYPE_XML = 5;

    private HttpDoRequest(Context context) {
        mContext = context;
    }

    /**
     * Creates the singleton on the first call only; the context from that call is kept and later
     * arguments are ignored.
     */
    public static HttpDoRequest getInstance(Context context) {
        if (instance == null) {
            instance = new HttpDoRequest(context);
        }
        return instance;
    }

    /*****
     * get请求 return ""
     *****/
    public String doGetRequest(String apkUrl,
                               HashMap<String, String> params, boolean isOpenLog) {
        String url = apkUrl;
        // The query string is appended whenever params is non-null, so an empty map still leaves a
        // trailing '?'.
        if (params != null) {
            StringBuffer urlParams = getUrlParams(params);
            url = apkUrl + "?" + urlParams.toString();
        }
        if (isOpenLog)
            MLog.d(TAG, "doGetRequest url = " + url);
        if (NullUtil.isNull(apkUrl)) {
            return "";
        }
        String result = "";
        if (isOpenLog)
            MLog.i(TAG, "doGetRequest" + " url=" + url + "\t result=" + result);
        return result;
    }

    /*****
     * get请求
     *****/
    public String doGetRequest(String urlHost, HashMap<String, String> params) {
        String url = urlHost;
        // Example: {q=a b} gives the url "host?q=a%20b"; a null or empty map leaves the URL
        // unchanged.
        if (params != null && !params.isEmpty()) {
            url = urlHost + "?" + getUrlParams(params).toString();
        }
        MLog.d(TAG, "doGetRequest url = " + url);
        String result = "";
        if (NullUtil.isNull(urlHost)) {
            return "";
        }
        // Each call builds a new client on the shared connection pool.
        HttpClient httpClient = HttpClientManager.getInstance(mContext).getHttpClient();
        HttpGet httpGet = new HttpGet(url);
        try {
            // GET requests carry only the secretKey header, not the content-type, charset or
            // User-Agent headers that addHeaders sets.
            addGetHeaders(httpGet);
            // Decodes with the charset the response declares, or UTF-8 when none is declared. The
            // status code is not checked, so an error body becomes the result, and any exception
            // leaves result as "".
            result = EntityUtils.toString(httpClient.execute(httpGet).getEntity(), "utf-8");
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        MLog.i(TAG, "doGetRequest url=" + url + "\t result=" + result);
        return result;
    }

    /*****
     * delete请求，返回码为200时返回true
     *****/
    public boolean doDeleteRequest(String urlHost, HashMap<String, String> params) {
        String url = urlHost;
        if (params != null && !params.isEmpty()) {
            url = urlHost + "?" + getUrlParams(params).toString();
        }
        MLog.d(TAG, "httpDelete url = " + url);
        boolean bResult = false;
        if (NullUtil.isNull(urlHost)) {
            return false;
        }
        HttpClient httpClient = HttpClientManager.getInstance(mContext).getHttpClient();
        HttpDelete httpDelete = new HttpDelete(url);
        try {
            HttpResponse deleteResponse = httpClient.execute(httpDelete);
            if (deleteResponse.getEntity() != null) {
                // Consuming the entity returns the pooled connection before the status is read;
                // without it the connection would stay leased from the shared pool.
                deleteResponse.getEntity().consumeContent();
            }
            // Only 200 counts as success; 204 and every other code return false.
            if (HttpStatus.SC_OK == deleteResponse.getStatusLine().getStatusCode()) {
                bResult = true;
            }
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        MLog.i(TAG, "doDeleteRequest url=" + url + "\t result=" + bResult);
        return bResult;
    }

    /*****
     * get请求，带缓存；网络失败时尝试读取缓存
     *****/
    public String doGetRequest(String url, HashMap<String, String> params, boolean useCache, long cacheTime) {
        // The url parameter itself is rewritten, so the cache file lookup below is keyed on the
        // full URL including the query string.
        if (params != null && !params.isEmpty()) {
            url = url + "?" + getUrlParams(params).toString();
        }
        MLog.i(TAG, "doGetRequest url = " + url);
        if (NullUtil.isNull(url)) {
            return "";
        }
        String result = null;
        File cacheFile = null;
        try {
            cacheFile = AndroidCacheUtils.getCacheFile(mContext, url);
            // When useCache is true and isCacheValid accepts the file for cacheTime, the cached
            // content is returned without any network request. An exception here only skips the
            // cache step and can leave cacheFile null.
            if (useCache && AndroidCacheUtils.isCacheValid(cacheFile, cacheTime)) {
                result = AndroidCacheUtils.getCacheContent(mContext, cacheFile);
                MLog.i(TAG, "doGetRequest useCache = " + useCache);
                return result;
            }
        } catch (Exception e) {
            MLog.e("", "", e);
        }
        try {
            // The cache file is handed to getJsonByGet, and it is null if the lookup above threw.
            result = AndroidHttpUtils.getJsonByGet(mContext, url, cacheFile);
            MLog.d(TAG, "doGetRequest getJsonByGet () success ");
        } catch (AndroidHttpException e) {
            // On a network failure the cache is read even when useCache was false or the cache was
            // judged expired, as long as a cache file was obtained.
            if (cacheFile != null && TextUtils.isEmpty(result)) {
                try {
                    result = AndroidCacheUtils.getCacheContent(mContext, cacheFile);
                } catch (AndroidCacheException e1) {
                    MLog.e("", "", e1);
                }
            }
            MLog.e(TAG, "doGetRequest getJsonByGet () AndroidHttpException e ", e);
        } catch (AndroidCacheException e) {
            MLog.e("", "", e);
        }
        MLog.i(TAG, "doGetRequest url=" + url + "\t result=" + result);
        // Can be null, for example after an AndroidCacheException or when the fallback cache read
        // fails.
        return result;
    }


    /*****
     * put请求
     *****/
    public boolean doPutRequest(String url, HashMap<String, String> bodyMap) {
        if (NullUtil.isNull(url)) {
            return false;
        }
        // A map that NullUtil treats as null returns false before any request is made.
        if (NullUtil.isNull(bodyMap)) {
            MLog.d(TAG, "doPutMap   bodyMap== null ");
            return false;
        }
        // Example: {name=a, id=1} is sent as {"name":"a","id":"1"}, with key order following the
        // map; every value is a JSON string because the map holds strings.
        JSONObject bodyjsonObj = new JSONObject(bodyMap);
        MLog.d(TAG, "doPutRequest() url = " + url + " bodyMap=" + bodyjsonObj.toString());
        boolean bRes = putExecute(url, bodyjsonObj.toString(), BODY_TYPE_JSON);
        MLog.i(TAG, "doPutRequest() result=" + bRes);
        return bRes;

    }

    /**
     * Sends putBodyStr unchanged as a JSON body; true only when the server answers 200.
     */
    public boolean doPutRequest(String url, String putBodyStr) {
        if (NullUtil.isNull(url)) {
            return false;
        }
        if (NullUtil.isNull(putBodyStr)) {
            MLog.d(TAG, "doPutRequest   putBodyStr== null ");
            return false;
        }
        MLog.d(TAG, "doPutRequest() url = " + url + " putBodyStr=" + putBodyStr);
        boolean bRes = putExecute(url, putBodyStr, BODY_TYPE_JSON);
        MLog.i(TAG, "doPutRequest() url=" + url + "\t bRes=" + bRes);
        return bRes;
    }

    /*****
     * post请求
     *****/
    public String doPostSoap(String urlHost, String postBody) {
        MLog.d(TAG, "doPostRequest url = " + urlHost + " postBody=" + postBody);
        if (NullUtil.isNull(urlHost)) {// url无效则不进行联网请求
            return "";
        }
        // The literal text "null", which String.valueOf produces for a null object, is rejected
        // along with blank bodies.
        if ("null".equals(postBody) || NullUtil.isNull(postBody)) {
            return "";
        }
        String result = postExcecute(urlHost, postBody, BODY_TYPE_SOAP);
        MLog.i(TAG, "doPostRequest" + " url=" + urlHost + "\t result=" + result);

        return result;
    }

    /**
     * Returns the raw response entity, or null on blank input or any exception. The caller must
     * consume the entity, or its connection stays leased from the shared pool.
     */
    public HttpEntity doPostXML(String urlHost, String postBody) {

        MLog.d(TAG, "doPostRequest url = " + urlHost + " postBody=" + postBody);
        if (NullUtil.isNull(urlHost)) {// url无效则不进行联网请求
            return null;
        }
        if ("null".equals(postBody) || NullUtil.isNull(postBody)) {
            return null;
        }
        HttpEntity result = postExcecuteBackEntity(urlHost, postBody, BODY_TYPE_XML);
        MLog.i(TAG, "doPostRequest" + " url=" + urlHost + "\t result=" + result);

        return result;
    }
    /*****
     * post表单请求
     *****/
    public String doPostForm(String urlHost, HashMap<String, String> bodyMap) {
        MLog.i(TAG, "doPostForm() urlHost=" + urlHost);
        if (NullUtil.isNull(urlHost)) {
            return "";
        }
        if (NullUtil.isNull(bodyMap)) {
            return "";
        }
        // Fields are URL-encoded by getUrlParams and sent as form data. Example: {a=1, b=x y}
        // becomes "a=1&b=x%20y", in map order.
        StringBuffer body = getUrlParams(bodyMap);
        MLog.i(TAG, "doPostForm() body=" + body);
        String result = postExcecute(urlHost, body.toString(), BODY_TYPE_FORM);
        MLog.i(TAG, "doPostForm() url=" + urlHost + "\t result=" + result);
        return result;
    }


    public String doPostRequest(String urlHost, HashMap<String, String> urlBody) {
        // getUrlParams runs before any check, so urlBody must be non-null; an empty map yields an
        // empty body and returns "".
        String urlBodyStr = getUrlParams(urlBody).toString();
        MLog.d(TAG, "doPostRequest url = " + urlHost + " urlBodyStr=" + urlBodyStr);
        if (NullUtil.isNull(urlHost)) {
            return "";
        }
        if ("null".equals(urlBodyStr) || NullUtil.isNull(urlBodyStr)) {
            return "";
        }
        String result = postExcecute(urlHost, urlBodyStr, BODY_TYPE_FORM);
        MLog.i(TAG, "doPostRequest" + " url=" + urlHost + "\t result=" + result);

        return result;
    }

    public String doPostRequest(String urlHost, HashMap<String, String> urlParams, HashMap<String, String> postBodyParams) {
        StringBuffer urlParamsStr = getUrlParams(urlParams);
        // The '?' is added even when urlParams is empty, giving "host?", and both maps must be
        // non-null.
        String url = urlHost + "?" + urlParamsStr.toString();
        String urlBodyStr = getUrlParams(postBodyParams).toString();
        MLog.d(TAG, "doPostRequest url = " + url + " urlBodyStr=" + urlBodyStr);
        if (NullUtil.isNull(url)) {
            return "";
        }
        if ("null".equals(urlBodyStr) || NullUtil.isNull(urlBodyStr)) {
            return "";
        }
        String result = postExcecute(url, urlBodyStr, BODY_TYPE_FORM);
        MLog.i(TAG, "doPostRequest" + " url=" + url + "\t result=" + result);
        return result;
    }

    /**
     * url带参数，body经URL编码后以表单方式提交
     */
    public String doPostRequest(String urlHost, HashMap<String, String> urlParams, String postBody) {
        StringBuffer urlParamsStr = getUrlParams(urlParams);
        String url = urlHost + "?" + urlParamsStr.toString();
        MLog.d(TAG, "doPostRequest url = " + url + " postBody=" + postBody);
        if (NullUtil.isNull(url)) {// url无效则不进行联网请求
            return "";
        }
        if ("null".equals(postBody) || NullUtil.isNull(postBody)) {
            return "";
        }
        try {
            // Encodes the whole body, separators included: "a=1&b=2" is sent as "a%3D1%26b%3D2"
            // under the form content type. If encoding throws, the original body is kept.
            postBody = URLEncoder.encode(postBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        String result = postExcecute(url, postBody, BODY_TYPE_FORM);
        MLog.i(TAG, "doPostRequest" + " url=" + url + "\t result=" + result);

        return result;
    }

    public String doPostRequest(String urlHost, String postBody){
        MLog.d(TAG, "doPostRequest url = " + urlHost + " postBody=" + postBody);
        if (NullUtil.isNull(urlHost)) {// url无效则不进行联网请求
            return "";
        }
        if ("null".equals(postBody) || NullUtil.isNull(postBody)) {
            return "";
        }
        String result = postExcecute(urlHost, postBody, BODY_TYPE_FORM);
        MLog.i(TAG, "doPostRequest url=" + urlHost + "\t result=" + result);

        return result;
    }

    public String doPostJsonRequest(String urlHost, String postBody) {
        MLog.d(TAG, "doPostRequest url = " + urlHost + " postBody=" + postBody);
        if (NullUtil.isNull(urlHost)) {// url无效则不进行联网请求
            return "";
        }
        if ("null".equals(postBody) || NullUtil.isNull(postBody)) {
            return "";
        }
        // The string is sent as application/json without being parsed or validated.
        String result = postExcecute(urlHost, postBody, BODY_TYPE_JSON);
        MLog.i(TAG, "doPostRequest url=" + urlHost + "\t result=" + result);
        return result;
    }

    public String doPostMapInJson(String urlHost, HashMap<String, String> bodyMap) {
        MLog.i(TAG, "doPostMap() urlHost=" + urlHost);
        if (NullUtil.isNull(urlHost)) {// url无效则不进行联网请求
            return "";
        }
        if (NullUtil.isNull(bodyMap)) {
            return "";
        }
        JSONObject bodyjsonObj = new JSONObject(bodyMap);
        String body = bodyjsonObj.toString();
        MLog.i(TAG, "doPostMapInJson() body=" + body);
        String result = postExcecute(urlHost, body, BODY_TYPE_JSON);
        MLog.i(TAG, "doPostMapInJson() url=" + urlHost + "\t result=" + result);
        return result;
    }

    public String doPostJson(String urlHost, JSONObject bodyMap) {
        MLog.i(TAG, "doPostJson() urlHost=" + urlHost);
        if (NullUtil.isNull(urlHost)) {// url无效则不进行联网请求
            return "";
        }
        // A null JSONObject becomes the text "null" and is still posted, unlike the string
        // overloads, which reject it.
        String body = String.valueOf(bodyMap);
        MLog.i(TAG, "doPostJson() body=" + body);
        String result = postExcecute(urlHost, body, BODY_TYPE_JSON);
        MLog.i(TAG, "doPostJson() url=" + urlHost + "\t result=" + result);
        return result;
    }


    /*****
     * post请求(NameValuePair表单)
     *****/
    public String doPostNameValuePair(String urlHost, List<NameValuePair> nameValuePairs) {
        MLog.i(TAG, "doPostNameValuePair() urlHost=" + urlHost);
        if (NullUtil.isNull(urlHost)) {// url无效则不进行联网请求
            return "";
        }
        // nameValuePairs must be non-null; each pair, value included, is written to the debug log.
        for (NameValuePair pair : nameValuePairs) {
            MLog.d(TAG, pair.getName() + " \t " + pair.getValue());
        }
        String result = postExcuteNameValuePair(urlHost, nameValuePairs, BODY_TYPE_FORM);
        MLog.i(TAG, "doPostNameValuePair() url=" + urlHost + "\t result=" + result);
        return result;
    }

    /**
     * post请求
     * <p>
     * 1.构造httppost请求
     * 2.设置请求头
     * 3.设置请求参数
     * 4.执行post请求
     */
    private String postExcecute(String urlPath, String bodyStr, int bodyType) {
        // Each call gets a new client over the pooled manager, so concurrent posts share the pool
        // limits set in HttpClientManager.
        HttpClient httpClient = HttpClientManager.getInstance(mContext).getHttpClient();

        HttpPost httppost = new HttpPost(urlPath);
        String result = null;
        try {
            addHeaders(httppost, bodyType);
            // 将参数放入Post实体
            StringEntity entity = new StringEntity(bodyStr, "UTF-8");
            // Sets the entity's Content-Encoding header to UTF-8; the constructor above has
            // already encoded the text as UTF-8 bytes.
            entity.setContentEncoding("UTF-8");
            httppost.setEntity(entity);
            HttpResponse response = httpClient.execute(httppost);
            HttpEntity responseEntity = response.getEntity();
            // With no charset declared in the response, this decodes as UTF-8, as the GET path
            // does. The status code is not checked, so the body of an
            // error response is returned as the result; the result is null only on an exception.
            result = EntityUtils.toString(responseEntity, "utf-8");

        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }

        return result;
    }

    /**
     * post请求，返回响应实体
     */
    private HttpEntity postExcecuteBackEntity(String urlPath, String bodyStr, int bodyType) {
        HttpClient httpClient = HttpClientManager.getInstance(mContext).getHttpClient();

        HttpPost httppost = new HttpPost(urlPath);//生成postHttp的请求

        try {
            addHeaders(httppost, bodyType);//给请求加上头文件
            // 将参数放入Post实体
            StringEntity entity = new StringEntity(bodyStr, "UTF-8");
            entity.setContentEncoding("UTF-8");
            httppost.setEntity(entity);//将转换的post实体加入到http的post请求中
            HttpResponse response = httpClient.execute(httppost);//执行请求
            HttpEntity responseEntity = response.getEntity();//做回复处理
            // Returned unread: its connection is released only when the caller consumes the
            // content.
            return responseEntity;
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }

        return null;
    }


    /**
     * post请求
     * <p>
     * 1.构造httppost请求
     * 2.设置请求头
     * 3.设置请求参数
     * 4.执行post请求
     */
    public String postExcuteNameValuePair(String urlPath, List<NameValuePair> nameValuePairs, int bodyType) {

        HttpClient httpClient = HttpClientManager.getInstance(mContext).getHttpClient();

        HttpPost httppost = new HttpPost(urlPath);
        String result = null;
        try {
            addHeaders(httppost, bodyType);

            // UrlEncodedFormEntity encodes each pair as UTF-8 form data. Example: name "k" with
            // value "a b" becomes "k=a+b", so spaces become '+' here, unlike the "%20" from
            // getUrlParams.
            UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
            httppost.setEntity(urlEntity);
            HttpResponse response = httpClient.execute(httppost);
            HttpEntity responseEntity = response.getEntity();
            result = EntityUtils.toString(responseEntity, "utf-8");

        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }

        return result;
    }

    /**
     * put请求
     * <p>
     * 1.构造httpput请求
     * 2.设置请求头
     * 3.设置请求参数
     * 4.执行put请求
     */
    private boolean putExecute(String urlPath, String bodyStr, int bodyType) {
        HttpClient httpClient = HttpClientManager.getInstance(mContext).getHttpClient();
        HttpPut httpPut = new HttpPut(urlPath);
        boolean bResult = false;
        try {
            addHeaders(httpPut, bodyType);

            // 将参数放入Put实体
            StringEntity entity = new StringEntity(bodyStr, "UTF-8");
            entity.setContentEncoding("UTF-8");
            httpPut.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPut);
            // Reading the body before the status is checked releases the connection. With no
            // declared charset, EntityUtils falls back to its own default rather than UTF-8.
            String responseStr = EntityUtils.toString(response.getEntity());
            int responseCode = response.getStatusLine().getStatusCode();
            // Only status 200 counts as success.
            bResult = (HttpStatus.SC_OK == responseCode) ? true : false;
            MLog.i(TAG, "putMapExcute() responseCode=" + responseCode + " result=" + responseStr);
        } catch (Exception e) {
            MLog.e(TAG, "", e);
        }
        return bResult;
    }

    /**
     * 将url的参数拼接到url上
     *
     * @param params
     * @return
     */
    private StringBuffer getUrlParams(HashMap<String, String> params) {
        // Builds "key=value" pairs joined by '&', in the map's key iteration order. params must be
        // non-null because its keySet is read directly.
        StringBuffer urlBody = new StringBuffer();
        Set<String> keSet = params.keySet();
        ArrayList<String> keyList = new ArrayList<String>(keSet);
        try {
            for (int i = 0; i < keyList.size(); i++) {
                String value = params.get(keyList.get(i));
                // A null value is appended as "key=null", and keys are never encoded.
                if (value != null) {
                    // Example: "a b*~" becomes "a+b*%7E" from URLEncoder, then "a%20b%2A~" after
                    // the three replacements.
                    value = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
                            .replace("*", "%2A").replace("%7E", "~");
                }
                urlBody.append(keyList.get(i) + "=" + value);
                // '&' goes only between entries, so one key gives "k=v" and an empty map gives an
                // empty buffer.
                if (i != keyList.size() - 1) {
                    urlBody.append("&");
                }
            }
        } catch (UnsupportedEncodingException e) {
            // The entries appended before the exception are still returned.
            MLog.e(TAG, "getUrlBody()", e);
        }
        return urlBody;
    }


    /**
     * 在将httpget或者httppost交给httpclient执行时，设置请求头，对于不同的请求内容，设置不同的请求头字段
     */
    private void addHeaders(HttpRequest request, int bodyType) {
        // At most one content-type is added per body type; an unknown code adds none.
        if (BODY_TYPE_FORM == bodyType) {
            request.addHeader("content-type",
                    "application/x-www-form-urlencoded");
        } else if (BODY_TYPE_JSON == bodyType) {
            request.addHeader("content-type", "application/json");
        } else if (BODY_TYPE_SOAP == bodyType) {
            request.addHeader("content-type", "application/soap+xml");
        } else if (BODY_TYPE_DEFAULT == bodyType) {
            request.addHeader("content-type", "text/plain");
        } else if (BODY_TYPE_UPLOAD_FILE == bodyType) {
            request.addHeader("content-type", "multipart/form-data");
        } else if (BODY_TYPE_XML == bodyType) {
            // XML uses setHeader, which replaces any existing Content-Type, and names the charset;
            // the other types use addHeader.
            request.setHeader("Content-Type", "text/xml;charset=UTF-8");
        }

        // Every request built through addHeaders carries the same secretKey, charset and
        // User-Agent headers. The agent is "Android/1.0", from concatenating the double 1.0.
        request.addHeader("secretKey", MD5.getMd5Str("abc"));
        request.addHeader("charset", "utf-8");
        request.addHeader("User-Agent", "Android/" + 1.0);
    }

    /**
     * 为get请求设置请求头
     */
    public static void addGetHeaders(HttpRequest request) {
        // Sends the same secretKey value that addHeaders adds to other requests.
        request.addHeader("secretKey", MD5.getMd5Str("abc"));
    }


}
