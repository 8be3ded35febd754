package org.alsanix.app.provider

import i.b_2

import org.alsanix.app.common.OauthTokenAuthenticator
import org.alsanix.app.journal.OauthTokenCache

object NetworkModule {
    fun createApiClient(tokenRepository: OauthTokenCache): b_2 =
        OauthTokenAuthenticator(tokenRepository, "https://api.meditation-service.example/")
}
