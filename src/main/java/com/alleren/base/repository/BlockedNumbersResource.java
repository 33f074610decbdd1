/*
 * A fetch result holding a list of blocked numbers. success stores the list and returns this, and
 * hasData is true only for a non-null, non-empty list.
 */
package com.alleren.base.repository;

import java.util.List;

public class BlockedNumbersResource extends FetchResource<List<BlockedNumberVO>> {
    public BlockedNumbersResource success(List<BlockedNumberVO> data) {
        super.setToSuccess(data);
        return this;
    }

    @Override
    public boolean hasData() {
        return getData() != null && !getData().isEmpty();
    }
}
