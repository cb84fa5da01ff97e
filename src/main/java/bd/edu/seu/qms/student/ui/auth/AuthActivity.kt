package bd.edu.seu.qms.student.ui.auth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import bd.edu.seu.qms.student.R
import dagger.hilt.android.AndroidEntryPoint

/** Hosts the nav_auth screens: sign in, register, forgot and reset password, sharing one AuthViewModel. */
@AndroidEntryPoint(AppCompatActivity::class)
class AuthActivity : Hilt_AuthActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragments share AuthViewModel through activityViewModels, so its results live as
        // long as this activity.
        setContentView(R.layout.activity_auth)
    }
}
