// Stand-in for industries.deepthought.core.activity.PolicyActivity, the privacy-policy screen of an
// outside library that cannot be had: the page at extra "url" in a WebView under a toolbar coloured
// by extra "color" and titled by extra "title" ("dark" = dark title text on a light colour).
package industries.deepthought.core.activity

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class PolicyActivity : AppCompatActivity() {
    var toolbar: Toolbar? = null
    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val color = intent.getIntExtra("color", Color.DKGRAY)
        val bar = Toolbar(this).apply {
            setBackgroundColor(color)
            title = intent.getStringExtra("title")
            setTitleTextColor(if (intent.getBooleanExtra("dark", false)) Color.BLACK else Color.WHITE)
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setNavigationOnClickListener { finish() }
        }
        val web = WebView(this).apply {
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra("url").orEmpty())
        }
        window.statusBarColor = color
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(web, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        toolbar = bar
        webView = web
    }
}
