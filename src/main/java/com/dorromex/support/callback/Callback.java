/*
 * Single-method listener that receives one result value of type T.
 */
package com.dorromex.support.callback;

public interface Callback<T> {
    void onResult(T data);
}
