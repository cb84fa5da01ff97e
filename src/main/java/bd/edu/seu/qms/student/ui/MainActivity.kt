/*
 * Inflates the main layout and hands the navigation host's controller to the bottom navigation
 * bar, so tapping an item navigates to the destination with the same id and the highlighted item
 * follows the current destination.
 */
package bd.edu.seu.qms.student.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import bd.edu.seu.qms.student.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint

/** The signed-in shell: home, queue, history and profile tabs under the bottom navigation. */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Looked up after setContentView, which creates the host fragment from the layout.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        findViewById<BottomNavigationView>(R.id.bottomNav).setupWithNavController(navHost.navController)
    }
}
