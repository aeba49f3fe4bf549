package stick.w.com.myapplication.activity

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import com.isseiaoki.simplecropview.CropImageView
import com.wstick.hk.R
import app.binding.CropImageBinding
import stick.wstick.com.myapplication.AppState
import utils.AnalyticsLogger
import utils.BitmapUtils
import utils.PremiumUtils
import java.io.IOException

/**
 * Crops the bitmap held in AppState.accessor.editBitmap and passes the result on to
 * BackgroundEraserActivity.
 */
class CropImageActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: CropImageBinding

    private var isEditMode = false
    /**
     * Matches the gallery reply in onActivityResult; other request codes are ignored there.
     */
    private val requestCode = 53

    /**
     * Loads the edit mode.
     */
    private fun loadEditMode() {
        val bundle = intent.extras

        if (bundle != null) {
            // Defaults to false when there are no extras or no key. It decides whether onDestroy
            // recycles the shared edit bitmap.
            isEditMode = bundle.getBoolean("isEditMode", false)
            isEditMode.toString()}
    }

    /**
     * Saves the cropped image.
     */
    private fun saveCroppedImage() {
        // The crop result replaces the shared edit bitmap before the editor is started.
        AppState.accessor.editBitmap = BitmapUtils.copyBitmap(binding.cropImageView.croppedBitmap)
        openEditor()
    }

    /**
     * Sets up click listeners for various views.
     */
    private fun setClickListeners() {

        binding.buttonRotateLeft.setOnClickListener(this)

        binding.buttonRotateRight.setOnClickListener(this)

        binding.llBack.setOnClickListener(this)

        binding.llNext.setOnClickListener(this)

        binding.imgGallery.setOnClickListener(this)

    }

    /**
     * Opens the gallery for selecting an image.
     */
    private fun openGallery() {

        val intent = Intent()

        intent.setType("image/*")

        intent.setAction(Intent.ACTION_GET_CONTENT)

        PremiumUtils.showPremiumSettings()

        // The picked image comes back through onActivityResult with requestCode 53.
        startActivityForResult(
            Intent.createChooser(
                intent,
                getString(R.string.select_picture)
            ), requestCode
        )
    }

    /**
     * Shows a confirmation dialog for canceling the edit operation.
     */
    private fun showCancelDialog() {

        val dialog = Dialog(this, R.style.MyDialogStyle)

        showConfirmDialog(
            dialog,
            getString(R.string.save_warning_msg),
            getString(R.string.button_cancel),
            {
                dialog.dismiss()
            },
            getString(R.string.button_confirm_cap),
            {
                // overridePendingTransition(0, 0) follows goBack so the exit plays without
                // animation.
                goBack()
                overridePendingTransition(0, 0)
                dialog.dismiss()
            }
        )
    }

    /**
     * Opens the background eraser activity.
     */
    private fun openEditor() {
        val intent = Intent(this, BackgroundEraserActivity::class.java)

        intent.putExtra("isEditMode", isEditMode)

        startActivity(intent)
    }

    /**
     * Handles the result of the gallery selection.
     *
     * @param requestCode The request code used for starting the activity for result.
     * @param resultCode The result code indicating the outcome of the activity.
     * @param data The data returned by the activity that was started for result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any non-OK result leaves the screen, including cancelling the picker that onCreate opens
        // when there is no edit bitmap.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                // A RESULT_OK reply without an Intent throws here.
                val imageUri = data!!.data
                try {
                    // Get Bitmap from the selected image
                    binding.cropImageView.setImageBitmap(
                        MediaStore.Images.Media.getBitmap(
                            contentResolver, imageUri
                        )
                    )

                    // Set the copied bitmap to Accessor
                    AppState.accessor.editBitmap =
                        BitmapUtils.copyBitmap(binding.cropImageView.imageBitmap)
                } catch (e: IOException) {
                    // If reading fails, the crop view and edit bitmap keep their previous image.
                    e.printStackTrace()
                }
            }
        } else {

            goBack()
        }



    }


    override fun onClick(v: View?) {
        // A null view or an unknown id does nothing.
        when (v?.id) {
            R.id.buttonRotateLeft -> {
                binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D)
            }

            R.id.buttonRotateRight -> {
                binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
            }

            R.id.llBack -> showCancelDialog()

            R.id.llNext -> saveCroppedImage()

            R.id.imgGallery -> openGallery()

            else -> {
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CropImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Register the close editor receiver to the activity's back handler
        addBackHandler(CloseEditorReceiver())

        // Register the closeEditorReceiver with the appropriate flags based on the device's SDK version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registered as exported so "close_all_editor" broadcasts can reach it.
            registerReceiver(
                closeEditorReceiver(), IntentFilter("close_all_editor"), RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(closeEditorReceiver(), IntentFilter("close_all_editor"))
        }

        loadEditMode()
        setClickListeners()

        // The launcher icon stays as a placeholder until a stored or picked image replaces it.
        binding.cropImageView.setImageBitmap(
            BitmapFactory.decodeResource(
                resources, R.drawable.ic_launcher
            )
        )

        // With an existing edit bitmap, the gallery button is hidden and that bitmap is edited.
        // Otherwise the gallery opens at once.
        if (AppState.accessor.editBitmap != null) {
            binding.imgGallery.visibility = View.GONE
            binding.cropImageView.setImageBitmap(
                BitmapUtils.copyBitmap(
                    AppState.accessor.editBitmap!!
                )
            )
        } else {
            openGallery()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // This must be the receiver registered in onCreate; unregistering one that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(closeEditorReceiver())

        // Outside edit mode, the edit bitmap is recycled and cleared when this screen goes away. After
        // recycle, any other holder of that bitmap can no longer draw it.
        if (!isEditMode && (AppState.accessor.editBitmap != null)) {
            val bitmap = AppState.accessor.editBitmap
            bitmap!!.recycle()
            AppState.accessor.editBitmap = null
        }
    }

    override fun onResume() {
        super.onResume()

        AnalyticsLogger.logScreen(AnalyticsLogger.screenCrop())
    }
}
