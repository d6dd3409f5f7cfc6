package com.ixnorix.ixnorix.core.extension

import android.content.Context
import android.util.Base64
import com.ixnorix.ixnorix.R
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC for the seer share links. The key is the UTF-8 text of R.string.cipher_key (16, 24 or 32
 * bytes). The output is the random IV followed by the cipher text, in URL-safe Base64, so it can
 * stand in a query parameter as it is.
 */
class CipherExtension {

    /**
     * Returns null when the text cannot be encrypted, for example with a key of the wrong length.
     */
    fun aesEncrypt(context: Context, json: String): String? {
        return try {
            val iv = ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key(context), IvParameterSpec(iv))
            val encrypted = cipher.doFinal(json.toByteArray(Charsets.UTF_8))
            Base64.encodeToString(iv + encrypted, BASE64_FLAGS)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Throws when the text is not something aesEncrypt made with the same key.
     */
    fun aesDecrypt(context: Context, s: String): String {
        val bytes = Base64.decode(s, BASE64_FLAGS)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            key(context),
            IvParameterSpec(bytes.copyOfRange(0, IV_LENGTH))
        )
        return String(cipher.doFinal(bytes.copyOfRange(IV_LENGTH, bytes.size)), Charsets.UTF_8)
    }

    private fun key(context: Context) =
        SecretKeySpec(context.getString(R.string.cipher_key).toByteArray(Charsets.UTF_8), "AES")

    companion object {
        private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
        private const val IV_LENGTH = 16
        private const val BASE64_FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    }
}
