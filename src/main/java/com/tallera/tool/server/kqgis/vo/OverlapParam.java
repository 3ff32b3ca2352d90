/*
 * Holds the request fields for the KQGIS overlap call; QueryService converts it with fastjson into
 * the posted map, and @Data generates the accessors.
 */
package com.tallera.tool.server.kqgis.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Data;

/**
 * 空间查询参数
 *
 */
@Data
public class OverlapParam {
    /** 用户名 */
    private String ua_token;
    private String layerId;
    /** 2d json数组 */
    private String geometry;
    /** 要查询的字段 英文，区分大小写，多字段采用,逗号分隔*/
    private String fields;
    /** sql */
    private String where;
    /** 空间参考 eg:"EPSG:2437" */
    private String geoSRS;
    /** eg:"EPSG:4326" */
    private String outSRS;
    /** eg:"EPSG:3857" */
    private String areaSRS;
    private double tolerance;
    /** 从0开始 */
    private int startIndex;
    private int reqCount;


    /**
     * Jackson skips these two; overlapUrl is read by QueryService as the POST target.
     */
    @JsonIgnore
    private String overlapUrl;
    @JsonIgnore
    private String layerName;
}
