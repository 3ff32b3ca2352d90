/*
 * Checks the request JSON that VectorParam builds. An overlay for page 2 with size 20 gets
 * startIndex 40 (2 × 20, so pages count from zero) and maxFeatures 20. sqlParam sets json to true
 * unless false is passed.
 */
package com.tallera.tool.server.bigdata;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class VectorParamTest {

    @Test
    public void buildersFillTheRequestJson() {
        JSONObject overlay = VectorParam.overlayParam("roads", "select 1", "id=1", "page", 2, 20);
        assertEquals(40, overlay.getIntValue("startIndex"));
        assertEquals(20, overlay.getIntValue("maxFeatures"));
        assertEquals("id=1", overlay.getString("cqlFilter"));
        assertEquals("select 1", overlay.getString("sql"));
        assertEquals(new JSONObject().fluentPut("json", true).fluentPut("sql", "select 1"), VectorParam.sqlParam("select 1"));
        assertEquals(false, VectorParam.sqlParam(false, "select 1").getBooleanValue("json"));
    }
}
