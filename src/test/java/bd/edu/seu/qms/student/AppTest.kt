package bd.edu.seu.qms.student

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendStub
import bd.edu.seu.qms.student.data.User
import bd.edu.seu.qms.student.ui.auth.SplashActivity
import bd.edu.seu.qms.student.utils.TokenManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.nio.file.Paths
import java.time.Duration
import java.util.Properties
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the app from its launcher against the backend stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    protected lateinit var backend: BackendStub
    protected val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Settings a test class changes before the stand-in starts. */
    protected open fun settings(settings: Properties) {}

    @Before
    fun startBackend() = startBackend(0)

    /** Starts the stand-in afresh on [port], 0 for any free one. */
    protected fun startBackend(port: Int) {
        val settings = BackendStub.loadSettings(Paths.get("stubs/backend/backend.properties"))
        settings["http.port"] = port.toString()
        settings["ws.port"] = "0"
        settings(settings)
        backend = BackendStub.start(settings)
        System.setProperty("seu.api.base_url", backend.baseUrl())
    }

    @After
    fun stopBackend() = backend.stop()

    /** Runs the main looper, its clock moving on, until [done] holds. */
    protected fun waitUntil(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Lets the app run for a while when a test expects nothing more to happen. */
    protected fun settle(millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        waitUntil { System.currentTimeMillis() > end }
    }

    protected fun post(path: String, json: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(backend.baseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .build()
        return OkHttpClient().newCall(request).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    }

    /** Stores a session of the seeded student, as a sign-in would. */
    protected fun signIn(email: String = STUDENT, password: String = PASSWORD): String {
        val body = post("auth/login", """{"email":"$email","password":"$password"}""")
        val token = body["token"].asString
        TokenManager(context).apply {
            saveToken(token)
            saveUser(Gson().fromJson(body["user"], User::class.java))
        }
        return token
    }

    /** Starts the launcher and follows it to the screen it opens. */
    protected fun startApp(): AppCompatActivity =
        follow(Robolectric.buildActivity(SplashActivity::class.java).setup().get())

    protected fun follow(from: Activity): AppCompatActivity {
        var next: Intent? = null
        waitUntil { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        @Suppress("UNCHECKED_CAST")
        val target = Class.forName(next!!.component!!.className) as Class<AppCompatActivity>
        return Robolectric.buildActivity(target, next).setup().get()
    }

    /** The fragment the activity's navigation host shows. */
    protected fun AppCompatActivity.screen(host: Int = R.id.nav_host_fragment): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = supportFragmentManager.findFragmentById(host) as NavHostFragment
        return navHost.childFragmentManager.primaryNavigationFragment!!
    }

    /** Taps a bottom navigation tab and lets the switch finish. */
    protected fun AppCompatActivity.openTab(id: Int) {
        view<BottomNavigationView>(R.id.bottomNav).selectedItemId = id
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun <T : View> Activity.view(id: Int): T = findViewById(id)

    companion object {
        const val STUDENT = "student@seu.edu.bd"
        const val PASSWORD = "password123"
    }
}
