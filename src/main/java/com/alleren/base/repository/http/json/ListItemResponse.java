package com.alleren.base.repository.http.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The envelope around a list of items, held under "data".
 */
public class ListItemResponse<T> extends SimpleResponse {
    @SerializedName("data") private List<T> data;

    public List<T> getData() {
        return data;
    }
}
