/*
 * Classifies the first three values by their product: exactly 6 validates, any other nonzero
 * product is a duplicate.
 */
package com.zalvitec.kmk.tool;

public class UserAnswerValidator {

    public static boolean validate(int... values) {
        return values[0] * values[1] * values[2] == 6;
    }

    public static boolean duplicate(int... values) {
        return values[0] * values[1] * values[2] != 0 && values[0] * values[1] * values[2] != 6;
    }

}
