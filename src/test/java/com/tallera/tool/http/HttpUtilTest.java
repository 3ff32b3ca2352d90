/*
 * Drives HttpUtil against ReplyServer. The first test checks that a form post carries only the
 * fields of its own map, even after an earlier postJson and postMap. The second checks the exact
 * encoding of a GET query string, and that a null map sends no query at all.
 */
package com.tallera.tool.http;

import com.alibaba.fastjson.JSONObject;
import com.tallera.tool.ReplyServer;
import com.tallera.tool.api.TaskParam;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HttpUtilTest {
    @Rule
    public final ReplyServer server = new ReplyServer();

    @Test
    public void postMapSendsOnlyItsOwnFieldsAfterEarlierRequests() throws Exception {
        server.reply = "ok";
        assertEquals("ok", HttpUtil.postJson(server.url(), new JSONObject().fluentPut("sql", "select 1"), TaskParam.createTask()));
        HttpUtil.postMap(server.url(), new JSONObject().fluentPut("layerName", "a"), TaskParam.createTask());
        HttpUtil.postMap(server.url(), new JSONObject().fluentPut("where", "id=1"), TaskParam.createTask());
        Map<String, String> expected = new HashMap<>();
        expected.put("where", "id=1");
        assertEquals(expected, server.form());
    }

    @Test
    public void getSendsTheMapAsAnEncodedQueryString() throws Exception {
        server.reply = "ok";
        JSONObject params = new JSONObject(true).fluentPut("a", 1).fluentPut("b", "x y&z=路");
        assertEquals("ok", HttpUtil.get(server.url(), params, TaskParam.createTask()));
        // The ordered JSONObject(true) keeps a before b. The space is sent as %20 rather than +,
        // the & and = inside the value are escaped, and the non-ASCII character goes out as
        // percent-escaped UTF-8 bytes.
        assertEquals("a=1&b=x%20y%26z%3D%E8%B7%AF", server.query);
        HttpUtil.get(server.url(), null, TaskParam.createTask());
        assertEquals(null, server.query);
    }
}
