package com.uni.reeds.data.network

import com.uni.reeds.BuildConfig
import com.uni.reeds.data.DataHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object APIClient {

    /**
     * The server address; the system property "reeds.base.url" points runs at another server.
     */
    fun baseUrl(): String {
        val url = System.getProperty("reeds.base.url") ?: BuildConfig.BASE_URL
        return if (url.endsWith("/")) url else "$url/"
    }

    fun getClient(): Retrofit {
        // The login token travels on every request once the user has signed in.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = DataHolder.getInstance().userToken
            val request = if (token.isNullOrEmpty()) chain.request()
            else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
            chain.proceed(request)
        }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
