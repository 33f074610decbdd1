package com.alleren.base.repository.settings;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.database.entities.PhoneNumber;

import java.util.List;

/**
 * The account's numbers as shown on an integration screen; the setters return this.
 */
public class NumbersFetchResource extends FetchResource<List<PhoneNumber>> {
    public NumbersFetchResource loading() {
        setToLoading();
        return this;
    }

    public NumbersFetchResource success(List<PhoneNumber> numbers) {
        setToSuccess(numbers);
        return this;
    }

    @Override
    public boolean hasData() {
        return data != null && !data.isEmpty();
    }
}
