/*
 * Builds permission requesters for the camera and for storage, and reports whether those
 * permissions are already granted. One private helper picks the storage permission by API level,
 * and both the storage request and the storage check consult it. As a result, on API 33 and above
 * no storage request is built and the check reports true. Each requester is set up with a title,
 * rationale and OK string, plus a second callback that passes title, settings, open-settings and
 * later strings only when showRationale is true.
 */
package utils

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.wstick.hk.R
import com.telriro.permissions.PermissionRequester
import permissions.PermissionHelper

object PermissionUtils {

    @JvmStatic
    fun requestCameraPermission(activity: AppCompatActivity): PermissionRequester {
        return PermissionRequester(activity, Manifest.permission.CAMERA)
            .s { it.n(
                R.string.permission_dialog_title,
                R.string.permission_dialog_camera_rationale,
                android.R.string.ok
            ) }
            .r { requester, showRationale ->
                if (showRationale) {
                    // Runs only when the callback reports showRationale as true; otherwise the
                    // callback does nothing.
                    requester.m(
                        R.string.permission_dialog_title,
                        R.string.permission_dialog_camera_settings,
                        R.string.open_settings,
                        R.string.later
                    )
                }
            }
    }

    @JvmStatic
    fun requestStoragePermission(activity: AppCompatActivity): PermissionRequester? {
        val permission = getStoragePermission(activity)
        // An empty string marks API 33 and above, where no storage permission is asked for, so
        // callers get null and must handle it.
        if (permission.isEmpty()) return null

        return PermissionRequester(activity, permission)
            .s { it.n(
                R.string.permission_dialog_title,
                R.string.permission_dialog_storage_rationale,
                android.R.string.ok
            ) }
            .r { requester, showRationale ->
                if (showRationale) {
                    requester.m(
                        R.string.permission_dialog_title,
                        R.string.permission_dialog_storage_settings,
                        R.string.open_settings,
                        R.string.later
                    )
                }
            }
    }

    private fun getStoragePermission(context: Context): String {
        return when {
            // For example, API 29 gets WRITE_EXTERNAL_STORAGE, API 31 gets READ_EXTERNAL_STORAGE,
            // and API 33 falls through to the empty string.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_EXTERNAL_STORAGE
            else -> "" // No permission needed for API 33+
        }
    }

    @JvmStatic
    fun hasCameraPermission(context: Context): Boolean {
        // The camera check does not depend on API level, unlike the storage check below.
        return PermissionHelper.hasPermission(context, Manifest.permission.CAMERA)
    }

    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean {
        val permission = getStoragePermission(context)
        if (permission.isEmpty()) return true // No permission needed for API 33+
        return PermissionHelper.hasPermission(context, permission)
    }
}
