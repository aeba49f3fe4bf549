/*
 * Shows the sticker browsing screen, with a category list above a list of sticker packs. onCreate
 * inflates the layout, gets the StickerViewModel, wires the toolbar and both adapters, registers
 * the LiveData observers, and only then asks the view model for categories. A category click goes
 * to selectCategory, and the view model answers through packsLiveData. A pack click opens
 * StickerPackPreviewActivity with that pack.
 */
package stick.w.com.myapplication.activity

import adapters.CategoryAdapter
import adapters.PackAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.wstick.hk.R
import databinding.BrowseStickersBinding
import stick.w.com.myapplication.viewModel.StickerViewModel

class BrowseStickersActivity : BaseActivity() {

    /**
     * Both lateinit fields are set at the start of onCreate, before any setup method reads them.
     */
    private lateinit var binding: BrowseStickersBinding
    private lateinit var viewModel: StickerViewModel
    /**
     * The adapters exist from construction, so setupRecyclerViews can attach click handlers before
     * the lists get any items.
     */
    private val categoryAdapter = CategoryAdapter()
    private val packAdapter = PackAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BrowseStickersBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        // Scoped to this activity, so the same view model and its loaded data are returned after a
        // configuration change.
        viewModel = ViewModelProvider(this)[StickerViewModel::class.java]

        setupToolbar()
        setupRecyclerViews()
        observeViewModel()

        viewModel.loadCategories()
    }

    private fun setupToolbar() {
        binding.toolbar.tvToolbarTitle.apply {
            visibility = View.VISIBLE
            text = getString(R.string.title_browse_stickers)
        }
        binding.toolbar.ivToolbarBack.apply {
            visibility = View.VISIBLE
            // The toolbar's back arrow leaves the screen through goBack, as the system back action
            // would.
            setOnClickListener { handleBackClick(it) }
        }
    }

    private fun handleBackClick(v: View) {
        goBack()
    }

    private fun setupRecyclerViews() {
        categoryAdapter.setOnCategoryClick { category ->
            viewModel.selectCategory(category)
        }

        packAdapter.setOnPackClick { pack ->
            val intent = Intent(this, StickerPackPreviewActivity::class.java)
            // The pack travels as an extra, so its type must fit a putExtra overload, and the
            // preview reads it under this exact key.
            intent.putExtra("key_extra_item_browse_sticker_pack", pack)
            this.startActivity(intent)
        }

        binding.rvCategories.adapter = categoryAdapter
        binding.rvStickerPacks.adapter = packAdapter
    }

    private fun observeViewModel() {
        // Null or empty category lists are ignored, so the adapter keeps showing its previous
        // items. A category's pack list is shown even when empty, so no other category's packs stay.
        viewModel.categoriesLiveData.observe(this) { categories ->
            categories?.let { if (it.isNotEmpty()) categoryAdapter.setItems(it) }
        }

        viewModel.packsLiveData.observe(this) { packs ->
            packs?.let { packAdapter.setItems(it) }
        }

        // Any true value shows the full progress overlay, and false removes it from layout.
        viewModel.loadingLiveData.observe(this) { isLoading ->
            binding.clProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // Each message emission becomes one short toast.
        viewModel.messageLiveData.observe(this) { msg ->
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }

        // The event's value is not used: each emission scrolls the pack list back to its first
        // item.
        viewModel.navigationEvent.observe(this) {
            binding.rvStickerPacks.scrollToPosition(0)
        }
    }
}
