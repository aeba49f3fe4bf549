/*
 * Claims only Observable return types and wraps the next adapter, so each call adapts as before
 * and then switches to the scheduler.
 */
package module

import io.reactivex.Observable
import io.reactivex.Scheduler

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

// Wraps the next Observable call adapter so that results are delivered on the given scheduler.
class ObserveOnCallAdapterFactory(private val scheduler: Scheduler) : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null makes Retrofit try the next factory.
        if(CallAdapter.Factory.getRawType(returnType) != Observable::class.java) {
            return null
        }
        // Another Observable-capable factory must be registered after this one, or Retrofit throws
        // here.
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Observable<*>>
        return object: CallAdapter<Any, Any> {
            override fun adapt(call: Call<Any>): Any {
                return delegate.adapt(call).observeOn(scheduler)
            }
            // Passes the body type through, so conversion is unchanged.
            override fun responseType(): Type {
                return delegate.responseType()
            }

        }
    }
}
