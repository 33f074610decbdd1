package com.alleren.base.purchases.packages.numbers;

import java.lang.ref.WeakReference;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

/** A section of the package list whose rows report taps to the adapter's click handler (held weakly, as the rows hold it). */
public abstract class BaseNumberPackageSection extends Section {
    protected final WeakReference<NumberPackagesAdapter.NumberPackageClickHandler> clickHandler;

    protected BaseNumberPackageSection(SectionParameters parameters, NumberPackagesAdapter.NumberPackageClickHandler clickHandler) {
        super(parameters);
        this.clickHandler = new WeakReference<>(clickHandler);
    }
}
