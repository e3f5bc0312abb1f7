package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo

/**
 * Fragment template: the view comes from getLayoutId(); onCreate(ctx) runs when the fragment is
 * created, then on the new view the read hooks (initFromIntent, initData), the bind hooks
 * (onViewCreated, initView, initViews) and registerFileObserver, each once and in this order;
 * onPageResume(ctx) on every resume. It listens to the file index through onFileListChanged().
 */
abstract class BaseFragment : Fragment(), LoadFileRepo.Listener {

    private val viewCache = HashMap<Int, View?>()

    abstract fun getLayoutId(): Int

    open fun onCreate(context: Context) {}
    open fun initFromIntent(context: Context) {}
    open fun initData(context: Context) {}
    open fun onViewCreated(context: Context) {}
    open fun initView(context: Context) {}
    open fun initViews(context: Context) {}
    open fun registerFileObserver(context: Context) {}
    open fun onPageResume(context: Context) {}

    /** Reloads what the page shows of the file index. */
    open fun reloadFiles() {}

    override fun onFileListChanged() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        initFromIntent(context)
        initData(context)
        onViewCreated(context)
        initView(context)
        initViews(context)
        registerFileObserver(context)
    }

    override fun onResume() {
        super.onResume()
        context?.let { onPageResume(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    fun findView(id: Int): View? = view?.findViewById(id)

    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: findView(id)?.also { viewCache[id] = it }

    open fun clearFindViewByIdCache() {
        viewCache.clear()
    }
}
