package tasks

import com.lanlevio.document.reader.my.pdf.main.SearchFragment

/** Posted work by code: 0 reloads the search results after the text was cleared. */
class RefreshRunnable(private val target: Any, private val code: Int) : Runnable {
    override fun run() {
        when (code) {
            0 -> (target as SearchFragment).refreshData()
        }
    }
}
