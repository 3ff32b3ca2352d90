/*
 * Tests the kqgis QueryService against ReplyServer; its param beans carry their own endpoint URL.
 * Both calls post form fields. A reply with resultcode success gives code 200 with result as the
 * content. Any other resultcode gives KQGIS_API_ERROR with the server's message. An empty or
 * non-JSON reply gives KQGIS_OVERLAP_ERROR or KQGIS_QUERY_ERROR, depending on which call was made.
 */
package com.tallera.tool.server.kqgis;

import com.alibaba.fastjson.JSONObject;
import com.tallera.tool.ReplyServer;
import com.tallera.tool.api.ApiResultCode;
import com.tallera.tool.api.Result;
import com.tallera.tool.server.kqgis.vo.OverlapParam;
import com.tallera.tool.server.kqgis.vo.QueryParam;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class QueryServiceTest {
    @Rule
    public final ReplyServer server = new ReplyServer();

    /**
     * Builds a fresh bean for each call, pointed at this test's server; the int reqCount 5 is
     * expected in the form as the text 5.
     */
    private OverlapParam overlap() {
        OverlapParam param = new OverlapParam();
        param.setOverlapUrl(server.url());
        param.setLayerId("7");
        param.setGeometry("[[0,0],[0,1],[1,1],[0,0]]");
        param.setReqCount(5);
        return param;
    }

    private QueryParam query() {
        QueryParam param = new QueryParam();
        param.setQueryUrl(server.url());
        // layerId is a Long on this bean but a String on OverlapParam; in both cases the form
        // carries the text 7.
        param.setLayerId(7L);
        param.setWhere("id=1");
        return param;
    }

    @Test
    public void overlapSendsFormFieldsAndReturnsTheResult() {
        server.reply = "{\"resultcode\":\"success\",\"result\":[{\"id\":1}]}";
        Result result = QueryService.overlap(overlap());
        Map<String, String> form = server.form();
        assertEquals("7", form.get("layerId"));
        assertEquals("[[0,0],[0,1],[1,1],[0,0]]", form.get("geometry"));
        assertEquals("5", form.get("reqCount"));
        assertEquals(200, result.getCode());
        assertEquals(1, ((List<JSONObject>) result.getContent()).get(0).getIntValue("id"));
    }

    @Test
    public void queryGivesTheServersMessageOnAnotherResultcode() {
        server.reply = "{\"resultcode\":\"error\",\"message\":\"no layer\"}";
        Result result = QueryService.query(query());
        // form() parses body again on each call, and body still holds this query's request because
        // no other call was made in between.
        assertEquals("id=1", server.form().get("where"));
        assertEquals("7", server.form().get("layerId"));
        assertEquals(ApiResultCode.KQGIS_API_ERROR.getCode(), result.getCode());
        assertEquals("no layer", result.getMessage());
    }

    @Test
    public void emptyAndNonJsonRepliesGiveTheirOwnCodes() {
        server.reply = "";
        assertEquals(ApiResultCode.KQGIS_OVERLAP_ERROR.getCode(), QueryService.overlap(overlap()).getCode());
        assertEquals(ApiResultCode.KQGIS_QUERY_ERROR.getCode(), QueryService.query(query()).getCode());
        server.reply = "<html>";
        assertEquals(ApiResultCode.KQGIS_QUERY_ERROR.getCode(), QueryService.query(query()).getCode());
        assertEquals(ApiResultCode.KQGIS_OVERLAP_ERROR.getCode(), QueryService.overlap(overlap()).getCode());
    }
}
