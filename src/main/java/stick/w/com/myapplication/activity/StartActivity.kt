/*
 * Acts as an entry point that forwards every launch to MainActivity and closes itself, and it also
 * fixes the payload held in AppState. handleIntent stores the raw intent as pendingIntent and
 * copies its data URI onto the forwarded intent only for the wstick or sc schemes with a path.
 * onNewIntent routes a redelivered intent the same way.
 */
package stick.w.com.myapplication.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import payload.PayloadGenerator
import stick.wstick.com.myapplication.AppState
import storage.PrefsStore
import utils.DeepLinkData

class StartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            // finish() inside handleIntent does not end onCreate, so the payload setup below still
            // runs.
            handleIntent(intent)
        }

        // Generated once and persisted. Later launches reuse the stored value, so the payload
        // stays the same across starts.
        val payload = PrefsStore.get("PAY_LOAD_KEY") as String?
        if (payload == null) {
            AppState.accessor.payload = PayloadGenerator.generator.generate()
            PrefsStore.put("PAY_LOAD_KEY", AppState.accessor.payload)
        } else {
            AppState.accessor.payload = payload
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // setIntent makes later reads of intent return this new intent.
            setIntent(it)
            handleIntent(it)
        }
    }

    fun handleIntent(intent: Intent) {
        // The whole intent is kept even when its data is not forwarded.
        AppState.accessor.pendingIntent = intent
        val intentToMain = Intent(this, MainActivity::class.java)
        // CLEAR_TOP clears activities above an existing MainActivity in the task.
        intentToMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        AppState.accessor.pendingIntent?.data?.let { data ->
            val deepLinkData = DeepLinkData(data)
            data.toString()
            val scheme = deepLinkData.scheme
            // For example, a URI reported with scheme wstick and a path is forwarded, while an
            // https URI starts MainActivity without data.
            if (scheme != null && (scheme == "wstick" || scheme == "sc")) {
                deepLinkData.path?.let { path ->
                    "DeepLinkDatapath:$path"
                    intentToMain.data = AppState.accessor.pendingIntent?.data
                }
            }
        }
        startActivity(intentToMain)
        finish()
    }
}
