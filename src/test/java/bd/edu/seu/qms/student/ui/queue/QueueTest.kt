/*
 * Exercises the department list and the detail sheet that takes a token. queueTab signs in and
 * opens the tab. rows turns each laid-out row into its code and status text. openSheet taps the
 * row with a given code and waits until the sheet tagged DepartmentDetail shows its counters.
 * Tests search and filter, take or are refused a token, and stop and restart the backend to check
 * the offline banner and retry.
 */
package bd.edu.seu.qms.student.ui.queue

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bd.edu.seu.qms.student.AppTest
import bd.edu.seu.qms.student.R
import bd.edu.seu.qms.student.ui.home.HomeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The department list and taking a token through the detail sheet. */
@Config(qualifiers = "h1200dp")
class QueueTest : AppTest() {

    private fun queueTab(): AppCompatActivity {
        signIn()
        val main = startApp()
        main.openTab(R.id.nav_queue)
        waitUntil { main.screen() is QueueFragment && rows(main).isNotEmpty() }
        return main
    }

    /**
     * Only laid-out children are read, so the tall h1200dp screen set on the class keeps all four
     * departments attached; a row with code CSE and status Open reads "CSE Open".
     */
    private fun rows(main: AppCompatActivity): List<String> {
        val list = main.view<RecyclerView>(R.id.rvDepartments)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            row.findViewById<TextView>(R.id.tvDeptCode).text.toString() + " " +
                row.findViewById<TextView>(R.id.tvStatus).text
        }
    }

    private fun openSheet(main: AppCompatActivity, code: String): DepartmentDetailBottomSheet {
        // first throws if no laid-out row has the code.
        val list = main.view<RecyclerView>(R.id.rvDepartments)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvDeptCode).text == code }.performClick()
        val queue = main.screen() as QueueFragment
        // Non-empty counter text shows the sheet has loaded the department before the test reads
        // its views.
        waitUntil { (queue.childFragmentManager.findFragmentByTag("DepartmentDetail") as? DepartmentDetailBottomSheet)?.view?.findViewById<TextView>(R.id.tvCounters)?.text?.isNotEmpty() == true }
        return queue.childFragmentManager.findFragmentByTag("DepartmentDetail") as DepartmentDetailBottomSheet
    }

    private fun DepartmentDetailBottomSheet.button() = requireView().findViewById<Button>(R.id.btnGetToken)

    @Test
    fun `rows, search and chips`() {
        val main = queueTab()
        assertEquals(listOf("CSE Open", "ACC Open", "REG No Counters", "LIB Closed"), rows(main))
        // The expected row shows the search matching department names regardless of case:
        // "accounts" keeps only ACC.
        main.view<EditText>(R.id.etSearch).setText("accounts")
        waitUntil { rows(main) == listOf("ACC Open") }
        main.view<EditText>(R.id.etSearch).setText("zzz")
        waitUntil { main.view<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        main.view<EditText>(R.id.etSearch).setText("")
        main.view<View>(R.id.chipClosed).performClick()
        waitUntil { rows(main) == listOf("LIB Closed") }
    }

    @Test
    fun `taking a token pops it in and goes to the home tab`() {
        val main = queueTab()
        val sheet = openSheet(main, "CSE")
        assertTrue(sheet.button().isEnabled)
        sheet.button().performClick()
        waitUntil { sheet.view?.findViewById<TextView>(R.id.tvGeneratedToken)?.text == "CSE-001" }
        waitUntil { main.screen() is HomeFragment }
        assertEquals("Token generated! Track it on your home screen.", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.nav_home, main.view<BottomNavigationView>(R.id.bottomNav).selectedItemId)
    }

    @Test
    fun `the button stays off with no open counter or an active token`() {
        val main = queueTab()
        val closed = openSheet(main, "REG")
        assertEquals(View.VISIBLE, closed.requireView().findViewById<View>(R.id.cardNoCounters).visibility)
        assertFalse(closed.button().isEnabled)
        // Rerunning the active-token check on the sheet's QueueViewModel must not enable a
        // department with no counters.
        ViewModelProvider(closed)[QueueViewModel::class.java].checkActiveToken()
        settle()
        assertFalse(closed.button().isEnabled)
        closed.dismiss()
        waitUntil { main.screen().childFragmentManager.findFragmentByTag("DepartmentDetail") == null }
        // A token taken in another department makes the open CSE sheet warn and keep its button
        // off.
        post("tokens", """{"department_id":2}""", signIn())
        val open = openSheet(main, "CSE")
        waitUntil { open.requireView().findViewById<View>(R.id.tvTokenWarning).visibility == View.VISIBLE }
        assertFalse(open.button().isEnabled)
    }

    @Test
    fun `a refused token shows the server's message and turns the button back on`() {
        val main = queueTab()
        val sheet = openSheet(main, "CSE")
        // The token is taken after the sheet opened with its button on, so the click reaches the
        // server and is refused there.
        post("tokens", """{"department_id":2}""", signIn())
        sheet.button().performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "You already have an active token" }
        assertTrue(sheet.button().isEnabled)
    }

    @Test
    fun `an offline refresh keeps the list under the banner, and retry reloads it`() {
        val main = queueTab()
        // Kept so the backend can come back on the port the app already uses.
        val port = backend.httpPort()
        backend.stop()
        val swipe = main.view<SwipeRefreshLayout>(R.id.swipeRefresh)
        // setRefreshing does not call the refresh listener, so the private mListener field is read
        // by reflection and onRefresh is called as a swipe would.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil(20) { main.findViewById<View>(R.id.btnRetry) != null }
        // The retry button shows while the four loaded rows stay visible under it.
        assertEquals(View.VISIBLE, main.view<View>(R.id.rvDepartments).visibility)
        assertEquals(4, rows(main).size)
        // Reopening the tab while offline must bring the retry state back.
        main.openTab(R.id.nav_home)
        main.openTab(R.id.nav_queue)
        waitUntil(20) { main.findViewById<View>(R.id.btnRetry) != null }
        startBackend(port)
        signIn()
        main.view<View>(R.id.btnRetry).performClick()
        waitUntil { main.findViewById<View>(R.id.btnRetry) == null && rows(main).size == 4 }
    }
}
