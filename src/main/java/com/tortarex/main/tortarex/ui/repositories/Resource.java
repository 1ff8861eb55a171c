/*
 * Immutable wrapper pairing a status with optional data and message, built only through its three
 * factories. loading and success leave the message null, while error carries a message and may
 * also carry data. Repositories publish these through LiveData for observers to switch on status.
 */
package com.tortarex.main.tortarex.ui.repositories;

import androidx.annotation.Nullable;

public class Resource<T> {
    public final Status status;
    @Nullable
    public final T data;

    @Nullable
    public final String message;

    private Resource(Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static<T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static<T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public enum Status { SUCCESS, ERROR, LOADING}
}
