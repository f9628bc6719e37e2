/*
 * The three backend environments that an ApiConfig can name.
 */
package config

enum class Environment {
    PROD,
    PREPROD,
    DEV,
}
