/*
 * Exception with the fixed message "Cache miss", taking no arguments.
 */
package cache

class CacheMissException : Exception("Cache miss")
