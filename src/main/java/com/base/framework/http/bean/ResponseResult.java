/*
 * Wraps a backend payload with a status code and a message; success leaves code at 0, and error
 * sets it to 1 with a message.
 */
package com.base.framework.http.bean;

/**
 * A backend reply: code 0 is success, and data holds the payload.
 */
public final class ResponseResult<T> {
    public int code;
    public String msg;
    public T data;

    public static <T> ResponseResult<T> success(T data) {
        ResponseResult<T> result = new ResponseResult<>();
        result.data = data;
        return result;
    }

    public static <T> ResponseResult<T> error(String msg) {
        ResponseResult<T> result = new ResponseResult<>();
        result.code = 1;
        result.msg = msg;
        return result;
    }

    public boolean isSuccessful() {
        // Only code decides success, so a successful result may still carry null data.
        return code == 0;
    }

    public T getBean() {
        return data;
    }
}
