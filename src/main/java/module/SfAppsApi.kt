/*
 * Fetches a pack by id through GET, emitting the full HTTP Response.
 */
package module

import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SfAppsApi {

    @GET("getsticker/{id}")
    fun getPack(@Path("id") id : String): Observable<Response<PackResponse>>

}
