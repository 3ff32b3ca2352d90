/*
 * Checks WFSService.getFeature against ReplyServer. The posted form holds service WFS, request
 * GetFeature, version 1.1.0 and outputFormat application/json alongside the typename and
 * cql_filter set on the bean. A FeatureCollection reply comes back parsed as the content. An empty
 * reply, or a JSON reply carrying exceptions, gives CLOUDSERVER_WFS_ERROR.
 */
package com.tallera.tool.server.cloudserver;

import com.alibaba.fastjson.JSONObject;
import com.tallera.tool.ReplyServer;
import com.tallera.tool.api.ApiResultCode;
import com.tallera.tool.api.Result;
import com.tallera.tool.server.cloudserver.vo.WFSParam;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WFSServiceTest {
    @Rule
    public final ReplyServer server = new ReplyServer();

    @Test
    public void getFeaturePostsTheWfsDefaultsAndReturnsTheFeatureCollection() {
        WFSParam param = new WFSParam();
        param.setTypename("roads");
        param.setCql_filter("id=1");
        server.reply = "{\"type\":\"FeatureCollection\",\"features\":[]}";
        Result result = WFSService.getFeature(server.url(), param);
        Map<String, String> form = server.form();
        assertEquals("WFS", form.get("service"));
        assertEquals("GetFeature", form.get("request"));
        assertEquals("1.1.0", form.get("version"));
        assertEquals("application/json", form.get("outputFormat"));
        assertEquals("roads", form.get("typename"));
        assertEquals("id=1", form.get("cql_filter"));
        assertEquals(JSONObject.parseObject(server.reply), result.getContent());

        server.reply = "";
        assertEquals(ApiResultCode.CLOUDSERVER_WFS_ERROR.getCode(), WFSService.getFeature(server.url(), param).getCode());
        // For an exceptions reply, the whole raw reply text is appended to the error code's
        // message, not only the exception code inside it.
        server.reply = "{\"exceptions\":[{\"code\":\"InvalidParameterValue\"}]}";
        result = WFSService.getFeature(server.url(), param);
        assertEquals(ApiResultCode.CLOUDSERVER_WFS_ERROR.getCode(), result.getCode());
        assertEquals(ApiResultCode.CLOUDSERVER_WFS_ERROR.getMessage() + server.reply, result.getMessage());
    }
}
