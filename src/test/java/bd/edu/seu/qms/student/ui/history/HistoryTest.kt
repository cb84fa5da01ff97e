package bd.edu.seu.qms.student.ui.history

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import bd.edu.seu.qms.student.AppTest
import bd.edu.seu.qms.student.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Pages of past tokens with their events. */
class HistoryTest : AppTest() {

    private fun pastTokens(count: Int, session: String) = repeat(count) {
        post("tokens", """{"department_id":1}""", session)
        val id = backend.activeTokenId(STUDENT)
        backend.callNext(1, 1)
        backend.serve(id)
        backend.complete(id)
    }

    private fun historyTab(): AppCompatActivity {
        val main = startApp()
        main.openTab(R.id.nav_history)
        waitUntil { main.screen() is HistoryFragment }
        return main
    }

    private fun list(main: AppCompatActivity) = main.view<RecyclerView>(R.id.rvHistory)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun `a page shows each past token in local time and a tap expands its events`() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka"))
        val session = signIn()
        val before = Date()
        pastTokens(1, session)
        post("tokens", """{"department_id":1}""", session)
        post("tokens/${backend.activeTokenId(STUDENT)}/cancel", "{}", session)
        val main = historyTab()
        waitUntil { list(main).childCount == 2 }
        val time = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val shown = list(main).getChildAt(0).text(R.id.tvTime)
        TimeZone.setDefault(zone)
        assertTrue(shown, shown in setOf(time.format(before), time.format(Date())))
        val cancelled = list(main).getChildAt(0)
        assertEquals("CSE-002", cancelled.text(R.id.tvTokenNumber))
        assertEquals("Cancelled", cancelled.text(R.id.tvStatus))
        val completed = list(main).getChildAt(1)
        assertEquals("CSE-001", completed.text(R.id.tvTokenNumber))
        assertEquals("Computer Science & Engineering", completed.text(R.id.tvDeptName))
        assertEquals("Completed", completed.text(R.id.tvStatus))
        completed.performClick()
        waitUntil { list(main).getChildAt(1).findViewById<View>(R.id.layoutEvents).visibility == View.VISIBLE }
        val events = list(main).getChildAt(1).findViewById<LinearLayout>(R.id.layoutEvents)
        assertEquals(4, events.childCount)
        assertEquals(true, (events.getChildAt(3) as TextView).text.startsWith("• Completed"))
    }

    @Test
    fun `the next page loads at the end of the list and paging stops at the last page`() {
        pastTokens(11, signIn())
        val main = historyTab()
        waitUntil { list(main).adapter!!.itemCount == 10 }
        list(main).scrollToPosition(9)
        waitUntil { list(main).adapter!!.itemCount == 11 }
        list(main).scrollToPosition(10)
        settle()
        assertEquals(11, list(main).adapter!!.itemCount)
    }

    @Test
    fun `no past tokens shows the empty state`() {
        signIn()
        val main = historyTab()
        waitUntil { main.view<View>(R.id.layoutEmpty).visibility == View.VISIBLE }
        assertEquals(0, list(main).adapter!!.itemCount)
    }
}
