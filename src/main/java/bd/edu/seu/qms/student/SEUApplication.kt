/*
 * Application class that enables Hilt dependency injection across the app.
 */
package bd.edu.seu.qms.student

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class SEUApplication : Hilt_SEUApplication()
