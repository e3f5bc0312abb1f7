package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Screen template: onCreate reads the layout id, runs the read hooks, sets the layout, runs the
 * bind hooks and then the post hooks, each hook once and in this order. launch {} runs in a scope
 * that ends with the screen.
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    /** True between onResume and onPause. */
    @JvmField
    var isForeground = false

    open fun getLayoutId(): Int = getLayoutResId()

    open fun getLayoutResId(): Int = 0

    open fun initWindowAndIntent() {}
    open fun readIntentExtras() {}
    open fun loadSettings() {}
    open fun initData() {}
    open fun initView() {}
    open fun initViews() {}
    open fun bindViews() {}
    open fun onViewReady() {}
    open fun onPostInit() {}
    open fun onDefaultAction() {}

    /** Reloads what the screen shows of the file index; screens that list files override it. */
    open fun refreshFileList() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = getLayoutId()
        initWindowAndIntent()
        readIntentExtras()
        loadSettings()
        initData()
        if (layoutId != 0) setContentView(layoutId)
        initView()
        initViews()
        bindViews()
        onViewReady()
        onPostInit()
        onDefaultAction()
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    fun setStatusBarColor(color: Int, light: Boolean) {
        window.statusBarColor = color
        val decor = window.decorView
        decor.systemUiVisibility = if (light) {
            decor.systemUiVisibility or android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun updateStatusBar(color: Int, light: Boolean) = setStatusBarColor(color, light)

    fun applyStatusBarColor(color: Int) = setStatusBarColor(color, true)

    fun applyNavigationBarColor(color: Int) {
        window.navigationBarColor = color
    }
}
