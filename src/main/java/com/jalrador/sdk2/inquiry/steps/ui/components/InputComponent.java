/*
 * Declares an input component with validation, dirty, valid and focus state, plus setters for
 * focus and editability.
 */
package com.jalrador.sdk2.inquiry.steps.ui.components;

import screens.Screen;

public interface InputComponent extends UiComponent {
    Screen getValidation();

    boolean isDirty();

    boolean isValid();

    boolean isFocused();

    void setFocused(boolean focused);

    void setEnabled(boolean editable);

    abstract class InputComponentHelper {
        public static String getName(InputComponent inputComponent) {
            // Uses the instance's own getName rather than reading the config.
            return inputComponent.getName();
        }
    }
}
