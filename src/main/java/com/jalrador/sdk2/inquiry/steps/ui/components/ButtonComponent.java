/*
 * Defines a button UI component that reports loading state and exposes a button-specific config,
 * and whose helper reads name, disabled and hidden rules from that config. The name comes from the
 * config through the base helper, while disabled and hidden come from the config's attributes.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components;

import app.inquiry.ui.Disableable;
import app.inquiry.ui.Hideable;

import com.jalrador.sdk2.inquiry.network.dto.JsonLogicBoolean;
import com.jalrador.sdk2.inquiry.network.dto.ui.BaseButtonAttributes;
import com.jalrador.sdk2.inquiry.network.dto.ui.UiComponentConfig;

public interface ButtonComponent extends UiComponent, Disableable, Hideable {
    boolean isLoading();

    UiComponentConfig.Button getConfig();

    abstract class ButtonComponentHelper {
        public static String getName(ButtonComponent buttonComponent) {
            return UiComponent.UiComponentHelper.getName(buttonComponent);
        }

        public static JsonLogicBoolean getDisabled(ButtonComponent buttonComponent) {
            // Returns null, not a false rule, when the config carries no attributes; getConfig()
            // itself must not be null here.
            BaseButtonAttributes baseButtonAttributes = buttonComponent.getConfig().getAttributes();
            if (baseButtonAttributes != null) {
                return baseButtonAttributes.getDisabled();
            } else {
                return null;
            }
        }

        public static JsonLogicBoolean getHidden(ButtonComponent buttonComponent) {
            BaseButtonAttributes baseButtonAttributes = buttonComponent.getConfig().getAttributes();
            if (baseButtonAttributes != null) {
                return baseButtonAttributes.getHidden();
            } else {
                return null;
            }
        }
    }
}
