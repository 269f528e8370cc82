/*
 * Checks mobile and landline numbers, ID card numbers and bank card numbers with regular
 * expressions. 18-digit IDs and bank cards also get a checksum test. Every check goes through
 * isMatch, so null or empty input always gives false.
 */
package com.zallalia.bluecollar.util;

import java.util.regex.Pattern;

/**
 * 手机号、电话、身份证、银行卡等格式校验
 */
public class RegexUtils {

    /** 手机号：1开头，第二位3-9，共11位 */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    /** 固定电话：可带区号（0开头3-4位，可用-分隔），号码7-8位 */
    private static final String REGEX_TEL = "^(0\\d{2,3}-?)?[1-9]\\d{6,7}$";
    /** 15位身份证：6位地区码 + yyMMdd + 3位顺序码 */
    private static final String REGEX_ID_CARD15 = "^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$";
    /** 18位身份证：6位地区码 + yyyyMMdd + 3位顺序码 + 校验码 */
    private static final String REGEX_ID_CARD18 = "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$";
    /**
     * Digit i of the first 17 is multiplied by weight i. The sum modulo 11 then indexes
     * ID_CARD_CHECK_CODES.
     */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    public static boolean isMobileExact(CharSequence input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    /**
     * 手机号或固定电话
     */
    public static boolean isMobileOrTel(CharSequence input) {
        return isMobileExact(input) || isMatch(REGEX_TEL, input);
    }

    public static boolean isIDCard15(CharSequence input) {
        return isMatch(REGEX_ID_CARD15, input);
    }

    /**
     * 18位身份证，末位须符合 GB 11643 校验码
     */
    public static boolean isIDCard18(CharSequence input) {
        if (!isMatch(REGEX_ID_CARD18, input)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex has already ensured that the first 17 characters are digits, so each
            // subtraction yields 0 to 9.
            sum += (input.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // Example: a remainder of 2 selects X. A trailing x is upper-cased before the comparison.
        return Character.toUpperCase(input.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * 银行卡号：15-19位数字，且通过 Luhn 校验
     */
    public static boolean isBankCard(CharSequence input) {
        if (!isMatch("^\\d{15,19}$", input)) {
            return false;
        }
        int sum = 0;
        // From the last digit leftward, every second digit is doubled, and 9 is taken off when the
        // result is over 9. Example: 8 doubles to 16 and counts as 7. The total must be a multiple
        // of 10.
        for (int i = input.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = input.charAt(i) - '0';
            if (n % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    public static boolean isMatch(String regex, CharSequence input) {
        // Pattern.matches requires the whole input to match, and it compiles the regex on each
        // call.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
