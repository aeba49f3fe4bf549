/*
 * Shows a browse pack's stickers from their URLs and downloads the pack on request. onCreate fills
 * the header and a four-column grid, and hides the add button if StickerPackStorage already holds
 * a recommended pack with this slug. addPack runs download on an IO thread through RxJava. It then
 * stores the resulting StickerPack as JSON on the main thread and switches to the downloaded
 * state. Subscriptions live in one CompositeDisposable that onDestroy disposes, so no callback
 * touches the views after that.
 */
package stick.w.com.myapplication.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityStickerPackPreviewBinding
import com.bumptech.glide.Glide
import com.wstick.hk.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import model.ItemBrowseStickerPack
import model.Sticker
import model.StickerPack
import okhttp3.OkHttpClient
import okhttp3.Request
import utils.BitmapUtils
import utils.GsonProvider
import utils.StickerPackStorage
import utils.StickerStorage

/**
 * A pack from the sticker server (browse list or pack link, extra "key_extra_item_browse_sticker_pack"):
 * its stickers, and the button that downloads it into the app as a recommended pack.
 */
class StickerPackPreviewActivity : BaseActivity() {

    private lateinit var binding: ActivityStickerPackPreviewBinding
    private lateinit var pack: ItemBrowseStickerPack
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStickerPackPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Callers must pass the pack under this key; without it, onCreate throws.
        pack = intent.getParcelableExtra("key_extra_item_browse_sticker_pack")!!

        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = pack.title
        binding.toolbar.ivToolbarBack.visibility = View.VISIBLE
        binding.toolbar.ivToolbarBack.setOnClickListener { goBack() }

        binding.titleText.text = pack.title
        binding.stickerCountText.text = getString(R.string.browse_sticker_count, pack.stickers.size)
        binding.stickersList.layoutManager = GridLayoutManager(this, 4)
        binding.stickersList.adapter = StickerUrlAdapter(pack.stickers)

        // The slug is the lookup key here and becomes the saved pack's identifier in download.
        showAdded(StickerPackStorage().getRecommendPack(pack.slug) != null)
        binding.addStickersButton.setOnClickListener { addPack() }
    }

    override fun onDestroy() {
        // Disposed before super, so a download finishing later delivers nothing to the views.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Exactly one of the button and the downloaded note is visible.
     */
    private fun showAdded(added: Boolean) {
        binding.addStickersButton.visibility = if (added) View.GONE else View.VISIBLE
        binding.alreadyDownloadedText.visibility = if (added) View.VISIBLE else View.GONE
    }

    /** Downloads the tray and the stickers into <storage>/<slug> and stores the pack as a recommended pack. */
    private fun addPack() {
        // The progress layout stays until the success or error callback hides it.
        binding.progressLayout.visibility = View.VISIBLE
        val storageDir = BitmapUtils.getStorageDir(this)
        disposables.add(
            Single.fromCallable { download(StickerStorage.resolveDir(storageDir, pack.slug)!!) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ stickerPack ->
                    StickerPackStorage().writeJson(stickerPack.identifier, GsonProvider.createGson().toJson(stickerPack), true)
                    // The JSON is written on the main thread before the downloaded state is shown.
                    binding.progressLayout.visibility = View.GONE
                    showAdded(true)
                }, { error ->
                    binding.progressLayout.visibility = View.GONE
                    // A host that can't be resolved gets the check-internet message. Any other
                    // failure, including an HTTP error from fetch, gets the generic one.
                    val message = if (error is UnknownHostException) R.string.error_check_internet_connection else R.string.data_loading_error
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                })
        )
    }

    /**
     * Blocking; it runs on the IO thread. Files are fetched one at a time, tray first, and the
     * first failure throws, ending the Single with an error.
     */
    private fun download(packDir: File): StickerPack {
        val client = OkHttpClient()
        fun fetch(url: String): File {
            // Named after the URL's last segment, so ".../p/01.webp" is saved as "01.webp".
            val file = File(packDir, url.substringAfterLast('/'))
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $url")
                // The whole body is read into memory, then written over any file of the same name.
                file.writeBytes(response.body()!!.bytes())
            }
            return file
        }
        val tray = fetch(pack.traySrc)
        val stickers = ArrayList<Sticker>()
        for (url in pack.stickers) {
            val file = fetch(url)
            // No emojis. The size is the file length in bytes.
            stickers.add(Sticker(file.name, ArrayList(), file.length()))
        }
        // The identifier is the slug, the key getRecommendPack uses in onCreate. totalSize sums
        // the stickers' sizes, counting a null size as 0.
        return StickerPack(
            identifier = pack.slug,
            name = pack.title,
            publisher = pack.publisher,
            trayImageFile = tray.name,
            stickers = stickers,
            imageDataVersion = "1",
            animatedStickerPack = pack.animated,
            totalSize = stickers.sumOf { it.size ?: 0 },
            lastModifiedTime = System.currentTimeMillis()
        )
    }

    private class StickerUrlAdapter(private val urls: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Fixed square cells from a dimension. The placeholder background shows until Glide's
            // image arrives.
            val size = parent.resources.getDimensionPixelSize(R.dimen.browse_preview_sticker_size)
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(size, size)
            image.setBackgroundResource(R.drawable.bg_browse_image_placeholder)
            // An anonymous holder is enough, since the only view is the ImageView itself.
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun getItemCount(): Int = urls.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            // Glide clears the previous request for a recycled image view before loading the new
            // URL.
            Glide.with(image).load(urls[position]).into(image)
        }
    }
}
