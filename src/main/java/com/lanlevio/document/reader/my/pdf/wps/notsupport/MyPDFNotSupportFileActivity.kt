package com.lanlevio.document.reader.my.pdf.wps.notsupport

import android.view.View
import android.widget.TextView
import app.click.PdfClickRouter
import base.BaseActivity
import com.lanlevio.document.reader.my.pdf.R
import java.io.File

/**
 * Tells the user that a file can't be opened by the app; the close button returns.
 */
class MyPDFNotSupportFileActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_not_support

    override fun initView() {
        val path = intent.getStringExtra("es_lfp") ?: intent.getStringExtra("es_tpfus") ?: ""
        findViewById<TextView>(R.id.tv_not_support_name)?.text = File(path).name
        findViewById<View>(R.id.iv_not_support_close)?.setOnClickListener(PdfClickRouter(this, 5))
    }
}
