/*
 * Produces random eight-digit integers, from 10000000 through 99999999, using Kotlin's default
 * random source.
 */
package web;

import kotlin.random.Random;

public final class RandomIds {

    public static final RandomIds instance = new RandomIds();

    private RandomIds() {}

    public static final int randomId() {
        // The upper bound is exclusive, so results never reach 100000000.
        return Random.Default.nextInt(10_000_000, 100_000_000);
    }
}
