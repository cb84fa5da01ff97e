// Stand-in for Google's sign-in service, which can't run here: it signs in the account named by the
// system property seu.google.account.
package googlesignin

import com.google.gson.Gson
import java.util.Base64

/**
 * Hands back an unsigned ID token, `base64url(header).base64url(payload).stand-in` (no padding),
 * whose payload carries iss "stand-in", aud (the client id), email, name and email_verified.
 */
object GoogleSignInStandIn {

    /** The ID token for [clientId], or null (sign-in cancelled) when no account is set. */
    fun idTokenFor(clientId: String): String? {
        val email = System.getProperty("seu.google.account")?.trim()
        if (email.isNullOrEmpty()) return null
        val header = mapOf("alg" to "none", "typ" to "JWT")
        val payload = mapOf(
            "iss" to "stand-in",
            "aud" to clientId,
            "email" to email,
            "name" to email.substringBefore("@"),
            "email_verified" to true,
        )
        return "${encode(header)}.${encode(payload)}.stand-in"
    }

    private fun encode(json: Map<String, Any>): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(Gson().toJson(json).toByteArray())
}
