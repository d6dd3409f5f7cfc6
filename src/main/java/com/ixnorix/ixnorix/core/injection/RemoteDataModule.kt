/*
 * Builds one Retrofit instance for the given base URL and creates the IxnoRixService API from it.
 * Every request passes through a body-logging interceptor and then one that adds the App-Version
 * and Platform headers. RxJava2 call adapters and Gson conversion handle the responses, and both
 * providers are singletons so the app shares one client.
 */
package com.ixnorix.ixnorix.core.injection

import android.os.Handler
import android.os.Looper
import com.ixnorix.ixnorix.core.networking.IxnoRixService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class RemoteDataModule(private val baseUrl: String) {

    @Provides
    @Singleton
    fun providePostsReaderApi(retrofit: Retrofit): IxnoRixService {
        val postsReaderApi = retrofit.create(IxnoRixService::class.java)

        return postsReaderApi
    }

    @Provides
    @Singleton
    fun provideRetrofit(): Retrofit {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BODY logs full request and response bodies, headers included.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)

        val okhttpClient = OkHttpClient.Builder().apply {
            addInterceptor(httpLoggingInterceptor)
            // Interceptors run in the order added, so the logger sees each request before these
            // two headers are set and does not show them.
            addInterceptor { chain ->
                var request = chain.request()
                val requestBuilder = request.newBuilder()
                // header() replaces any earlier value with the same name. Passing the request's
                // own method and body keeps both unchanged.
                request = requestBuilder
                    .header("App-Version", "5065")
                    .header("Platform", "A")
                    .method(request.method(), request.body())
                    .build()
                chain.proceed(request)
            }
        }.build()

        // Retrofit rejects a base URL whose path does not end in "/", so the URL given to the
        // module must end with one.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okhttpClient)
            // Callbacks on the main thread, as Retrofit gives them on Android, also where the VM is not Dalvik.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
