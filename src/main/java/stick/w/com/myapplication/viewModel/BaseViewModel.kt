/*
 * Gives subclasses a shared CompositeDisposable for Rx subscriptions and a main-thread coroutine
 * scope, both created lazily on first use and torn down together in onCleared.
 */
package stick.w.com.myapplication.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val disposables by lazy { CompositeDisposable() }

    val scope by lazy { CoroutineScope(Dispatchers.Main) }

    override fun onCleared() {
        super.onCleared()
        if (!disposables.isDisposed()) disposables.dispose()
        if (scope.isActive) scope.cancel()
    }

    /**
     * After clearing, the disposable is neither tracked nor disposed here.
     */
    fun addDisposable(disposable: Disposable) {
        if (!disposables.isDisposed()) disposables.add(disposable)
    }

}
