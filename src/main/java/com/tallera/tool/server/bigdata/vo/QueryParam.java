/*
 * Holds the fields of a spatial or SQL query request, serialized by VectorService.query; Lombok
 * supplies accessors and the all-field constructor.
 */
package com.tallera.tool.server.bigdata.vo;

import com.tallera.tool.common.ApiParam;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
@AllArgsConstructor
public class QueryParam extends ApiParam {
    private String layerId;
    private String geom;
    private String sql;
    private String geomName;
    private boolean publish;
    private int partNum;
    private boolean json;
    private String tmpTable;

    public QueryParam(String layerId, String geom, String sql){
        // Defaults: no geomName, publish false, partNum 0, json true, no tmpTable.
        this(layerId, geom, sql,null,false, 0,true, null);
    }

    public QueryParam(String layerId, String sql){
        // Leaves the geometry null.
        this(layerId, null, sql);
    }
}
