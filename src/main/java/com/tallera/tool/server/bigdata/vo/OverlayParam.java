/*
 * Holds the fields of an overlay analysis request; Lombok generates accessors and the all-field
 * constructor used for JSON serialization in VectorService.overlay.
 */
package com.tallera.tool.server.bigdata.vo;

import com.tallera.tool.common.ApiParam;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;

/**
 * 叠加分析参数
 */
@Data
@AllArgsConstructor
@ToString
public class OverlayParam extends ApiParam {
    /**
     * 图层编号
     */
    private String layerId;
    /**
     * cql过滤器
     */
    private String cqlFilter;

    /**
     * 请求参数
     */
    private String sql;
    /**
     * 分页发布，每页表的名称
     */
    private String pageHits;
    /**
     * 分页开始索引
     */
    private String startIndex;
    /**
     * 分页每页记录数
     */
    private String maxFeatures;
    /**
     * true，表示分页发布
     */
    private boolean wfspage;

    /**
     * true，表示返回字段中包含json列
     */
    private boolean json;

    private boolean head;

    /**
     * Fixes wfspage and json to true and head to false. Here startIndex and maxFeatures are
     * strings, so paging values must be given as text.
     */
    public OverlayParam(String layerId, String cqlFilter, String sql, String pageHits, String startIndex, String maxFeatures){
        this(layerId, cqlFilter, sql, pageHits, startIndex, maxFeatures, true, true, false);
    }
}
