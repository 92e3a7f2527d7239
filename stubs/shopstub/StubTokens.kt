// Stand-in for the tokens of Firebase Auth and the shop's API (neither is reachable here): signed strings that the
// shop stub (custom tokens) and the FirebaseAuth stand-in (ID tokens) issue and check with one shared key.
package shopstub

import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object StubTokens {
    private const val KEY = "soldelia-stub-signing-key"
    private val b64 = Base64.getUrlEncoder().withoutPadding()

    private fun mac(kind: String, uid: String): String =
        b64.encodeToString(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(KEY.toByteArray(), "HmacSHA256")) }
            .doFinal("$kind:$uid".toByteArray()))

    fun issue(kind: String, uid: String): String = b64.encodeToString(uid.toByteArray()) + "." + mac(kind, uid)

    /** The uid the token was issued for, or null if it isn't a valid token of this kind. */
    fun verify(kind: String, token: String?): String? {
        val parts = token?.split(".")?.takeIf { it.size == 2 } ?: return null
        val uid = runCatching { String(Base64.getUrlDecoder().decode(parts[0])) }.getOrNull() ?: return null
        return uid.takeIf { MessageDigest.isEqual(mac(kind, uid).toByteArray(), parts[1].toByteArray()) }
    }
}
