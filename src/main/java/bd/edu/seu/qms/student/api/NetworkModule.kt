/*
 * Hilt module that builds the network stack once per app: an OkHttpClient with a header
 * interceptor, a Gson, a Retrofit that combines both at BASE_URL, and the ApiService created from
 * that Retrofit. Each provider takes the previous one's result, so all API calls share the same
 * client and session header.
 */
package bd.edu.seu.qms.student.api

import bd.edu.seu.qms.student.utils.TokenManager
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The REST base URL, ending in /api/; the system property seu.api.base_url points it elsewhere. */
val BASE_URL: String get() = System.getProperty("seu.api.base_url") ?: "https://queue-api.example/api/"

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(tokenManager: TokenManager): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder().header("Accept", "application/json")
            // The token is read on every request, so a new or cleared session applies to the next
            // call; with no token, no Authorization header is sent.
            tokenManager.getToken()?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }
        .build()

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
