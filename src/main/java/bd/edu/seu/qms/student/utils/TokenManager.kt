package bd.edu.seu.qms.student.utils

import android.content.Context
import bd.edu.seu.qms.student.data.User
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Keeps the session token and the signed-in user across restarts. */
@Singleton
class TokenManager @Inject constructor(@ApplicationContext context: Context) {

    private val prefs = context.getSharedPreferences("seu_session", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun saveToken(token: String) = prefs.edit().putString(KEY_TOKEN, token).apply()

    fun getToken(): String? = prefs.getString(KEY_TOKEN, null)

    fun saveUser(user: User) = prefs.edit().putString(KEY_USER, gson.toJson(user)).apply()

    fun getUser(): User? = prefs.getString(KEY_USER, null)?.let { gson.fromJson(it, User::class.java) }

    fun clearAll() = prefs.edit().clear().apply()

    private companion object {
        const val KEY_TOKEN = "token"
        const val KEY_USER  = "user"
    }
}
