/*
 * Lists the two external sign-in providers as enum constants.
 */
package app.thenote

enum class SignInPlatform {
    GOOGLE, APPLE,
}
