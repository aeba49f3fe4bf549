package utils

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.google.api.services.drive.model.Permission
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import stick.wstick.com.myapplication.AppState

/**
 * The Drive v3 calls the screens make, each run off the main thread and answered as a Task: the
 * app folder (named AppState.appName, its id kept in AppState.driveFolderId) and the pack JSON files in it.
 */
class DriveHelper(private val drive: Drive) {
    private val executor: Executor = Executors.newSingleThreadExecutor()

    private val folderMimeType = "application/vnd.google-apps.folder"

    /** The folders named like the app folder. */
    fun queryAppFolder(): Task<FileList> = Tasks.call(executor) {
        drive.files().list()
            .setQ("mimeType = '$folderMimeType' and name = '${quoted(AppState.appName)}' and trashed = false")
            .setSpaces("drive")
            .setFields("files(id, name)")
            .execute()
    }

    fun createAppFolder(): Task<File> = Tasks.call(executor) {
        val metadata = File().setName(AppState.appName).setMimeType(folderMimeType)
        drive.files().create(metadata).setFields("id, name").execute()
    }

    /** Uploads a new JSON file into the app folder; answers its id. */
    fun uploadFile(metadata: File, file: java.io.File): Task<String> = Tasks.call(executor) {
        metadata.setName(file.name).setMimeType("application/json").setParents(listOf(AppState.driveFolderId))
        val create = drive.files().create(metadata, FileContent("application/json", file)).setFields("id")
        // Metadata and content go in one multipart request.
        create.mediaHttpUploader.isDirectUploadEnabled = true
        create.execute().id
    }

    /** Uploads the file's content to the Drive file fileId. */
    fun uploadFile(fileId: String?, metadata: File, file: java.io.File): Task<String?> =
        updateFile(fileId, metadata, file)

    /** Replaces the content of the Drive file fileId, which keeps its id and link; answers the id. */
    fun updateFile(fileId: String?, metadata: File, file: java.io.File): Task<String?> = Tasks.call(executor) {
        val update = drive.files().update(fileId, metadata, FileContent("application/json", file)).setFields("id")
        update.mediaHttpUploader.isDirectUploadEnabled = true
        update.execute().id
    }

    fun deleteFile(fileId: String?): Task<Void?> = Tasks.call(executor) {
        drive.files().delete(fileId).execute()
        null
    }

    /** Lets anyone with the link read the file, or else only the signed-in account. */
    fun grantPermission(fileId: String, anyone: Boolean, account: GoogleSignInAccount?): Task<Permission> =
        Tasks.call(executor) {
            val permission = if (anyone) {
                Permission().setType("anyone").setRole("reader")
            } else {
                Permission().setType("user").setRole("reader").setEmailAddress(account?.email)
            }
            drive.permissions().create(fileId, permission).execute()
        }

    /** The files in the folder, with their download links. */
    fun listFiles(folderId: String): Task<FileList> = Tasks.call(executor) {
        drive.files().list()
            .setQ("'${quoted(folderId)}' in parents and trashed = false")
            .setSpaces("drive")
            .setFields("files(id, name, webContentLink)")
            .execute()
    }

    /** A value inside a quoted Drive query string. */
    private fun quoted(value: String): String = value.replace("\\", "\\\\").replace("'", "\\'")
}
