/*
 * Named compile-time integer constants for three layouts, inlined into every class that reads
 * them.
 */
package inquiry.ui;

public abstract class Layouts {
    public static final int pi2_input_select_bottom_sheet = 0x7f0d014f;
    public static final int pi2_inquiry_ui = 0x7f0d0152;
    public static final int pi2_signature_bottom_sheet = 0x7f0d015f;
}
