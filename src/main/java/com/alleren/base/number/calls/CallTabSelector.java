/*
 * Contract for switching between two call tabs, call history and voicemail.
 */
package com.alleren.base.number.calls;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public interface CallTabSelector {
    void selectTab(CallTab callTab);

    enum CallTab {
        CALL_HISTORY,
        VOICEMAIL;

        /**
         * Built once from values(), so getEntries always returns the same Kotlin list of the two
         * constants in declaration order.
         */
        private static final EnumEntries<CallTab> $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<CallTab> getEntries() {
            return $ENTRIES;
        }
    }

}
