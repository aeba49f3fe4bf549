/*
 * Fetches a pack through WebServiceModel and publishes it in packLiveData, which both loaders
 * share, so whichever request completes later overwrites what observers see. Subscriptions are
 * held in the inherited disposables and end when the view model is cleared.
 */
package stick.w.com.myapplication.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import module.AppConfigResponse
import module.PackResponse
import module.WebServiceModel

class PackViewModel(application: Application) : BaseViewModel(application) {

    private val configLiveData = MutableLiveData<AppConfigResponse>()

    val packLiveData = MutableLiveData<PackResponse>()

    /**
     * Publishes the body whether or not the response succeeded, and null when the request fails,
     * so observers must allow for a null body.
     */
    fun loadPack(pack: String) {
        val observable = WebServiceModel.getPack(pack)
        // Added directly rather than through addDisposable, so once the view model is cleared,
        // RxJava's CompositeDisposable disposes the new subscription at once.
        disposables.add(
            observable.subscribe({
                if(it.isSuccessful){
                    packLiveData.setValue(it.body())
                }else{
                    packLiveData.setValue(it.body())
                }

            }, {
                "loadPack:${it.message}"
                packLiveData.setValue(null)
            }))

    }

    /**
     * Calls getStickerPack instead of getPack but handles the result identically, including a null
     * body and null on failure.
     */
    fun loadStickerPack(pack: String) {
        val observable = WebServiceModel.getStickerPack(pack)
        disposables.add(
            observable.subscribe({
                if(it.isSuccessful){
                    packLiveData.setValue(it.body())
                }else{
                    packLiveData.setValue(it.body())
                }

            }, {
                "loadStickerPack:${it.message}"
                packLiveData.setValue(null)
            }))

    }
}
