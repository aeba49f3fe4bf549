/*
 * Retrofit endpoint that fetches a pack as an Observable.
 */
package module

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

import retrofit2.Response

interface InternalApi {
    /**
     * The Response wrapper keeps the HTTP status and headers, so non-2xx replies arrive as items
     * rather than errors.
     */
    @GET("pack/{pack-slug}/{app-name}/{format}")
    fun getPack(
        @Header("X-Auth-Token") authToken: String,
        @Path("pack-slug") packSlug: String,
        @Path("app-name") appName: String,
        @Path("format") format: String
    ): Observable<Response<PackResponse>>

}
