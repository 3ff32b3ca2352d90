/*
 * Holds the SQL text and the row-decoding flag sent by VectorService.sql.
 */
package com.tallera.tool.server.bigdata.vo;

import com.tallera.tool.common.ApiParam;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

/**
 * 执行sql接口参数
 */
@Data
@AllArgsConstructor
@ToString
public class SqlParam extends ApiParam {
    private String sql;
    private boolean json;

    public SqlParam(String sql){
        // json defaults to true, so returned rows are parsed as JSON.
        this(sql, true);
    }
}
