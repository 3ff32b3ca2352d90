/*
 * Holds the GetFeature request fields for WFSService, with accessors generated by Lombok's @Data.
 * The fixed protocol values come from static fields, so each new instance starts as a WFS 1.1.0
 * GetFeature that asks for JSON output and JSON exceptions.
 */
package com.tallera.tool.server.cloudserver.vo;

import com.tallera.tool.common.ApiParam;

import lombok.Data;

/**
 * WFS服务，请求参数
 *
 */
@Data
public class WFSParam extends ApiParam {

    /** 请求服务名 */
    private String service = SERVICE;

    /** 请求服务方法 */
    private String request = REQUEST;

    private String version = VERSION;

    private String exceptions = EXCEPTIONS;

    /** 是否使用缓存 */
    private boolean usecache;

    /** 请求返回的类型 */
    private String outputFormat = OUTPUT_FORMAT;

    private String typename;

    /** 过滤条件 */
    private String cql_filter;

    private int startIndex;

    private String pageHits;

    /**
     * Left at 0 unless set, like startIndex and usecache.
     */
    private int maxFeatures;

    private String propertyName;

    private static String SERVICE = "WFS";

    private static String REQUEST = "GetFeature";

    private static String VERSION = "1.1.0";

    private static String EXCEPTIONS = "application/json";

    private static String OUTPUT_FORMAT = "application/json";

}
