/*
 * Static helpers that draw from one shared generator seeded with the current time.
 */
package com.zalvitec.kmk.domain.tool;

public class Random {

    private static final java.util.Random random = new java.util.Random(System.currentTimeMillis());

    /**
     * Returns a value from min up to but excluding max, so next(2, 5) gives 2, 3 or 4; max must be
     * greater than min.
     */
    public static int next(int min, int max) {
        int r = random.nextInt(max - min);
        return r + min;
    }

    /**
     * nextFloat lies in [0, 1), so a value of 1 or more always returns true and a negative value
     * never does.
     */
    public static boolean nextProbability(float value) {
        return random.nextFloat() <= value;
    }

}
