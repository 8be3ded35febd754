/*
 * Builds an OkHttp Authenticator from the token cache and a fixed base address; each call returns
 * a new OauthTokenAuthenticator.
 */
package org.alsanix.app.provider

import okhttp3.Authenticator

import org.alsanix.app.common.OauthTokenAuthenticator
import org.alsanix.app.journal.OauthTokenCache

object NetworkModule {
    fun createApiClient(tokenRepository: OauthTokenCache): Authenticator =
        OauthTokenAuthenticator(tokenRepository, "https://api.meditation-service.example/")
}
