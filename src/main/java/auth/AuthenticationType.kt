package auth

/** How the user signs up or logs in: e-mail and password, or a social account. */
sealed class AuthenticationType {
    object Email : AuthenticationType()

    sealed class SocialAuthenticationType : AuthenticationType() {
        object Apple : SocialAuthenticationType()
        object Google : SocialAuthenticationType()
    }
}
