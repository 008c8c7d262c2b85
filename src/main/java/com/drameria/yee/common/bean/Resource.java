/*
 * Wraps one value for the event bus; success is the only way to make one.
 */
package com.drameria.yee.common.bean;

/**
 * A value posted on the event bus.
 */
public final class Resource<T> {
    public final T data;

    private Resource(T data) {
        this.data = data;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(data);
    }
}
