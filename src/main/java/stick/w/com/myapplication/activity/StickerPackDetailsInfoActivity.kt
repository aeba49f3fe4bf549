/*
 * Shows one sticker pack's details. onCreate reads a StickerPack from the launching intent, then
 * fills the toolbar and the tray icon, name and size views from it. The toolbar's back and edit
 * icons both route through onClick, and edit passes the pack's identifier and name to the
 * inherited addStickerPack. The pack must be read before setupToolbar runs, because the toolbar
 * title comes from it. On destroy, the shared preview bitmap held in AppState is recycled.
 */
package stick.w.com.myapplication.activity

import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.format.Formatter
import android.util.TypedValue
import android.view.View
import app.binding.StickerPackDetailsInfoBinding
import app.binding.ToolbarBinding
import com.wstick.hk.R
import model.StickerPack
import stick.wstick.com.myapplication.AppState
import utils.BitmapUtils

class StickerPackDetailsInfoActivity : AddStickerPackActivity(), View.OnClickListener {
    private lateinit var binding: StickerPackDetailsInfoBinding
    private lateinit var toolBarBinding: ToolbarBinding

    private var stickerPack: StickerPack? = null
    /**
     * The title size is set in pixel units from a dimension resource, so it follows the value
     * resolved for the device. Both icons use this activity as their click listener.
     */
    private fun setupToolbar() {

        toolBarBinding.ivToolbarBack.visibility = View.VISIBLE
        toolBarBinding.ivToolbarBack.setOnClickListener(this)

        toolBarBinding.tvToolbarTitle.visibility = View.VISIBLE
        toolBarBinding.tvToolbarTitle.setTypeface(null, Typeface.BOLD)
        toolBarBinding.tvToolbarTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.text_size_large_1)
        )
        toolBarBinding.tvToolbarTitle.setTextColor(getColor(R.color.black))
        toolBarBinding.tvToolbarTitle.setText(stickerPack?.name)


        toolBarBinding.tvToolbarTitle.setTypeface(null, Typeface.BOLD)

        toolBarBinding.tvToolbarTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.text_size_large_1)
        )

        toolBarBinding.ivToolbarEdit.visibility = View.VISIBLE
        toolBarBinding.ivToolbarEdit.setImageResource(R.drawable.ic_toolbar_edit)
        toolBarBinding.ivToolbarEdit.setOnClickListener (this)

    }

    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.ivToolbarBack -> goBack()
            // Both !! operators throw if the pack is null, but the cast in onCreate already rules
            // that out once onCreate has run.
            R.id.ivToolbarEdit -> addStickerPack(stickerPack!!.identifier, stickerPack!!.name)

        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StickerPackDetailsInfoBinding.inflate(layoutInflater)
        toolBarBinding = binding.toolbar
        setContentView(binding.root)


        // The cast throws if the extra is absent or is not a StickerPack, so the screen cannot
        // open without a pack.
        stickerPack  = intent.getParcelableExtra<Parcelable>(StickerPackDetailsActivity.ExtraKeys.STICKER_PACK_KEY) as StickerPack

        setupToolbar()

        val trayIcon = binding.trayIconImage;
        trayIcon.setImageBitmap(
            BitmapUtils.getSavedImage(
                this,
                Uri.parse(stickerPack!!.identifier), Uri.parse(stickerPack!!.trayImageFile)
            )
        );
        binding.publisherText.text = stickerPack?.name;
        // formatShortFileSize turns the byte count into a rounded short unit string. The !! throws
        // if the pack has no total size.
        binding.sizeText.text = Formatter.formatShortFileSize(this, stickerPack?.totalSize!!);
    }

    override fun onDestroy() {
        super.onDestroy()
        val accessor: AppState.Companion = AppState.Companion
        // Recycling is done only when a bitmap is set. Recycle frees the bitmap's pixel memory, so
        // the bitmap must not be drawn afterwards.
        if (accessor.previewBitmap != null) {
            val bitmap: Bitmap = accessor.previewBitmap!!
            bitmap.recycle()
        }
    }


}
