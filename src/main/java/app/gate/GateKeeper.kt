/*
 * One named on/off flag; two instances are equal when their name and value match.
 */
package app.gate

data class GateKeeper(val name: String, val value:Boolean)
