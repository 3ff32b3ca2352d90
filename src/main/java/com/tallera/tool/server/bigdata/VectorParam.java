/*
 * Builds fastjson request bodies for the vector service: overlayParam adds paging fields for an
 * overlay query, and the two sqlParam overloads pair a SQL string with a json flag. Each of these
 * three builds a new JSONObject with a fluentPut chain.
 */
package com.tallera.tool.server.bigdata;

import com.alibaba.fastjson.JSONObject;

public class VectorParam {

    public static JSONObject queryParam(){
        return null;
    }
    /**
     * 叠加分析构建json参数
     * @param layerId
     * @param sql
     * @param cqlFilter
     * @return
     */
    public static JSONObject overlayParam(String layerId, String sql, String cqlFilter, String pageHits, int pageIndex, int pageSize){
        // The page index is zero-based, so startIndex is pageIndex times pageSize. For example,
        // pageIndex 2 with pageSize 50 gives startIndex 100 and maxFeatures 50, while json and
        // wfspage are fixed to true.
        return new JSONObject().fluentPut("layerId", layerId)
                .fluentPut("cqlFilter", cqlFilter)
                .fluentPut("json", true)
                .fluentPut("sql",sql)
                .fluentPut("startIndex", pageIndex * pageSize)
                .fluentPut("pageHits",pageHits)
                .fluentPut("maxFeatures", pageSize)
                .fluentPut("wfspage", true);
    }

    /**
     * 执行sql参数
     * @param sql
     * @return
     */
    public static JSONObject sqlParam(boolean json, String sql){
        return new JSONObject().fluentPut("json", json).fluentPut("sql", sql);
    }

    /**
     * 执行sql参数
     * @param sql
     * @return
     */
    public static JSONObject sqlParam(String sql){
        // Same body as sqlParam(true, sql).
        return new JSONObject().fluentPut("json", true).fluentPut("sql", sql);
    }

}
