/*
 * Tests the bigdata VectorService calls against ReplyServer, with replies built in the
 * code/message/content envelope. The tests check what each call posts as JSON and how sql turns
 * content.status and content.result into rows. They also check how failures map: an ERROR status
 * gives BIGDATA_VECTOR_SQL_ERROR with the server text appended, a non-200 envelope is passed
 * through unchanged, and an empty or non-JSON reply gives the code of the job that was called.
 */
package com.tallera.tool.server.bigdata;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tallera.tool.ReplyServer;
import com.tallera.tool.api.ApiResultCode;
import com.tallera.tool.api.Result;
import com.tallera.tool.server.bigdata.vo.OverlayParam;
import com.tallera.tool.server.bigdata.vo.QueryParam;
import com.tallera.tool.server.bigdata.vo.SqlParam;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VectorServiceTest {
    @Rule
    public final ReplyServer server = new ReplyServer();

    private static String reply(int code, Object content) {
        return new JSONObject().fluentPut("code", code).fluentPut("message", "ok").fluentPut("content", content).toJSONString();
    }

    private static JSONObject sqlContent(String status, Object result) {
        return new JSONObject().fluentPut("status", status).fluentPut("result", result);
    }

    @Test
    public void sqlParsesRowsAsJsonOrDropsTheirEnds() {
        // content.result holds each row as a string. With json true every string is parsed, so
        // {"id":1} comes back as a JSONObject with id 1.
        server.reply = reply(200, sqlContent("OK", new JSONArray().fluentAdd("{\"id\":1}")));
        Result result = VectorService.sql(server.url(), new SqlParam("select 1"));
        // The posted body is compared as parsed JSON, so the order of sql and json in it does not
        // matter.
        assertEquals(new JSONObject().fluentPut("sql", "select 1").fluentPut("json", true), JSONObject.parseObject(server.body));
        assertEquals(Arrays.asList(new JSONObject().fluentPut("id", 1)), result.getContent());

        // With json false the row string is not parsed; its ends are dropped instead, so [1,a]
        // comes back as the plain string 1,a.
        server.reply = reply(200, sqlContent("OK", new JSONArray().fluentAdd("[1,a]")));
        assertEquals(Arrays.asList("1,a"), VectorService.sql(server.url(), new SqlParam("select 1", false)).getContent());
    }

    @Test
    public void sqlFailures() {
        server.reply = reply(200, sqlContent("ERROR", "syntax error"));
        Result result = VectorService.sql(server.url(), new SqlParam("selec"));
        assertEquals(ApiResultCode.BIGDATA_VECTOR_SQL_ERROR.getCode(), result.getCode());
        assertEquals(ApiResultCode.BIGDATA_VECTOR_SQL_ERROR.getMessage() + "syntax error", result.getMessage());

        // An envelope with code 500 and no content is handed back with the server's own code and
        // message, not mapped to the SQL error code.
        server.reply = new JSONObject().fluentPut("code", 500).fluentPut("message", "down").toJSONString();
        result = VectorService.sql(server.url(), new SqlParam("select 1"));
        assertEquals(500, result.getCode());
        assertEquals("down", result.getMessage());

        // An empty reply, which ReplyServer sends with no body, still gives the SQL error code,
        // with a message ending in the empty-result text.
        server.reply = "";
        result = VectorService.sql(server.url(), new SqlParam("select 1"));
        assertEquals(ApiResultCode.BIGDATA_VECTOR_SQL_ERROR.getCode(), result.getCode());
        assertTrue(result.getMessage().endsWith("返回结果为空"));
    }

    @Test
    public void repliesThatAreNotJsonGiveEachJobsCode() {
        // All three calls get the same unparseable reply but expect different codes, because each
        // job maps the parse failure to its own error code.
        server.reply = "<html>";
        assertEquals(ApiResultCode.BIGDATA_VECTOR_SQL_ERROR.getCode(), VectorService.sql(server.url(), new SqlParam("select 1")).getCode());
        assertEquals(ApiResultCode.BIGDATA_VECTOR_OVERLAY_ERROR.getCode(),
                VectorService.overlay(server.url(), new OverlayParam("roads", null, null, null, "0", "10")).getCode());
        assertEquals(ApiResultCode.BIGDATA_VECTOR_QUERY_ERROR.getCode(), VectorService.query(server.url(), new QueryParam("roads", "id>0")).getCode());
    }

    @Test
    public void overlayAndQueryPostTheBeanAndReturnTheReply() {
        server.reply = reply(200, new JSONArray().fluentAdd(new JSONObject().fluentPut("id", 2)));
        Result result = VectorService.overlay(server.url(), new OverlayParam("roads", "id=2", null, null, "0", "10"));
        JSONObject body = JSONObject.parseObject(server.body);
        assertEquals("roads", body.getString("layerId"));
        assertEquals("id=2", body.getString("cqlFilter"));
        assertEquals("10", body.getString("maxFeatures"));
        assertEquals(200, result.getCode());
        assertEquals(2, ((List<JSONObject>) result.getContent()).get(0).getIntValue("id"));

        // query passes back any envelope code (here 201) and any content (here a plain string)
        // unchanged. Its three-argument QueryParam puts the second and third arguments into geom
        // and sql.
        server.reply = reply(201, "rows");
        result = VectorService.query(server.url(), new QueryParam("roads", "POINT (1 1)", "id>0"));
        body = JSONObject.parseObject(server.body);
        assertEquals("POINT (1 1)", body.getString("geom"));
        assertEquals("id>0", body.getString("sql"));
        assertEquals(201, result.getCode());
        assertEquals("rows", result.getContent());
    }
}
