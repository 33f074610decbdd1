package util;

/** Whether a string names a constant of an enum (case-sensitive, as valueOf reads it). */
public final class EnumValidator {
    private EnumValidator() {
    }

    public static <E extends Enum<E>> boolean isValid(Class<E> type, String name) {
        if (name == null) return false;
        for (E constant : type.getEnumConstants()) {
            if (constant.name().equals(name)) return true;
        }
        return false;
    }
}
