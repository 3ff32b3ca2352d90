/*
 * Calls two KQGIS HTTP endpoints, spatial overlap and attribute query, and turns their replies
 * into a Result. Each public method posts its parameter object, converted to a fastjson map, to a
 * URL taken from that object. An empty body is a failure with the method's own code; any other
 * body goes to responseHandler. Any exception, including bad JSON thrown inside responseHandler,
 * is caught and returned as a failure carrying the exception message.
 */
package com.tallera.tool.server.kqgis;

import com.alibaba.fastjson.JSONObject;
import com.arronlong.httpclientutil.exception.HttpProcessException;
import com.tallera.tool.api.ApiResultCode;
import com.tallera.tool.api.Result;
import com.tallera.tool.api.TaskParam;
import com.tallera.tool.http.HttpUtil;
import com.tallera.tool.server.kqgis.vo.OverlapParam;
import com.tallera.tool.server.kqgis.vo.QueryParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.utils.StringUtil;

public class QueryService {
    private static final Logger log = LoggerFactory.getLogger(QueryService.class);

    public final static String SUCCESS = "success";
    /**
     * 空间查询接口
     * @param param
     * @return
     */
    public static Result overlap(OverlapParam param) {
        try {
            String response = httpUtil(param.getOverlapUrl(), param,"KQGIS-overlap");
            if (StringUtil.isEmpty(response)) {
                log.warn("KQGIS 接口overlap 查询失败(空)：{}",response );
                return Result.fail(ApiResultCode.KQGIS_OVERLAP_ERROR).setContent(null);
            }
            return responseHandler(response);

        } catch (Exception e) {
            return Result.fail(ApiResultCode.KQGIS_OVERLAP_ERROR).setContent(e.getMessage());
        }
    }

    /**
     * 属性查询接口
     * @return
     */
    public static Result query(QueryParam param) {
        try {
            String response = httpUtil(param.getQueryUrl(),param, "KQGIS-query");
            if (StringUtil.isEmpty(response) ){
                log.warn("KQGIS 接口query 查询失败(空)：{}",response );
                return Result.fail(ApiResultCode.KQGIS_QUERY_ERROR).setContent(null);
            }
            return responseHandler(response);

        } catch (Exception e) {
            e.printStackTrace();
            return Result.fail(ApiResultCode.KQGIS_QUERY_ERROR).setContent(e.getMessage());
        }
    }


    /**
     * Parses the body and returns its result field only when resultcode equals SUCCESS; any other
     * value gives KQGIS_API_ERROR with the server's message field.
     */
    private static Result responseHandler(String response) {
        JSONObject res = JSONObject.parseObject(response);
        if (SUCCESS.equals(res.getString("resultcode"))) {
            return Result.data(res.get("result"));
        } else {
            log.warn("QKGIS 请求异常结果 {}", response);
            return Result.fail(ApiResultCode.KQGIS_API_ERROR,res.getString("message"));
        }
    }

    public static String httpUtil(String url, Object param, String type) throws HttpProcessException {
        // param must be a bean, because the cast needs toJSON to yield a JSONObject; the type
        // string only tags the task.
        return HttpUtil.postMap(url, (JSONObject) JSONObject.toJSON(param), TaskParam.createTask(type));
    }
}
