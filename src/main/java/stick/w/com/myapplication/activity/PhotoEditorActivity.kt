/*
 * Lets the user draw, type and place stickers over a copy of the shared edit bitmap, then flattens
 * the result. onCreate builds a PhotoEditor on the editor view, wires the buttons and the tool
 * row, and loads the image. A tap in ToolAdapter goes through selectTool, which switches brush
 * mode and opens the brush sheet, the text dialog or the sticker dialog. Saving and confirmed
 * closing both end in closeAllEditors, which sets isEditCancelled in AppState before it
 * broadcasts. Gallery and camera results replace the base image and clear what was added.
 */
package stick.w.com.myapplication.activity

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityPhotoEditorBinding
import app.binding.AddTextDialogBinding
import app.binding.FragmentBottomPropertiesDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wstick.hk.R
import dialogs.StickerDialog
import ja.burhanrashid52.photoeditor.OnSaveBitmap
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.SaveSettings
import stick.wstick.com.myapplication.AppState
import utils.AnalyticsLogger
import java.io.IOException

/**
 * Last step of the sticker editor: text, stickers and brush strokes over the image in
 * AppState.accessor.editBitmap. Save puts the result back in editBitmap and sends "close_all_editor",
 * which closes the editors and hands the sticker to the screen that started the edit.
 */
class PhotoEditorActivity : BaseActivity(), View.OnClickListener, StickerDialog.StickerListener {

    private lateinit var binding: ActivityPhotoEditorBinding
    private lateinit var photoEditor: PhotoEditor
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera shot.
     */
    private val requestGallery = 53
    private val requestCamera = 54
    /**
     * Last value of the sheet's 0..100 opacity slider. The sheet restores that slider from this
     * field each time it opens, while brush size is read back from photoEditor.
     */
    private var brushOpacity = 100

    /**
     * Swatches shared by the text dialog and the brush sheet. ColorPickerAdapter takes its item
     * count and tapped colour from this array, and the text dialog starts on the first entry,
     * white.
     */
    private val colors = intArrayOf(
        Color.WHITE, Color.BLACK, Color.RED, Color.rgb(255, 152, 0), Color.YELLOW,
        Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA
    )

    /**
     * String resource ids that double as tool keys. ToolAdapter shows them as labels, and
     * selectTool compares them to pick the mode.
     */
    private val tools = intArrayOf(R.string.editor_tool_brush, R.string.editor_tool_text, R.string.editor_tool_sticker)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        addBackHandler(CloseEditorReceiver())
        // From API 26 on, the receiver is registered as not exported, so broadcasts from other
        // apps don't reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(closeEditorReceiver(), IntentFilter("close_all_editor"), RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(closeEditorReceiver(), IntentFilter("close_all_editor"))
        }

        photoEditor = PhotoEditor.Builder(this, binding.photoEditorView)
            .setPinchTextScalable(true)
            .build()

        binding.rvConstraintTools.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvConstraintTools.adapter = ToolAdapter()

        binding.imgClose.setOnClickListener(this)
        binding.imgUndo.setOnClickListener(this)
        binding.imgRedo.setOnClickListener(this)
        binding.imgGallery.setOnClickListener(this)
        binding.imgCamera.setOnClickListener(this)
        binding.llPrevious.setOnClickListener(this)
        binding.llSave.setOnClickListener(this)

        val editBitmap = AppState.accessor.editBitmap
        if (editBitmap != null) {
            // The editor works on a mutable ARGB_8888 copy, so the bitmap in AppState is left as
            // it was until saveImage replaces it.
            binding.photoEditorView.source.setImageBitmap(editBitmap.copy(Bitmap.Config.ARGB_8888, true))
        } else {
            // With nothing to edit, the screen leaves at once.
            goBack()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreen("edit_img_step_3_page")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        unregisterReceiver(closeEditorReceiver())
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id falls to else and does nothing.
        when (v?.id) {
            R.id.imgUndo -> photoEditor.undo()
            R.id.imgRedo -> photoEditor.redo()
            R.id.imgGallery -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), requestGallery)
            }
            // With no output URI, the camera app returns only a small thumbnail in the "data"
            // extra, which onActivityResult reads.
            R.id.imgCamera -> startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCamera)
            R.id.llPrevious -> goBack()
            R.id.imgClose -> showCloseDialog()
            R.id.llSave -> saveImage()
            else -> {
            }
        }
    }

    /** Leaving without saving closes every editor; isEditCancelled tells the receivers to drop the edit bitmap. */
    private fun showCloseDialog() {
        val dialog = Dialog(this, R.style.MyDialogStyle)
        showConfirmDialog(
            dialog,
            getString(R.string.save_warning_msg),
            getString(R.string.button_cancel),
            { dialog.dismiss() },
            getString(R.string.button_confirm_cap),
            {
                dialog.dismiss()
                closeAllEditors(true)
            }
        )
    }

    /**
     * The loading overlay stays until onBitmapReady. Transparency keeps transparent pixels in the
     * output, and clear-views removes the added text, stickers and strokes from the editor once
     * they are flattened in.
     */
    private fun saveImage() {
        showLoading(getString(R.string.editor_saving))
        val settings = SaveSettings.Builder()
            .setTransparencyEnabled(true)
            .setClearViewsEnabled(true)
            .build()
        photoEditor.saveAsBitmap(settings, object : OnSaveBitmap {
            override fun onBitmapReady(saveBitmap: Bitmap) {
                hideLoading()
                // editBitmap is replaced before the broadcast, so the screens closing on
                // close_all_editor find the saved image with isEditCancelled false.
                AppState.accessor.editBitmap = saveBitmap
                closeAllEditors(false)
            }
        })
    }

    private fun closeAllEditors(cancelled: Boolean) {
        // Written before sendBroadcast, so every receiver reads the current value.
        AppState.accessor.isEditCancelled = cancelled
        // The package is set, so only this app's receivers get close_all_editor.
        val intent = Intent("close_all_editor")
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results leave the current image and its added views untouched.
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        try {
            val bitmap: Bitmap? = when (requestCode) {
                // Can throw IOException, which is caught below.
                requestGallery -> MediaStore.Images.Media.getBitmap(contentResolver, data.data)
                // Null when the camera sent no "data" extra, and then nothing changes.
                requestCamera -> data.extras?.get("data") as Bitmap?
                else -> null
            }
            if (bitmap != null) {
                // The text, stickers and strokes placed on the old image are removed before the
                // new image is shown, so none are left over a different picture.
                photoEditor.clearAllViews()
                binding.photoEditorView.source.setImageBitmap(bitmap)
            }
        } catch (e: IOException) {
            // On a failed read, the editor keeps the previous image.
            e.printStackTrace()
        }
    }

    /**
     * Callback from StickerDialog. The chosen bitmap is added to the editor as an image view.
     */
    override fun onStickerSelected(bitmap: Bitmap) {
        photoEditor.addImage(bitmap)
        binding.txtCurrentTool.setText(R.string.editor_tool_sticker)
    }

    /**
     * tool is one of the ids in tools. Drawing mode is on only for the brush, so choosing text or
     * sticker stops drawing before their dialog opens.
     */
    private fun selectTool(tool: Int) {
        binding.txtCurrentTool.setText(tool)
        photoEditor.setBrushDrawingMode(tool == R.string.editor_tool_brush)
        when (tool) {
            R.string.editor_tool_brush -> showBrushProperties()
            R.string.editor_tool_text -> showAddTextDialog()
            R.string.editor_tool_sticker -> {
                val stickerDialog = StickerDialog()
                stickerDialog.setStickerListener(this)
                stickerDialog.show(supportFragmentManager, "StickerDialog")
            }
        }
    }

    private fun showAddTextDialog() {
        val dialog = Dialog(this, R.style.MyDialogStyle)
        val textBinding = AddTextDialogBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(textBinding.root)
        // Captured by both lambdas below: the picker writes it and the done button reads it.
        var textColor = colors[0]
        textBinding.editText.setTextColor(textColor)
        textBinding.colorPickerList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        textBinding.colorPickerList.adapter = ColorPickerAdapter {
            textColor = it
            textBinding.editText.setTextColor(it)
        }
        textBinding.doneText.setOnClickListener {
            val text = textBinding.editText.text.toString()
            // Blank input adds nothing but still closes the dialog.
            if (text.isNotEmpty()) {
                photoEditor.addText(text, textColor)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showBrushProperties() {
        val sheet = BottomSheetDialog(this)
        val properties = FragmentBottomPropertiesDialogBinding.inflate(layoutInflater, null, false)
        sheet.setContentView(properties.root)
        properties.sizeSeekBar.max = 100
        // The slider shows the current brush size cut to an int, so 25.7 shows as 25. Sizes above
        // 100 can't be chosen here.
        properties.sizeSeekBar.progress = photoEditor.brushSize.toInt()
        properties.brushSizeText.text = getString(R.string.editor_brush_size_value, properties.sizeSeekBar.progress)
        properties.opacitySeekBar.max = 100
        properties.opacitySeekBar.progress = brushOpacity
        properties.opacityText.text = getString(R.string.editor_opacity_value, brushOpacity)
        // Listeners are attached after the starting progress is set, so opening the sheet writes
        // nothing back to the editor. After that, every change applies live while the slider is
        // dragged.
        properties.sizeSeekBar.setOnSeekBarChangeListener(object : SeekBarChange() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                photoEditor.brushSize = progress.toFloat()
                properties.brushSizeText.text = getString(R.string.editor_brush_size_value, progress)
            }
        })
        properties.opacitySeekBar.setOnSeekBarChangeListener(object : SeekBarChange() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                brushOpacity = progress
                photoEditor.setOpacity(progress)
                properties.opacityText.text = getString(R.string.editor_opacity_value, progress)
            }
        })
        properties.colorsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // A tapped swatch sets the brush colour at once; the sheet marks no current colour.
        properties.colorsList.adapter = ColorPickerAdapter { photoEditor.brushColor = it }
        sheet.show()
    }

    /**
     * Empty start and stop handlers, so the listeners above only override onProgressChanged.
     */
    private abstract class SeekBarChange : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    private class ToolHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.txtTool)
    }

    /** The tools under the image: brush, text and sticker. */
    private inner class ToolAdapter : RecyclerView.Adapter<ToolHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolHolder =
            ToolHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_editing_tools, parent, false))

        override fun onBindViewHolder(holder: ToolHolder, position: Int) {
            holder.name.setText(tools[position])
            // The position is read at click time from bindingAdapterPosition rather than captured
            // at bind.
            holder.itemView.setOnClickListener { selectTool(tools[holder.bindingAdapterPosition]) }
        }

        override fun getItemCount(): Int = tools.size
    }

    private class ColorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val swatch: View = itemView.findViewById(R.id.colorPickerView)
    }

    /** A row of colour swatches; a tap hands the colour on. */
    private inner class ColorPickerAdapter(private val onPick: (Int) -> Unit) : RecyclerView.Adapter<ColorHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorHolder =
            ColorHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_color_picker, parent, false))

        override fun onBindViewHolder(holder: ColorHolder, position: Int) {
            holder.swatch.setBackgroundColor(colors[position])
            // As in ToolAdapter, the colour is looked up at click time.
            holder.itemView.setOnClickListener { onPick(colors[holder.bindingAdapterPosition]) }
        }

        override fun getItemCount(): Int = colors.size
    }
}
