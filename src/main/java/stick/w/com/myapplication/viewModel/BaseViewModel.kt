package stick.w.com.myapplication.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import gd.a_2
import gd.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lazy, but onCleared touches it, so it is created on clearing even if never used.
     */
    val disposables by lazy { a_2() }

    val scope by lazy { CoroutineScope(Dispatchers.b()) }

    override fun onCleared() {
        super.onCleared()
        if (!disposables.f()) disposables.d()
        if (scope.isActive) scope.cancel()
    }

    fun addDisposable(disposable: b_2) {
        // Uses the same check as onCleared.
        if (!disposables.f()) disposables.b(disposable)
    }

}
