/*
 * Drives the sticker browser: categories load, the first is selected and its packs are fetched,
 * and later selections reload packs for the chosen category. Repository calls run on the io
 * scheduler and deliver on the main thread, where the list LiveData are set directly while loading
 * and message events are posted. Each successful pack load ends by firing navigationEvent, and
 * errors reported to the subscribers pass through onError, which also clears the loading flag.
 */
package stick.w.com.myapplication.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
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

    /**
     * An UnknownHostException, as raised when the host cannot be resolved, always gives the
     * check-internet message; any other error shows its own message, or data_loading_error when it
     * has none.
     */
    private fun onError(throwable: Throwable) {
        var errorMessage = throwable.message ?: getApplication<MyApplication>().getString(R.string.data_loading_error)
        if (throwable is UnknownHostException) {
            errorMessage = getApplication<MyApplication>().getString(R.string.error_check_internet_connection)
        }
        loadingLiveData.postValue(false)
        messageLiveData.postValue(errorMessage)
    }

    fun loadCategories() {
        loadingLiveData.postValue(true)
        addDisposable(
            repository.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isNullOrEmpty()) {
                        throw RuntimeException(getApplication<MyApplication>().getString(R.string.data_loading_error))
                    }
                    // Select the first category on the first load
                    if (categoriesLiveData.value.isNullOrEmpty()) {
                        // The check above reads the previous value, since the new list is
                        // published only at the end, so only the first non-empty result selects an
                        // item and triggers a pack load.
                        it[0].isSelected = true
                        loadStickerPacksFor(it[0])
                    } else {
                        // No pack load follows to end the loading state.
                        loadingLiveData.postValue(false)
                    }
                    categoriesLiveData.setValue(it)
                },
                    { onError(it) }
                )
        )
    }

    fun loadStickerPacksFor(category: ItemCategory) {
        loadingLiveData.postValue(true)
        addDisposable(
            repository.loadStickerPacks(category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingLiveData.postValue(false)
                    packsLiveData.setValue(it)
                    navigationEvent.call()
                },
                    { onError(it) }
                )
        )
    }

    /**
     * Flips isSelected in place on the current list's items and republishes that same list so
     * observers refresh, then loads packs; nothing happens while the value is null.
     */
    fun selectCategory(category: ItemCategory) {
        categoriesLiveData.value?.apply {
            forEach { it.isSelected = it.id == category.id }
            categoriesLiveData.setValue(this)
            loadStickerPacksFor(category)
        }
    }

}
