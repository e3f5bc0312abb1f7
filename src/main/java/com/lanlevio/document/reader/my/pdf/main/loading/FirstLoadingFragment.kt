/*
 * Shows the loading view until the file index is ready, then hands over to the activity's main
 * content. startLoading resets the state, asks LoadFileRepo to scan with this fragment as listener
 * and posts a task after MIN_DELAY. onFileListChanged moves on at once only if minDelayPassed is
 * already set; otherwise loadState 1 records that the scan is done. showLoadFailed swaps in the
 * retry view, and retry starts over through startLoading.
 */
package com.lanlevio.document.reader.my.pdf.main.loading

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import app.click.LoadingClickListener
import app.ui.UiTask
import base.BaseFragment
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity
import com.lanlevio.document.reader.my.pdf.R
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo

/**
 * "Loading your files" screen of the main screen: waits for a minimum delay and the first scan,
 * then shows the home screen; offers a retry when the scan did not finish in time.
 */
class FirstLoadingFragment : BaseFragment() {

    /** 0 loading, 1 done, 2 failed. */
    @JvmField
    var loadState = 0
    @JvmField
    var minDelayPassed = false
    @JvmField
    var countDownTimer: CountDownTimer? = null
    @JvmField
    var contentLayout: View? = null
    var retryView: View? = null

    override fun getLayoutId(): Int = R.layout.fragment_first_loading

    override fun initView(context: Context) {
        contentLayout = findView(R.id.ll_loading_content)
        retryView = findView(R.id.tv_retry)
        retryView?.setOnClickListener(LoadingClickListener(this, 3))
        startLoading(context)
    }

    fun startLoading(context: Context) {
        // The state is reset before load, so a listener call that belongs to this round is not
        // dropped as failed.
        loadState = 0
        minDelayPassed = false
        contentLayout?.visibility = View.VISIBLE
        retryView?.visibility = View.GONE
        LoadFileRepo.getInstance(context).load(this)
        view?.postDelayed(UiTask(this, 1), MIN_DELAY)
    }

    override fun onFileListChanged() {
        // Once failed, a late scan result is ignored until retry sets loadState back to 0.
        if (loadState == 2) return
        loadState = 1
        if (minDelayPassed) goNext()
    }

    fun retry() {
        context?.let { startLoading(it) }
    }

    fun showLoadFailed() {
        loadState = 2
        contentLayout?.visibility = View.GONE
        retryView?.visibility = View.VISIBLE
    }

    fun goNext() {
        loadState = 1
        countDownTimer?.cancel()
        countDownTimer = null
        (activity as? MainMyPDFActivity)?.showMainContent()
    }

    override fun onDestroyView() {
        // Cancelled here so the timer cannot fire after the view is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    companion object {
        const val MIN_DELAY = 1500L
    }
}
