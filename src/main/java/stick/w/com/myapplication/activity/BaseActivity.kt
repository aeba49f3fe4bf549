package stick.w.com.myapplication.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import app.binding.CustomDialogBinding
import app.binding.InfoDialogBinding
import com.wstick.hk.R
import java.io.File
import stick.wstick.com.myapplication.AppState

/**
 * What every screen shares: the theme of AppState.themeMode, the loading overlay, the message and
 * confirm dialogs, going back, the "close_all_editor" receiver and sharing pack JSON as files.
 */
open class BaseActivity : AppCompatActivity() {
    private var loadingDialog: ProgressDialog? = null
    private var closeEditorReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setDefaultNightMode(AppState.themeMode)
        super.onCreate(savedInstanceState)
    }

    fun showLoading(message: String) {
        hideLoading()
        loadingDialog = ProgressDialog(this).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** An information dialog with one OK button; onOk runs before it closes. */
    fun showMessageDialog(dialog: Dialog?, title: String, message: String, onOk: ((View) -> Unit)?): Dialog {
        val shown = dialog ?: Dialog(this, R.style.MyDialogStyle)
        val binding = InfoDialogBinding.inflate(layoutInflater)
        shown.setContentView(binding.root)
        binding.titleText.text = title
        binding.titleText.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.messageText.text = message
        binding.okButton.setOnClickListener {
            onOk?.invoke(it)
            shown.dismiss()
        }
        shown.show()
        return shown
    }

    /** A dialog asking to confirm; each button runs its callback, which closes the dialog when it wants to. */
    fun showConfirmDialog(
        dialog: Dialog?,
        title: String,
        message: String,
        confirmText: String,
        onConfirm: (View) -> Unit,
        cancelText: String,
        onCancel: ((View) -> Unit)?
    ): Dialog {
        val shown = dialog ?: Dialog(this, R.style.MyDialogStyle)
        val binding = CustomDialogBinding.inflate(layoutInflater)
        shown.setContentView(binding.root)
        binding.tvTitle.text = title
        binding.tvTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.tvMsg.text = message
        binding.btnOk.text = confirmText
        binding.btnOk.setOnClickListener(onConfirm)
        binding.btnCancel.text = cancelText.ifEmpty { getString(R.string.button_cancel) }
        binding.btnCancel.setOnClickListener { onCancel?.invoke(it) ?: shown.dismiss() }
        shown.show()
        return shown
    }

    fun showConfirmDialog(
        dialog: Dialog,
        message: String,
        cancelText: String,
        onCancel: () -> Unit,
        confirmText: String,
        onConfirm: () -> Unit
    ): Dialog = showConfirmDialog(dialog, "", message, confirmText, { onConfirm() }, cancelText, { onCancel() })

    fun goBack() {
        finish()
    }

    /** Opens home with the link kept in AppState.pendingIntent, as StartActivity does. */
    fun reloadPage() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.data = AppState.pendingIntent?.data
        startActivity(intent)
        finish()
    }

    /** Closes the screen when the editors are told to close. */
    inner class CloseEditorReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    fun addBackHandler(receiver: BroadcastReceiver) {
        closeEditorReceiver = receiver
    }

    fun closeEditorReceiver(): BroadcastReceiver? = closeEditorReceiver

    /** Shares each JSON string as a .json file from share_temp, ending the loading dialog. */
    fun shareJsonFiles(jsonList: List<String>) {
        val dir = File(filesDir, "share_temp")
        dir.mkdirs()
        val uris = ArrayList<Uri>()
        jsonList.forEachIndexed { index, json ->
            val file = File(dir, "sticker_pack_${index + 1}.json")
            file.writeText(json)
            uris.add(FileProvider.getUriForFile(this, "$packageName.fileprovider", file))
        }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "application/json"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.share_json)))
        hideLoading()
    }
}
