package cz.dorvezo.libsoftphone.internal.voiceunit;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class VoiceUnitListUtil {
    public static List listOf(Object context, Object voiceUnit) {
        // Both arguments are passed in order as one array to CollectionsKt.listOf.
        return CollectionsKt.listOf(new Object[]{context, voiceUnit});
    }
}
