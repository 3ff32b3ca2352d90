/*
 * Posts WFS GetFeature parameters to a given URL and wraps the reply in a Result. getFeature tags
 * a task, gets the raw body from http, and accepts it only if it parses as a JSON object whose
 * type is FeatureCollection. Blank bodies, other types and any thrown exception all become
 * CLOUDSERVER_WFS_ERROR failures.
 */
package com.tallera.tool.server.cloudserver;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSONObject;
import com.tallera.tool.api.ApiResultCode;
import com.tallera.tool.api.Result;
import com.tallera.tool.api.TaskParam;
import com.tallera.tool.server.cloudserver.vo.WFSParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.utils.StringUtil;

public class WFSService {
    private static final Logger log = LoggerFactory.getLogger(WFSService.class);

    public static Result getFeature(String wfsUrl, WFSParam param) {
        try {
            String result = http(wfsUrl, param, TaskParam.createTask("cloudserver-wfs"));
            if (StringUtil.isBlank(result)) {
                return Result.fail(ApiResultCode.CLOUDSERVER_WFS_ERROR).appendMessage("返回结果为空");
            }
            // Text that is not a JSON object throws here and is caught below. A WFS exception
            // report is JSON too, but not a FeatureCollection.
            JSONObject features = JSONObject.parseObject(result);
            if (!"FeatureCollection".equals(features.getString("type"))) {
                log.warn("WFS 请求异常结果 {}", result);
                // The raw body is appended so the caller sees the server's own error text.
                return Result.fail(ApiResultCode.CLOUDSERVER_WFS_ERROR).appendMessage(result);
            }
            // On success the parsed object, not the raw text, becomes the Result data.
            return Result.data(features);
        } catch (Exception e) {
            e.printStackTrace();
            return Result.fail(ApiResultCode.CLOUDSERVER_WFS_ERROR).appendMessage(e.getMessage());
        }
    }


    /**
     * Logs the parameters only when the task asks for it; param.toJSON() is called again to build
     * the POST body.
     */
    private static String http(String url, WFSParam param, TaskParam taskParam) {
        if (taskParam.isShowParam()){
            log.info("{} 请求参数： {}", taskParam.consoleStr(),param.toJSON());
        }
        return HttpUtil.post(url, param.toJSON());
    }

}
