/*
 * Interface constants naming the file type keys shp, excel, json and csv.
 */
package com.tallera.tool.common;

/**
 * 文件类型
 */
public interface FileType {
    String SHP="shp";
    String EXCEl="excel";
    String JSON="json";
    String CSV="csv";


}
