/*
 * Builds the Retrofit instance behind PigmyAPI from an OkHttp client and a lenient Gson converter.
 * The client adds auth, logs headers and sets timeouts.
 */
package com.dalbenia.pigmy.serverCommunication

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitFactory {

    /**
     * BASE_URL is read only when retrofitBuilderObject is built, so changing it affects later
     * builds but not instances already created.
     */
    var BASE_URL = "https://server.example/"

    /**
     * Nothing is cached: each access creates a new OkHttpClient and Retrofit.
     */
    val retrofitBuilderObject: Retrofit get() {

        val interceptor = HttpLoggingInterceptor()
        // Headers only, with the auth header masked, so credentials never reach the log
        interceptor.level = HttpLoggingInterceptor.Level.HEADERS
        interceptor.redactHeader("Authorization")
        // Interceptors run in the order added, so the logger sees the request after
        // BasicAuthInterceptor has changed it. A connection may take up to two minutes and a read
        // up to 60 seconds.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(BasicAuthInterceptor("<username>","<password>"))
            .addInterceptor(interceptor)
            .connectTimeout(2,TimeUnit.MINUTES)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

        // In lenient mode Gson accepts loosely formed JSON instead of failing.
        val gson = GsonBuilder()
            .setLenient()
            .create()
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

}
