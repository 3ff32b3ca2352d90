/*
 * Result is the envelope every client call returns, holding an int code (200 means success), a
 * message and a content payload. data builds a success, fail builds an error from an IResultCode
 * with no content, and isNotSuccess counts null as a failure.
 */
package com.tallera.tool.api;

import lombok.Data;
import org.springblade.core.tool.api.IResultCode;

import java.io.Serializable;

/**
 * 接口调用结果
 *  code : 状态码，200 表示成功
 *  message : 返回信息
 *  content : 返回内容
 */
@Data
public class Result<T> implements Serializable {

    private static final int SUCCESS_CODE = 200;

    private int code;
    private String message;
    private T content;

    public static <T> Result<T> data(T content) {
        Result<T> result = new Result<>();
        result.setCode(SUCCESS_CODE);
        result.setMessage("操作成功");
        return result.setContent(content);
    }

    /**
     * Raw, so that a chained appendMessage can be returned from a method typed Result<List>.
     */
    public static Result fail(IResultCode resultCode) {
        return fail(resultCode, resultCode.getMessage());
    }

    public static Result fail(IResultCode resultCode, String message) {
        Result result = new Result();
        result.setCode(resultCode.getCode());
        result.setMessage(message);
        return result;
    }

    public static boolean isNotSuccess(Result result) {
        return result == null || result.getCode() != SUCCESS_CODE;
    }

    public Result<T> appendMessage(String message) {
        this.message = this.message + message;
        return this;
    }

    public Result<T> setContent(T content) {
        this.content = content;
        return this;
    }
}
