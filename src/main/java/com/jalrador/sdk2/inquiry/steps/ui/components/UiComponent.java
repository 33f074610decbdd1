package com.jalrador.sdk2.inquiry.steps.ui.components;

import android.os.Parcelable;

import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig;

/**
 * UiComponent is the base of all UI components,
 * e.g. text, buttons, etc.
 */
public interface UiComponent extends Parcelable {
    UiComponentConfig getConfig();

    String getName();

    abstract class UiComponentHelper {
        /**
         * The name is read from the config on each call, so a null config throws
         * NullPointerException.
         */
        public static String getName(UiComponent uiComponent) {
            return uiComponent.getConfig().getName();
        }
    }
}
