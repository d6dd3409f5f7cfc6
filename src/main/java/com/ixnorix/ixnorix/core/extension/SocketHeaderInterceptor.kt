/*
 * An OkHttp interceptor that adds fixed platform and app_version headers to every request before
 * passing it down the chain.
 */
package com.ixnorix.ixnorix.core.extension

import okhttp3.Interceptor
import okhttp3.Response

class SocketHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.run {
            proceed(
                request().newBuilder()
                    .addHeader("platform", "A")
                    .addHeader("app_version", "5065")
                    .build()
            )
        }
}
