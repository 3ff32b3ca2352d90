/*
 * Enumerates the module's API error codes, each pairing an int code with a Chinese message and
 * exposing both through IResultCode's getCode and getMessage. Codes are grouped by prefix: 200xx
 * for bad input, 201xx for failed upstream API calls, 202xx for file creation and export, 203xx
 * for logs and 204xx for database errors.
 */
package com.tallera.tool.api;

import org.springblade.core.tool.api.IResultCode;

/*注意，KANQ API错误代码以200开始*/
public enum ApiResultCode implements IResultCode {
        //公共异常
        INVALID_ERROR(20000,"输入参数不合法"),
        NUll_ERROR(20001,"输入参数为空"),
        JSON_ERROR(20002,"json字符串不正确"),
        GEOM_ERROR(20003,"geometry格式不正确"),
        IDENTIFY_ERROR(20004,"要素识别必须参数为空，请传入geom或者bbox"),
        COORD_ERROR(20005,"坐标系格式不正确"),
        LAYER_ERROR(20006,"图层信息获取错误"),
    //后台请求异常 以201开头
        API_REQUEST_ERROR(20100,"API请求异常"),
           //bigdata vector api异常
        BIGDATA_VECTOR_OVERLAY_ERROR(20111,"overlay接口请求异常"),
        BIGDATA_VECTOR_QUERY_ERROR(20112,"query接口请求异常"),
        BIGDATA_VECTOR_SQL_ERROR(20113,"bigdata sql接口请求异常"),
         //CLOUDSERVER_API
        CLOUDSERVER_WFS_ERROR(20121,"wfs接口请求异常"),
        CLOUDSERVER_WMS_ERROR(20122,"wms接口请求异常"),
        //KQGIS API接口 以201开头，
        KQGIS_API_ERROR(20130,"KQGIS 接口请求异常"),
        KQGIS_OVERLAP_ERROR(20131,"KQGIS 接口overlap请求异常"),
        KQGIS_QUERY_ERROR(20132,"KQGIS 接口query请求异常"),
        KQGIS_BUFFER_ERROR(20133,"KQGIS 接口buffer请求异常"),
        KQGIS_EXECUTE_ERROR(20134,"KQGIS 接口execute请求异常"),
        // 文件导出 以202开头，

        FILE_CREATE_ERROR (20201,"创建文件失败"),
        FILE_TYPE_VALID (20202,"文件类型不支持"),
        FILE_EXPORT_ERROR(20210,"导出文件异常"),
        FILE_EXPORT_NO_DATA_ERROR(20211,"导出文件无数据"),
        FILE_EXPORT_NO_GEOM_ERROR(20212,"导出文件无指定geom"),
        FILE_EXPORT_TOO_LARGE_ERROR(20213,"导出数据太大"),
    //日志模块 以203开头

        LOG_FILE_NOT_FOUND(20301,"log file not found"),
    // SQL 以204开头
        DB_ERROR(20400,"数据库错误"),
        DB_DUPLICATE_KEY(20401,"数据库中重复键"),
        /**
         * The lone semicolon ends the constant list; new constants go above it, each followed by a
         * comma.
         */
        ;

    @Override
    public String getMessage() {
        return message;
    }
    @Override
    public int getCode() {
        return code;
    }

        /**
         * Every constant currently has a distinct code, but nothing in the enum checks that, so a
         * new constant must pick an unused value.
         */
        final int code;
        final String message;

        ApiResultCode(int code, String message){
            this.code=code;
            this.message=message;
        }
}
