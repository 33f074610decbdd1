package com.alleren.base.core.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * Checks on phone numbers typed or stored by the user.
 */
public class PhoneNumberUtils {

    /**
     * True for a valid PIN (see isPin) that can't be dialled as a phone number (PhoneNumberHelper,
     * the contact editor's own check): what AddressBookContact.setNumbers, its only caller, takes out
     * of a contact's numbers as the contact's pin; its phone numbers, typed with or without +, stay.
     */
    public static boolean isValidNumber(String number) {
        return isPin(number) && !phone.PhoneNumberHelper.isValid(number);
    }

    /**
     * The number in E.164 form, read in the given region (ISO code) unless it starts with +; null
     * when it is not a valid number there.
     */
    public static String normalize(String number, String region) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber parsed = util.parse(number, region);
            return util.isValidNumber(parsed) ? util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164) : null;
        } catch (NumberParseException e) {
            return null;
        }
    }

    /** True when the number is already in E.164 form: a leading + and a valid number (BlockedNumbersFragment). */
    public static boolean isNormalized(String number) {
        return number != null && number.equals(normalize(number, null));
    }

    /** The number read in the given region (ISO code) unless it starts with +; null when it can't be read as one. */
    public static Phonenumber.PhoneNumber parseNumber(String number, String region) {
        try {
            return PhoneNumberUtil.getInstance().parse(number, region);
        } catch (NumberParseException e) {
            return null;
        }
    }

    /** True for a PIN, the app's own id of a user: digits alone, where a phone number has a leading +. */
    public static boolean isPin(String number) {
        return number != null && number.matches("[0-9]+");
    }
}
