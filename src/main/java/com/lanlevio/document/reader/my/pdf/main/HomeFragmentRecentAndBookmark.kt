/*
 * Reloads the home screen's recent-files list, bookmark list or both on a background dispatcher,
 * stores each result on the fragment and pushes it into the matching pager page (10 or 11), then
 * calls onComplete. The activity's skipListRefresh is a one-shot flag: the first branch that runs
 * clears it instead of refreshing its page. For example, with type null and the flag set, the
 * recent page is left unrefreshed while the bookmark page is still refreshed. recentFileList and
 * bookmarkFileList are updated in every run.
 */
package com.lanlevio.document.reader.my.pdf.main

import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity
import com.lanlevio.document.reader.my.pdf.loadfile.LoadFileRepo
import com.drojian.pdfscanner.loglib.ErrorLogger
import db.BookmarkRepo
import kotlinx.coroutines.withContext
import model.FileItem
import sort.BookmarkSortOrder
import sort.RecentSortOrder
import worker.WorkDispatchers

 // type 10 refreshes the recent list, 11 the bookmark list, null both
 suspend fun HomeFragment.updateRecentAndBookmarkListAsync(type: Int?, onComplete: () -> Unit) {
     // A file counts as recent only if it still exists and its lastOpened is positive, so a
     // deleted file or one with lastOpened 0 is dropped.
     if (type == null || type == 10) {
         // The fragment's context is read inside the background block; if it is null the result is
         // an empty list.
         val fileModelList = withContext(WorkDispatchers.background) {
             val context = context
             val list = if (context != null) {
                 val tempList = ArrayList<FileItem>()
                 try {
                     val fileModelList =
                         LoadFileRepo.getInstance(context).getAllFiles()
                     for (i in fileModelList.indices) {
                         if (i >= fileModelList.size) break
                         val recentItem = fileModelList[i]
                         if (recentItem.exists() && recentItem.lastOpened > 0) {
                             tempList.add(recentItem)
                         }
                     }
                 } catch (e: Throwable) {
                     ErrorLogger.log(e, "lfdugrfl")
                 }
                 val list = ArrayList(tempList)
                 try {
                     list.sortWith(RecentSortOrder.comparator)
                 } catch (e: Throwable) {
                     ErrorLogger.log(e, "fmusbotd")
                 }
                 list
             } else {
                 ArrayList()
             }
             return@withContext list
         }

         // The list is stored even when the page refresh below is skipped.
         recentFileList = fileModelList
         val activity = activity as? MainMyPDFActivity
         if (activity != null && activity.skipListRefresh) {
             activity.skipListRefresh = false
         } else {
             pagerAdapter?.let {
                 it.setFileList(10, fileModelList)
                 it.refreshPage(10)
             }
         }
     }

     // Unlike the recent branch, bookmarks are not filtered for existence, and an exception from
     // getBookmarkList is not caught here, so it propagates to the caller.
     if (type == null || type == 11) {
         val fileModelList = withContext(WorkDispatchers.background) {
             val context = context
             val list = if (context != null) {
                 val allBookmarkList = BookmarkRepo.getBookmarkList(context)
                 val list = ArrayList(allBookmarkList)
                 try {
                     list.sortWith(
                         BookmarkSortOrder.comparator
                     )
                 } catch (e: Throwable) {
                     ErrorLogger.log(e, "fmusbftd")
                 }
                 list
             } else {
                 ArrayList()
             }
             return@withContext list
         }

         bookmarkFileList = fileModelList
         val activity = activity as? MainMyPDFActivity
         if (activity != null && activity.skipListRefresh) {
             activity.skipListRefresh = false
         } else {
             pagerAdapter?.let {
                 it.setFileList(11, fileModelList)
                 it.refreshPage(11)
             }
         }
     }

     // Reached only if neither branch threw.
     onComplete()
 }
