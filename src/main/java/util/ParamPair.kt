/*
 * Gives Pair a second name; a ParamPair is a plain Kotlin Pair.
 */
package util

typealias ParamPair<A, B> = Pair<A, B>
