package com.tallera.tool.server.cloudserver;

import cn.hutool.http.HttpUtil;

import com.tallera.tool.api.Result;
import com.tallera.tool.api.TaskParam;
import com.tallera.tool.server.cloudserver.vo.WFSParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WFSService {
    private static final Logger log = LoggerFactory.getLogger(WFSService.class);

    public static Result getFeature(String wfsUrl, WFSParam param) {



        return null;
    }


    /**
     * Posts the parameter JSON as the request body and returns the raw response text. The same
     * JSON is logged first, only when the task asks for it.
     */
    private static String http(String url, WFSParam param, TaskParam taskParam) {
        if (taskParam.isShowParam()){
            log.info("{} 请求参数： {}", taskParam.consoleStr(),param.toJSON());
        }
        String result = HttpUtil.post(url, param.toJSON());
        return  result;
    }

}
