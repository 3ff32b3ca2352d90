/*
 * Sends HTTP GET and POST requests through one pooled client, built lazily and shared by the whole
 * class, and logs each call with the TaskParam prefix, its duration and an estimated response
 * size. Pool limits are read only when initPools first builds the client, so their setters matter
 * only before the first request; isShow is checked on every call. post sends the JSONObject as a
 * JSON body or as form fields, and get encodes it into the query string. Failures are logged, then
 * rethrown.
 */
package com.tallera.tool.http;

import cn.hutool.core.net.URLEncodeUtil;
import com.alibaba.fastjson.JSONObject;
import com.arronlong.httpclientutil.builder.HCB;
import com.arronlong.httpclientutil.common.HttpConfig;
import com.arronlong.httpclientutil.common.HttpHeader;
import com.arronlong.httpclientutil.exception.HttpProcessException;
import com.tallera.tool.api.TaskParam;

import java.util.Map;

import org.apache.http.Header;
import org.apache.http.impl.client.CloseableHttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.utils.StringUtil;

public class HttpUtil {
    private static final Logger log= LoggerFactory.getLogger(HttpUtil.class);
    //线程最大连接数
    private static int maxTotal=1000;
    /**
     * Caps for the whole pool and for each route; both are read only once, when initPools builds
     * the client.
     */
    private static int maxPerRoute=1000;
    //发送请求时，是否显示发送参数
    private static boolean isShow=false;
    private static final Header[] HEADERS = HttpHeader.custom().userAgent("kanq").other("customer", "demo-user").build();

    /**
     * volatile lets other threads see the fully built client in the double-checked locking of
     * initPools.
     */
    private static volatile CloseableHttpClient httpClient = null;
    /**
     * The only type value that selects a JSON body; any other value, including the null from
     * postMap, sends form fields.
     */
    private static final String TYPE_JSON="json";

    /**
     * 设置最大连接数
     * @param maxTotal
     */
    public static void setMaxTotal(int maxTotal) {
        HttpUtil.maxTotal = maxTotal;
    }

    public static void setMaxPerRoute(int maxPerRoute) {
        HttpUtil.maxPerRoute = maxPerRoute;
    }

    public static void setIsShow(boolean isShow) {
        HttpUtil.isShow = isShow;
    }
    /**
     * 初始化连接池
     * @throws HttpProcessException
     */
    public static void initPools() throws HttpProcessException {
          // The outer check skips the lock once the client exists; the inner one stops a thread
          // that waited on the lock from building a second client.
          if (httpClient==null){
              synchronized( HttpUtil.class){
                  if (httpClient==null){
                      httpClient = HCB.custom().pool(maxTotal,maxPerRoute).retry(5).build();
                  }
              }
          }
    }

    /**
     * 统一接口 post请求,参数类型
     */
    public static String post(String url, JSONObject dataParam,String type, TaskParam taskParam) throws HttpProcessException {
        initPools();
        // taskParam must be non-null: it is dereferenced here and in every log line, so a null
        // throws NullPointerException.
        if (isShow || taskParam.isShowParam()){
            log.info("{} 请求参数：{}",taskParam.consoleStr(),dataParam);
        }
        HttpConfig config = HttpConfig.custom()
                .url(url).encoding("UTF-8").client(httpClient);
        if (TYPE_JSON.equals(type)){
            config.json(dataParam.toJSONString());
        }else {
            // map() merges into the thread's last request (a JSON entity or old fields); map(null) clears it first.
            config.map(null).map(dataParam);
        }
        // If the request throws, result is still empty, so the failure log shows no response text.
        String result="";
        try {
            log.info("{} 开始请求获取结果",taskParam.consoleStr());
            long start=System.currentTimeMillis();
             // Fully qualified because the simple name would resolve to the empty HttpClientUtil
             // in this package.
             result = com.arronlong.httpclientutil.HttpClientUtil.post(config);
            long time=System.currentTimeMillis()-start;
            log.info("{} 请求返回结果, 耗时：{} 毫秒, 内存占用：{}",taskParam.consoleStr(),time,responseSize(result));
        } catch (Exception e) {
            e.printStackTrace();
            log.info("{} 请求获取结果失败.返回：{}",taskParam.consoleStr(),result);
            throw e;
        }
        return result;
     }
    public static  String postJson(String url, JSONObject dataParam,TaskParam taskParam) throws HttpProcessException {
        return post(url,dataParam,TYPE_JSON,taskParam);
    }
    public static  String postMap(String url, JSONObject dataParam,TaskParam taskParam) throws HttpProcessException {
        return post(url,dataParam,null,taskParam);
    }



    /**
     * get请求
     * @param url
     * @param dataParam
     * @param taskParam
     * @return
     * @throws HttpProcessException
     */
    public static String get(String url, JSONObject dataParam,TaskParam taskParam) throws HttpProcessException {
        initPools();
        if (isShow || taskParam.isShowParam()){
            log.info("{} 请求参数：{}",taskParam.consoleStr(),dataParam);
        }
        // 通过地图方式提交参数
        String param = getUrlParamsByMap(dataParam);
        // A null or empty dataParam yields an empty string, so the url is sent without a question
        // mark.
        if (!StringUtil.isBlank(param)){
            url=url+"?"+param;
        }
        HttpConfig config = HttpConfig.custom()
                .url(url)
                .encoding("UTF-8")
                .client(httpClient);
        String result="";
        try {
            log.info("{} 开始请求获取结果",taskParam.consoleStr());
            long start=System.currentTimeMillis();
             result = com.arronlong.httpclientutil.HttpClientUtil.get(config);
            long time=System.currentTimeMillis()-start;
            log.info("{} 请求返回结果, 耗时：{} 毫秒, 内存占用：{}",taskParam.consoleStr(),time,responseSize(result));
        } catch (Exception e) {
            e.printStackTrace();
            log.info("{} 请求获取结果失败.返回：{}",taskParam.consoleStr(),result);
            throw e;
        }
        return result;
    }

    private static String responseSize(String result){
        if (StringUtil.isBlank(result)){
            return null;
        }
        // Estimates memory at two bytes per char using integer division: 600,000 chars give 1,171
        // KB, which exceeds 1024 and prints as "1 MB"; 300 chars print "0 KB".
        int size=result.length()*2/1024;
        if (size>1024){
           return String.format("%d MB",size/1024);
        }else {
           return String.format("%d KB",size);
        }
    }

    /**
     * Values are URL-encoded (UTF-8) from their toString text, so {a=1, b="x y"} gives "a=1&b=x%20y" in map iteration order.
     */
    public static String getUrlParamsByMap(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // A null value becomes the text null through String.valueOf.
            sb.append(entry.getKey() + "=" + URLEncodeUtil.encodeAll(String.valueOf(entry.getValue())));
            sb.append("&");
        }
        String s = sb.toString();
        // Cuts at the last ampersand, which is the separator appended after the final entry; an
        // empty map leaves s empty and skips this.
        if (s.endsWith("&")) {
            s = StringUtil.subBefore(s, "&", true);
        }
        return s;
    }

}
