/*
 * Generic wrapper holding a status code, a message and a payload of type T. The getters return
 * whatever was set, so data is null until it is set.
 */
package com.elrovan.app.bean;

/**
 * The response envelope: code 100 is success, data carries the payload.
 */
public class BaseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
