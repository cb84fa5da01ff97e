// Stand-in for a device: starts the app's launcher under Robolectric against the backend stand-in.
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bd.edu.seu.qms.student.AppTest
import org.junit.Test

/** Starts the app as a user would and prints where it lands and the texts that screen shows. */
class AppStart : AppTest() {

    @Test
    fun start() {
        // A session stored by an earlier sign-in, when asked for: -Dseu.start.signed_in=true
        if (System.getProperty("seu.start.signed_in") == "true") signIn()
        val screen = startApp()
        settle(2000)
        println("Landed on: ${screen.javaClass.simpleName}")
        texts(screen.window.decorView).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "[$it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
