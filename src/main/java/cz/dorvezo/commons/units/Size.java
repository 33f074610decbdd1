/*
 * Stores an exact byte count as a BigInteger: each static of factory multiplies a decimal integer
 * string by 1000 or 1024 raised to the unit's ordinal, and to() divides back into a chosen unit.
 * The human-readable methods pick the largest unit the count reaches by repeated division, convert
 * to it at scale 3, and format the result with the locale, a non-breaking space and the unit name.
 */
package cz.dorvezo.commons.units;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * An integer byte count for size-like expressions.
 * All factories of this class convert the given value to bytes.
 */
public final class Size extends BigInteger {

    private static final String NON_BREAKING_SPACE = "\u00A0";
    private static final String BINARY_BASE = "1024";
    private static final String DECIMAL_BASE = "1000";

    /**
     * Exponents come from ordinal(), so the constants must stay in this order, starting at B.
     */
    public enum Binary {
        B, KiB, MiB, GiB, TiB, PiB, EiB, ZiB, YiB
    }

    public enum Decimal {
        B, kB, MB, GB, TB, PB, EB, ZB, YB
    }

    private Size(String bytes) {
        super(bytes);
    }

    @NonNull
    private static String convert(String value, String base, int factor) {
        // Throws NumberFormatException for a non-integer string, so "1.5" cannot be given; of("3",
        // Decimal.MB) gives 3 × 1000² = 3000000.
        BigInteger bytes = new BigInteger(value);
        BigInteger operand = operand(base, factor);
        return bytes.multiply(operand).toString();
    }

    private int getFactor(String base) {
        BigDecimal self = new BigDecimal(this);
        BigDecimal divisor = new BigDecimal(base);
        int factor = 0;
        // Each division keeps scale 0 and rounds down; for 1536 over 1024 this gives 1 and stops,
        // so the factor is 1 (KiB). Zero, negative counts and counts below the base give 0.
        while (self.compareTo(divisor) >= 0) {
            self = self.divide(divisor, RoundingMode.DOWN);
            factor++;
        }
        return factor;
    }

    @NonNull
    public static Size of(String value, @NonNull Decimal size) {
        return new Size(convert(value, DECIMAL_BASE, size.ordinal()));
    }

    @NonNull
    private static BigInteger operand(String base, int unit) {
        return new BigInteger(base).pow(unit);
    }

    /**
     * Explicit conversion to size of choice
     */
    @NonNull
    public BigDecimal to(@NonNull Decimal size, int scale) {
        return new BigDecimal(this).divide(new BigDecimal(operand(DECIMAL_BASE, size.ordinal())), scale, RoundingMode.HALF_EVEN);
    }

    @NonNull
    public String toHumanReadableBinary(Locale locale) {
        Binary[] sizes = Binary.values();
        // Clamped to the last unit so counts beyond the YiB range still index the array; 1536
        // bytes formats as "1.5 KiB" in an English locale.
        int factor = Math.min(getFactor(BINARY_BASE), sizes.length - 1);
        Binary proper = sizes[factor];
        BigDecimal toProper = to(proper, 3);
        return NumberFormat.getInstance(locale).format(toProper) + NON_BREAKING_SPACE + proper.name();
    }

    @NonNull
    public String toHumanReadableDecimal(Locale locale) {
        Decimal[] sizes = Decimal.values();
        int factor = Math.min(getFactor(DECIMAL_BASE), sizes.length - 1);
        Decimal proper = sizes[factor];
        BigDecimal toProper = to(proper, 3);
        return NumberFormat.getInstance(locale).format(toProper) + NON_BREAKING_SPACE + proper.name();
    }

    @NonNull
    public static Size of(String value, @NonNull Binary size) {
        return new Size(convert(value, BINARY_BASE, size.ordinal()));
    }

    /**
     * Explicit conversion to size of choice
     */
    @NonNull
    public BigDecimal to(@NonNull Binary size, int scale) {
        return new BigDecimal(this).divide(new BigDecimal(operand(BINARY_BASE, size.ordinal())), scale, RoundingMode.HALF_EVEN);
    }
}
