package stick.w.com.myapplication.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.wstick.hk.R
import java.net.UnknownHostException
import model.ItemBrowseStickerPack
import model.ItemCategory
import stick.wstick.com.myapplication.MyApplication
import stick.sticker.com.myapplication.repository.StickerRepository
import stick.sticker.com.myapplication.repository.StickerRepositoryImpl
import utils.SingleLiveEvent

class StickerViewModel(application: Application) : BaseViewModel(application) {
    private val repository: StickerRepository = StickerRepositoryImpl(application)

    val categoriesLiveData = MutableLiveData<List<ItemCategory>>(emptyList())
    val packsLiveData = MutableLiveData<List<ItemBrowseStickerPack>>(emptyList())

    val loadingLiveData = SingleLiveEvent<Boolean>()
    val messageLiveData = SingleLiveEvent<String>()
    val navigationEvent = SingleLiveEvent<Unit?>()

    private fun onError(throwable: Throwable) {
        // Prefers the throwable's own message and uses the generic text only when that is null.
        var errorMessage = throwable.message ?: getApplication<MyApplication>().getString(R.string.data_loading_error)
        if (throwable is UnknownHostException) {
            errorMessage = getApplication<MyApplication>().getString(R.string.error_check_internet_connection)
        }
        // Every failure ends the loading state.
        loadingLiveData.l(false)
        messageLiveData.l(errorMessage)
    }

    fun loadCategories() {
        loadingLiveData.l(true)
        addDisposable(
            repository.getCategories()
                .f(qd.a_2.a())
                .c(fd.a_2.a())
                .d({
                    // An empty list is treated as a failure rather than published.
                    if (it.isNullOrEmpty()) {
                        throw RuntimeException(getApplication<MyApplication>().getString(R.string.data_loading_error))
                    }
                    // Select the first category on the first load
                    if (categoriesLiveData.value.isNullOrEmpty()) {
                        // On later loads the new list is published without any selection being set
                        // here.
                        it[0].setSelected(true)
                        // Starts the pack request before the categories are published.
                        loadStickerPacksFor(it[0])
                    }
                    categoriesLiveData.n(it)
                },
                    { onError(it) }
                )
        )
    }

    fun loadStickerPacksFor(category: ItemCategory) {
        loadingLiveData.l(true)
        addDisposable(
            repository.loadStickerPacks(category)
                .f(qd.a_2.a())
                .c(fd.a_2.a())
                .d({
                    loadingLiveData.l(false)
                    packsLiveData.n(it)
                    // Fires after every successful pack load, including reloads from
                    // selectCategory.
                    navigationEvent.call()
                },
                    { onError(it) }
                )
        )
    }

    fun selectCategory(category: ItemCategory) {
        categoriesLiveData.value?.apply {
            // Changes the current list in place and republishes the same instance. With unique ids
            // exactly one entry ends up selected.
            forEach { it.setSelected(it.id == category.id) }
            categoriesLiveData.n(this)
            loadStickerPacksFor(category)
        }
    }

}
