/*
 * Posts a parameter object as JSON to a big-data service URL supplied by the caller and turns the
 * reply into a Result. overlay and query serialize the param with JSON.toJSON and return the reply
 * parsed directly as a Result. sql sends param.toJSON() and passes the reply to parseSqlResult,
 * which unwraps the content's result array into a list of rows. Each public method turns a blank
 * reply or any exception into Result.fail with its own error code, so callers inspect the Result
 * instead of catching exceptions.
 */
package com.tallera.tool.server.bigdata;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tallera.tool.api.ApiResultCode;
import com.tallera.tool.api.Result;
import com.tallera.tool.api.TaskParam;
import com.tallera.tool.http.HttpUtil;
import com.tallera.tool.server.bigdata.vo.OverlayParam;
import com.tallera.tool.server.bigdata.vo.QueryParam;
import com.tallera.tool.server.bigdata.vo.SqlParam;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.utils.StringUtil;

/**
 * 大数据处理服务
 */
public class VectorService {
    private final static Logger log = LoggerFactory.getLogger(VectorService.class);


    /**
     * 叠加图层分析
     * @param overlayUrl 服务地址
     * @param param 参数信息{@link OverlayParam}
     * @return 调用结果
     */
    public static Result overlay(String overlayUrl, OverlayParam param) {
        try {
            String result = HttpUtil.postJson(overlayUrl, (JSONObject)JSON.toJSON(param), TaskParam.createTask("bigdata-overlay"));
            // A null or blank reply becomes a failure with the message that the result is empty.
            if (StringUtil.isBlank(result)) {
                return Result.fail(ApiResultCode.BIGDATA_VECTOR_OVERLAY_ERROR).appendMessage("返回结果为空");
            }
            // The reply is taken as-is, and its content is not checked the way sql checks it.
            return JSONObject.parseObject(result, Result.class);
        } catch (Exception e) {
            // Any error, an HTTP one or a reply that is not a Result, becomes a failed Result carrying the
            // exception message, not a thrown error.
            e.printStackTrace();
            return Result.fail(ApiResultCode.BIGDATA_VECTOR_OVERLAY_ERROR).appendMessage(e.getMessage());
        }
    }

    /**
     * @param sqlUrl 执行sql地址
     * @param param 执行sql参数 {@link SqlParam}
     * @return 执行结果，列表
     */
    public static Result sql(String sqlUrl, SqlParam param){
        try {
            // 获取执行结果
            String result = HttpUtil.postJson(sqlUrl, param.toJSON(), TaskParam.createTask("bigdata-sql"));
            // 解析结果
            if (StringUtil.isBlank(result)) {
                return Result.fail(ApiResultCode.BIGDATA_VECTOR_SQL_ERROR).appendMessage("返回结果为空");
            }

            // The same json flag that went out in the request decides how each returned row is
            // decoded.
            return parseSqlResult(result, param.isJson());
        } catch (Exception e) {
            e.printStackTrace();
            return Result.fail(ApiResultCode.BIGDATA_VECTOR_SQL_ERROR).appendMessage(e.getMessage());
        }
    }

    /**
     * @param queryUrl 查询地址
     * @param param 查询参数 {@link QueryParam}
     * @return 服务调用返回结果
     */
    public static Result query(String queryUrl, QueryParam param){
        try {
            // Works the same way as overlay, with the query error code and task name.
            String result = HttpUtil.postJson(queryUrl, (JSONObject)JSON.toJSON(param), TaskParam.createTask("bigdata-query"));
            if (StringUtil.isBlank(result)) {
                return Result.fail(ApiResultCode.BIGDATA_VECTOR_QUERY_ERROR).appendMessage("返回结果为空");
            }
            return JSONObject.parseObject(result, Result.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Result.fail(ApiResultCode.BIGDATA_VECTOR_QUERY_ERROR).appendMessage(e.getMessage());
        }
    }

    /**
     * sql执行结果的结果转为List
     * @param jsonResult json格式字符串
     * @param json true，表示每一行都包含json结构，false，表示去除字符串两端的字符
     * @return 转换后的数据列表
     */
    private static Result<List> parseSqlResult(String jsonResult, boolean json){
        // If the outer Result is not a success, the raw reply is logged and that Result is
        // returned unchanged.
        Result response = JSONObject.parseObject(jsonResult, Result.class);
        if (Result.isNotSuccess(response)) {
            log.error("调用sql执行api错误:" + jsonResult);
            return response;
        }

        // The content is expected to be an object with status and result. A reply can succeed at
        // the Result level yet carry status ERROR, and then result holds the error text, which
        // becomes the failure message.
        JSONObject contentR = ((JSONObject) response.getContent());
        if ("ERROR".equals(contentR.getString("status"))) {
            return Result.fail(ApiResultCode.BIGDATA_VECTOR_SQL_ERROR).appendMessage(contentR.getString("result"));
        }

        // On success, result is an array of strings, one per row.
        JSONArray array = contentR.getJSONArray("result");

        List list = new ArrayList();
        for (int i = 0; i < array.size(); i++) {
            // An element that is not a String throws here, and sql turns that into a failed
            // Result.
            String temp = (String)array.get(i);
            if (json) {
                list.add(JSONObject.parse(temp));
            } else {
                // Drops the first and last characters, so "'abc'" becomes "abc". An element
                // shorter than two characters throws, which also ends as a failed Result.
                list.add(temp.substring(1, temp.length()-1));
            }

        }
        return Result.data(list);
    }
}
