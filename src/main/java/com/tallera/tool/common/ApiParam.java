/*
 * Serializable request-parameter holder; toJSON converts it with fastjson's JSON.toJSON and casts
 * the result to JSONObject.
 */
package com.tallera.tool.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 请求接口参数内容
 * 接口内容的 url属性一定要有
 */
public class ApiParam implements Serializable {
      private String url;
      public JSONObject toJSON(){
          return (JSONObject) JSON.toJSON(this);
      }
}
