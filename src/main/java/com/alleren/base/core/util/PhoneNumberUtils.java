package com.alleren.base.core.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Checks on phone numbers typed or stored by the user.
 */
public class PhoneNumberUtils {

    /** True when the number, read in the device's country unless it starts with +, is a dialable number. */
    public static boolean isValidNumber(String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            return util.isValidNumber(util.parse(number, Locale.getDefault().getCountry()));
        } catch (NumberParseException e) {
            return false;
        }
    }
}
