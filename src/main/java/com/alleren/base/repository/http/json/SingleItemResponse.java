package com.alleren.base.repository.http.json;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope around one item, held under "data".
 */
public class SingleItemResponse<T> extends SimpleResponse {
    @SerializedName("data") private T data;

    public T getData() {
        return data;
    }
}
