/*
 * Keeps one current Config in memory, backed by a JSON string in private SharedPreferences and
 * refreshed from a server endpoint via Retrofit. init must run first: it opens the preferences and
 * loads the stored copy. sync then fetches asynchronously and, on a non-null body, persists it and
 * reloads it into memory. get returns whatever was loaded last.
 */
package com.cydevan.android.radiowave.common

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

object ConfigManager {
    private const val TAG = "ConfigManager"
    /**
     * Set only by init; loadFromLocal, saveToLocal and a successful sync throw if it is still
     * uninitialized.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private const val USER_DEFAULT_KEY = "CONFIG"
    interface ConfigService {
        @GET("/api/radiowave/config")
        fun getConfig(): Call<Config>
    }

    /**
     * Read once, when the object is first touched, so the property must be set before that.
     */
    private val BASE_URL: String = System.getProperty("radiowave.server") ?: "https://app-vendor.example"

    /**
     * Stays the all-defaults Config until init or a successful sync replaces it.
     */
    internal var config = Config()
    private val configService = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ConfigService::class.java)

    fun init(context: Context) {
        L.i(TAG, "init")
        sharedPreferences = context.getSharedPreferences(USER_DEFAULT_KEY, Context.MODE_PRIVATE)
        config = loadFromLocal()
    }

    fun get(): Config {
        return config
    }

    internal fun loadFromLocal(): Config {
        // The preferences file name and the key are the same string.
        val configJson = sharedPreferences.getString(USER_DEFAULT_KEY, null)
        // A missing entry falls back to defaults rather than failing.
        return if (configJson == null) {
            Config()
        } else {
            Gson().fromJson(configJson, Config::class.java)
        }
    }

    internal fun saveToLocal(config: Config) {
        sharedPreferences.edit().apply {
            putString(USER_DEFAULT_KEY, Gson().toJson(config))
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // loadFromLocal that follows sees the new value.
            apply()
        }
    }

    fun sync() {
        L.d(TAG, "sync")
        configService.getConfig()
            .enqueue(object : Callback<Config> {
                override fun onResponse(call: Call<Config>, response: Response<Config>) {
                    L.d(TAG, "sync onResponse")
                    // The body is null for non-2xx responses, which leave the current config
                    // unchanged.
                    val config = response.body()
                    if (config != null) {
                        saveToLocal(config)
                        // Reloading from storage instead of using the response keeps memory and
                        // disk identical.
                        this@ConfigManager.config = loadFromLocal()
                    }
                }

                // Network or parsing errors are only logged; the previous config stays in place.
                override fun onFailure(call: Call<Config>, t: Throwable) {
                    L.e(TAG, "sync onFailure ${t.message}")
                    t.printStackTrace()
                }
            })
    }
}
