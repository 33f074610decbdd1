package cz.dorvezo.libsoftphone.internal.voiceunit;

import java.util.List;

import q1.j_2;

public abstract class VoiceUnitListUtil {
    public static List listOf(Object context, Object voiceUnit) {
        // Both arguments are passed in order as one array to j_2.a.
        return j_2.a(new Object[]{context, voiceUnit});
    }
}
