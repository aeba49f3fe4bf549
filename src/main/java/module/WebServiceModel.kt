/*
 * Builds two Retrofit clients for two backends and offers one pack lookup for each: getPack goes
 * through the first, getStickerPack through the second. Both clients are created lazily on first
 * use, share one cookie jar, parse JSON with Gson and subscribe their calls on the io scheduler.
 */
package module

import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import utils.HttpClientFactory
import utils.NativeKey
import utils.PersistentCookieJar

object WebServiceModel {
    /**
     * One jar serves both HTTP clients, so cookies kept from either backend end up in the same
     * store.
     */
    internal val cookieJar = PersistentCookieJar(SetCookieCache())

    private val internalApi by lazy {
        // A system property can override the base URL, but it must be set before first use because
        // the lazy client reads it only once; call adapter factories are tried in the order they
        // are added.
        Retrofit.Builder()
                .baseUrl(System.getProperty("webservice.internal_base_url", "https://api.backend-one.example/v1/app/"))
                .addCallAdapterFactory(ObserveOnCallAdapterFactory(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(HttpClientFactory.create(cookieJar))
                .build().create(InternalApi::class.java)
    }

    private val sfAppsApi by lazy {
        Retrofit.Builder()
                .baseUrl(System.getProperty("webservice.sfapps_base_url", "https://www.backend-two.example/api/"))
                .addCallAdapterFactory(ObserveOnCallAdapterFactory(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(HttpClientFactory.create(cookieJar))
                .build().create(SfAppsApi::class.java)
    }

    fun getPack(packName: String): Observable<Response<PackResponse>> {
        // A new NativeKey is created for each of the three values passed.
        return internalApi.getPack(
                NativeKey().token,
                packName,
                NativeKey().packName,
                NativeKey().format)
    }

    fun getStickerPack(packName: String): Observable<Response<PackResponse>> {
        return sfAppsApi.getPack(packName)
    }
}
