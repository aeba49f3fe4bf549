// Stands in for the premium SDK's com.telriro.permissions.PermissionRequester: asks Android for one permission
// through the activity's result registry and runs the granted callback when it is granted. s = rationale
// callback, r = denied callback (with whether Android would show a rationale), n = rationale dialog whose button
// asks again, m = dialog whose button opens the app's settings.
package com.telriro.permissions

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

class PermissionRequester(private val activity: AppCompatActivity, private val permission: String) {
    private var onGranted: ((PermissionRequester) -> Unit)? = null
    private var onRationale: ((PermissionRequester) -> Unit)? = null
    private var onDenied: ((PermissionRequester, Boolean) -> Unit)? = null

    private val launcher = activity.activityResultRegistry.register(
        "PermissionRequester#" + keys.incrementAndGet(),
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            onGranted?.invoke(this)
        } else {
            onDenied?.invoke(this, ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
        }
    }

    fun onGranted(callback: (PermissionRequester) -> Unit) = apply { onGranted = callback }

    fun s(callback: (PermissionRequester) -> Unit) = apply { onRationale = callback }

    fun r(callback: (PermissionRequester, Boolean) -> Unit) = apply { onDenied = callback }

    /** Runs the granted callback at once when the permission is held; else the rationale first, or asks. */
    fun request() {
        val rationale = onRationale
        when {
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ->
                onGranted?.invoke(this)
            rationale != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ->
                rationale(this)
            else -> launcher.launch(permission)
        }
    }

    fun n(titleRes: Int, messageRes: Int, positiveRes: Int) {
        AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(positiveRes) { _, _ -> launcher.launch(permission) }
            .show()
    }

    fun m(titleRes: Int, messageRes: Int, positiveRes: Int, negativeRes: Int) {
        AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(positiveRes) { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
            .setNegativeButton(negativeRes, null)
            .show()
    }

    private companion object {
        val keys = AtomicInteger()
    }
}
