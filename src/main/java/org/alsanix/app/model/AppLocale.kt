/*
 * Maps each supported locale constant to a language-region tag that getLocale returns.
 */
package org.alsanix.app.model

enum class AppLocale(private val locale: String) {
    esMX("es-MX"),
    enUS("en-US"),
    ;

    fun getLocale() = locale
}
