package stick.w.com.myapplication.activity

import utils.DriveHelper

/**
 * The Drive helper of the signed-in account, set by the pack details screen for the Drive
 * actions that run after it.
 */
object DriveHolder {
    private var driveHelper: DriveHelper? = null

    fun getDriveHelper(): DriveHelper? = driveHelper

    fun setDriveHelper(helper: DriveHelper?) {
        driveHelper = helper
    }
}
