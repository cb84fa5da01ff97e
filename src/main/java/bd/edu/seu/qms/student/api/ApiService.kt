/*
 * Retrofit turns this interface into HTTP calls against BASE_URL from NetworkModule, whose client
 * adds an Accept header and, whenever TokenManager holds a token, a Bearer Authorization header to
 * every request, so no method here takes a token parameter. Each call is a suspend function
 * returning Response, so an HTTP error status comes back as a non-successful Response with a null
 * body rather than as an exception, while network failures still throw. Paths have no leading
 * slash, so they resolve under the base URL's /api/ segment: "auth/login" becomes
 * ".../api/auth/login".
 */
package bd.edu.seu.qms.student.api

import bd.edu.seu.qms.student.data.ApiResponse
import bd.edu.seu.qms.student.data.AuthConfig
import bd.edu.seu.qms.student.data.AuthResponse
import bd.edu.seu.qms.student.data.ChangePasswordRequest
import bd.edu.seu.qms.student.data.Department
import bd.edu.seu.qms.student.data.FcmResponse
import bd.edu.seu.qms.student.data.FcmTokenRequest
import bd.edu.seu.qms.student.data.ForgotPasswordRequest
import bd.edu.seu.qms.student.data.GenerateTokenRequest
import bd.edu.seu.qms.student.data.GoogleLoginRequest
import bd.edu.seu.qms.student.data.HistoryToken
import bd.edu.seu.qms.student.data.LoginRequest
import bd.edu.seu.qms.student.data.MessageResponse
import bd.edu.seu.qms.student.data.PaginatedResponse
import bd.edu.seu.qms.student.data.PushToggleRequest
import bd.edu.seu.qms.student.data.RegisterRequest
import bd.edu.seu.qms.student.data.RegisterResponse
import bd.edu.seu.qms.student.data.ResendCodeRequest
import bd.edu.seu.qms.student.data.ResetPasswordRequest
import bd.edu.seu.qms.student.data.TokenResponse
import bd.edu.seu.qms.student.data.TokenStatusResponse
import bd.edu.seu.qms.student.data.UpdateProfileRequest
import bd.edu.seu.qms.student.data.UpdateProfileResponse
import bd.edu.seu.qms.student.data.User
import bd.edu.seu.qms.student.data.VerifyEmailRequest
import bd.edu.seu.qms.student.data.VersionCheckResponse
import bd.edu.seu.qms.student.data.WsConfig
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The student REST API, relative to the base URL ending in /api/. */
interface ApiService {

    /**
     * The token in the returned AuthResponse is what later requests need; the interceptor sends
     * whatever TokenManager.getToken returns.
     */
    @POST("auth/login")
    suspend fun login(@Body body: LoginRequest): Response<AuthResponse>

    /**
     * Takes no parameters; the request's only credential is the Authorization header that the
     * client adds.
     */
    @GET("auth/me")
    suspend fun getMe(): Response<ApiResponse<User>>

    @GET("auth/config")
    suspend fun getAuthConfig(): Response<AuthConfig>

    @POST("auth/google")
    suspend fun googleLogin(@Body body: GoogleLoginRequest): Response<AuthResponse>

    @POST("auth/register")
    suspend fun register(@Body body: RegisterRequest): Response<RegisterResponse>

    @POST("auth/verify-email")
    suspend fun verifyEmail(@Body body: VerifyEmailRequest): Response<AuthResponse>

    @POST("auth/forgot-password")
    suspend fun forgotPassword(@Body body: ForgotPasswordRequest): Response<MessageResponse>

    @POST("auth/reset-password")
    suspend fun resetPassword(@Body body: ResetPasswordRequest): Response<MessageResponse>

    @POST("auth/resend-code")
    suspend fun resendCode(@Body body: ResendCodeRequest): Response<MessageResponse>

    /**
     * Sends a POST with no body and, like getMe, relies on the client's Authorization header.
     */
    @POST("auth/logout")
    suspend fun logout(): Response<MessageResponse>

    @PUT("auth/profile")
    suspend fun updateProfile(@Body body: UpdateProfileRequest): Response<UpdateProfileResponse>

    @POST("auth/change-password")
    suspend fun changePassword(@Body body: ChangePasswordRequest): Response<MessageResponse>

    @GET("departments")
    suspend fun getDepartments(): Response<ApiResponse<List<Department>>>

    /**
     * The id fills {id} in the path, so id 7 requests departments/7/queue; the answer is a single
     * Department, not the list that getDepartments returns.
     */
    @GET("departments/{id}/queue")
    suspend fun getDepartmentQueue(@Path("id") id: Int): Response<ApiResponse<Department>>

    @GET("tokens/active")
    suspend fun getActiveToken(): Response<ApiResponse<TokenResponse>>

    @POST("tokens")
    suspend fun generateToken(@Body body: GenerateTokenRequest): Response<ApiResponse<TokenResponse>>

    /**
     * Uses the same path substitution for a token: id 42 becomes tokens/42/status.
     */
    @GET("tokens/{id}/status")
    suspend fun getTokenStatus(@Path("id") id: Int): Response<ApiResponse<TokenStatusResponse>>

    @POST("tokens/{id}/cancel")
    suspend fun cancelToken(@Path("id") id: Int): Response<MessageResponse>

    /**
     * page is sent as a query parameter, so page 2 requests tokens/history?page=2; results come
     * back in PaginatedResponse pages.
     */
    @GET("tokens/history")
    suspend fun getTokenHistory(@Query("page") page: Int): Response<PaginatedResponse<HistoryToken>>

    @POST("notifications/fcm-token")
    suspend fun registerFcmToken(@Body body: FcmTokenRequest): Response<FcmResponse>

    @POST("notifications/toggle")
    suspend fun togglePushNotifications(@Body body: PushToggleRequest): Response<FcmResponse>

    @GET("config/websocket")
    suspend fun getWsConfig(): Response<WsConfig>

    /**
     * The installed version number is sent as current_version, so 12 gives
     * app/version-check?current_version=12.
     */
    @GET("app/version-check")
    suspend fun checkVersion(@Query("current_version") currentVersion: Int): Response<VersionCheckResponse>
}
