/*
 * Click listener for the home screen. For code 2 it opens the host activity's navigation drawer
 * from the start edge.
 */
package action

import android.view.View
import androidx.core.view.GravityCompat
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity
import com.lanlevio.document.reader.my.pdf.main.HomeFragment

/** code 2: the home sidebar icon opens the drawer. */
class FragmentClickAction(val fragment: HomeFragment, val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any other code does nothing, as does a host that is not MainMyPDFActivity or has no
        // drawer.
        if (code == 2) {
            (fragment.activity as? MainMyPDFActivity)?.drawerLayout?.openDrawer(GravityCompat.START)
        }
    }
}
