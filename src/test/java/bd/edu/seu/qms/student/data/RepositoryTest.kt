package bd.edu.seu.qms.student.data

import androidx.test.core.app.ApplicationProvider
import bd.edu.seu.qms.student.api.NetworkModule
import bd.edu.seu.qms.student.utils.NetworkResult
import bd.edu.seu.qms.student.utils.TokenManager
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Repository's rules, through the app's own Retrofit wiring against MockWebServer. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    private val server = MockWebServer()
    private lateinit var tokenManager: TokenManager
    private lateinit var repository: Repository

    private val userJson = """{"id":7,"name":"Nusrat Jahan","email":"nusrat@seu.edu.bd","role":"student"}"""

    @Before
    fun setUp() {
        server.start()
        System.setProperty("seu.api.base_url", server.url("/api/").toString())
        tokenManager = TokenManager(ApplicationProvider.getApplicationContext())
        val client = NetworkModule.provideOkHttpClient(tokenManager)
        val gson = NetworkModule.provideGson()
        repository = Repository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(client, gson)), tokenManager)
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("seu.api.base_url")
    }

    private fun respond(code: Int, body: String) =
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    @Test
    fun `login saves token and user, and falls back to getMe when the user is missing`() = runBlocking {
        respond(200, """{"token":"t1","user":$userJson}""")
        assertTrue(repository.login("nusrat@seu.edu.bd", "secret123") is NetworkResult.Success)
        assertEquals("t1", tokenManager.getToken())
        assertEquals("Nusrat Jahan", tokenManager.getUser()?.name)

        tokenManager.clearAll()
        respond(200, """{"token":"t2"}""")
        respond(200, """{"data":$userJson}""")
        assertTrue(repository.login("nusrat@seu.edu.bd", "secret123") is NetworkResult.Success)
        repeat(2) { server.takeRequest() }
        val me = server.takeRequest()
        assertEquals("/api/auth/me", me.path)
        assertEquals("Bearer t2", me.getHeader("Authorization"))
        assertEquals(7, tokenManager.getUser()?.id)
    }

    @Test
    fun `error responses carry the server's message`() = runBlocking {
        respond(422, """{"message":"The given data was invalid.","errors":{"email":["The email has already been taken."]}}""")
        assertEquals(NetworkResult.Error("The email has already been taken."),
            repository.register("A", "a@seu.edu.bd", "secret123", "secret123"))
        respond(401, """{"message":"Invalid credentials"}""")
        assertEquals(NetworkResult.Error("Invalid credentials"), repository.login("a@seu.edu.bd", "wrong"))
        respond(500, "oops")
        assertEquals(NetworkResult.Error("Something went wrong (500)"), repository.changePassword("a", "b", "b"))
        assertNull(tokenManager.getToken())
    }

    @Test
    fun `getMe maps 401 to Unauthorized and other failures to an error`() = runBlocking {
        respond(401, """{"message":"Unauthenticated."}""")
        assertEquals(NetworkResult.Unauthorized, repository.getMe())
        respond(500, "{}")
        assertEquals(NetworkResult.Error("Failed to load profile"), repository.getMe())
    }

    @Test
    fun `no connection becomes NoInternet and malformed JSON a format error`() = runBlocking {
        respond(200, """{"data":"not a list"}""")
        assertEquals(NetworkResult.Error("Response format error"), repository.getDepartments())
        server.shutdown()
        assertEquals(NetworkResult.NoInternet, repository.getDepartments())
    }

    @Test
    fun `ws config and version check fall back instead of failing`() = runBlocking {
        respond(500, "{}")
        val fallback = (repository.getWsConfig() as NetworkResult.Success).data
        assertEquals("https", fallback.scheme)
        respond(404, "{}")
        assertFalse((repository.checkVersion(1) as NetworkResult.Success).data.updateRequired)
        assertEquals("/api/app/version-check?current_version=1", server.run { takeRequest(); takeRequest().path })
        server.shutdown()
        assertEquals(fallback, (repository.getWsConfig() as NetworkResult.Success).data)
    }

    @Test
    fun `logout clears the session even when the call fails`() = runBlocking {
        tokenManager.saveToken("t1")
        server.shutdown()
        assertEquals(NetworkResult.Success(Unit), repository.logout())
        assertNull(tokenManager.getToken())
    }
}
