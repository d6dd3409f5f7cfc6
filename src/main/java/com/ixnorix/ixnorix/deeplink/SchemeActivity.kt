/*
 * Routes an incoming deep link URI to the splash screen, passing either a seer id or an article id
 * taken from the link, or neither. In onCreate the URI path selects a branch. A seer profile link
 * carries an encrypted id that decryptData turns into an Int through AES decryption and JSON
 * parsing. While the app is in seer mode, that branch shows an alert instead of navigating.
 * Separately, the activity registers itself as the application's currentActivity while resumed and
 * clears that reference on pause or destroy.
 */
package com.ixnorix.ixnorix.deeplink

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixnorix.ixnorix.IxnoRixApplication
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.CipherExtension
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.model.AppMode
import com.ixnorix.ixnorix.splash.repository.RegisterParamsRepository
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class SchemeActivity : AppCompatActivity() {

    @Inject
    lateinit var repository: RegisterParamsRepository

    init {
        // Injection runs at construction, before onCreate, so repository is already set when
        // onCreate reads the mode.
        IxnoRixApplication.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.data?.let { uri ->
            val path = uri.path
            when {
                // The guard re-reads the query parameter below. Both the path and a non-null id
                // must match, otherwise the link falls through to the plain splash branch.
                path == SEER_PROFILE_PATH && uri.getQueryParameter(SEER_PROFILE_PARAM) != null -> {
                    uri.getQueryParameter(SEER_PROFILE_PARAM)?.let { encryptedData ->
                        if (repository.getMode() == AppMode.SEER.modeName) {
                            AlertDialog.newInstance(
                                getString(R.string.scheme_activity_alert_seer_cant_view_other_seer_profile_title),
                                getString(R.string.scheme_activity_alert_seer_cant_view_other_seer_profile_desc),
                                true
                            ).apply {
                                onDialogOKClicked = { finish() }
                            }.show(supportFragmentManager, AlertDialog::class.java.simpleName)
                            // Leaves onCreate so no splash navigation starts while the alert is
                            // showing.
                            return
                        }

                        decryptData(encryptedData)?.let { id ->
                            PageNavigator.gotoSplashActivity(
                                this,
                                id,
                                null
                            )
                            // Returns so the fallback navigation below runs only when decryption
                            // or parsing yielded no id.
                            return
                        }

                        PageNavigator.gotoSplashActivity(
                            this,
                            null,
                            null
                        )
                    }
                }
                path == SINGLE_ARTICLE_PATH && uri.getQueryParameter(SINGLE_ARTICLE_PARAM) != null -> {
                    uri.getQueryParameter(SINGLE_ARTICLE_PARAM)?.let { articleId ->
                        PageNavigator.gotoSplashActivity(
                            this,
                            null,
                            articleId.toIntOrNull()
                        )
                    }
                }
                else -> {
                    PageNavigator.gotoSplashActivity(
                        this,
                        null,
                        null
                    )
                }
            }
        } ?: PageNavigator.gotoSplashActivity(
            this,
            null,
            null
        )
    }


    /**
     * Returns null when decryption throws or gives an empty string, when the text is not valid
     * JSON, or when it lacks seer_id. For example, decrypted text {"seer_id": 42} yields 42.
     */
    private fun decryptData(encrypted: String): Int? {
        var seerId: Int? = null

        var decrypted = ""
        try {
            val c = CipherExtension()
            decrypted = c.aesDecrypt(applicationContext, encrypted)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (decrypted.isEmpty()) return null

        try {
            val jsonObject = JSONObject(decrypted)
            if (jsonObject.has("seer_id")) {
                seerId = jsonObject.getInt("seer_id")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return seerId
    }

    /**
     * Clears the application's reference only if it still points to this activity, so it never
     * erases a newer activity that has already registered itself in its own onResume.
     */
    private fun clearReferences() {
        val currentActivity =
            (this@SchemeActivity.application as? IxnoRixApplication)?.currentActivity

        if (this@SchemeActivity == currentActivity) {
            (this@SchemeActivity.application as? IxnoRixApplication)?.currentActivity = null
        }
    }

    override fun onResume() {
        super.onResume()
        (this@SchemeActivity.application as IxnoRixApplication?)?.currentActivity =
            this@SchemeActivity
    }

    override fun onPause() {
        super.onPause()
        clearReferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearReferences()
    }

    companion object {
        /**
         * Both links use the same query parameter name and are told apart only by their path.
         */
        private const val SEER_PROFILE_PATH = "/web/seer.php"
        private const val SEER_PROFILE_PARAM = "id"

        private const val SINGLE_ARTICLE_PATH = "/article.php"
        private const val SINGLE_ARTICLE_PARAM = "id"
    }
}
