package com.lanlevio.document.reader.my.pdf.pages

import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.click.DebugButtonClickListener
import app.click.SearchClickListener
import app.ui.DirectoriesPagerAdapter
import base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.adapter.DirectoriesAdapter
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo
import com.lanlevio.document.reader.my.pdf.process.ProcessFileUtil
import comparators.FileComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.FileItem
import ui.listeners.DirectoriesTabConfigurator
import java.io.File

/**
 * Two tabs: "Storage" shows the folders and documents of the storage root, "All documents" every
 * indexed document.
 */
class DirectoriesMyPDFActivity : BaseActivity(), DirectoriesAdapter.OnDirectoryClickListener, LoadFileRepo.Listener {

    @JvmField
    var pagerAdapter: DirectoriesPagerAdapter? = null

    override fun getLayoutId() = R.layout.activity_directories

    override fun initViews() {
        findViewById<View>(R.id.iv_search).setOnClickListener(SearchClickListener(this, 2))
        findViewById<View>(R.id.iv_back).setOnClickListener(DebugButtonClickListener(this, 3))
        val pager = findViewById<ViewPager2>(R.id.vp_content)
        val adapter = DirectoriesPagerAdapter(this, this)
        pagerAdapter = adapter
        // Both pages are bound at once, so updatePage reaches the second one too.
        pager.offscreenPageLimit = 1
        pager.adapter = adapter
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout), pager, DirectoriesTabConfigurator(this)).attach()
        // Posted so that the pages are bound before their lists are filled.
        pager.post {
            val repo = LoadFileRepo.getInstance(this)
            if (repo.isLoaded()) loadList() else repo.load(this)
        }
    }

    /** The index finished loading. */
    override fun onFileListChanged() {
        loadList()
    }

    private fun loadList() {
        launch {
            val (storage, documents) = withContext(Dispatchers.IO) {
                val byDate = FileComparator("file_date", "des")
                val children = Environment.getExternalStorageDirectory().listFiles()?.filter { !it.isHidden }.orEmpty()
                // The storage root's own content: its folders by name, then its documents.
                val storage = ArrayList<FileItem>()
                children.filter { it.isDirectory }.sortedBy { it.name.lowercase() }.mapTo(storage) { FileItem.fromFile(it) }
                storage.addAll(children.filter { it.isFile }.map { FileItem.fromFile(it) }.filter { it.isSupported() }.sortedWith(byDate))
                val documents = LoadFileRepo.getInstance(this@DirectoriesMyPDFActivity).getAllFiles().filter { it.isSupported() }
                storage to ArrayList(documents.sortedWith(byDate))
            }
            // Each page keeps the list that dataList holds when it is updated.
            pagerAdapter?.let {
                it.dataList = storage
                it.updatePage(0)
                it.dataList = documents
                it.updatePage(1)
            }
        }
    }

    override fun onItemClick(path: FileItem) {
        if (File(path.path).isDirectory) {
            startActivity(Intent(this, StorageMyPDFActivity::class.java).putExtra("es_fp", path.path))
        } else {
            ProcessFileUtil.openFile(this, path, 12)
        }
    }
}
