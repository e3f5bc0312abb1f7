package app.analytics;

import a6.AppState;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import com.drojian.pdfscanner.loglib.LogFileHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import ea.FlagConfig;
import ea.FlagProvider;
import ea.FlagRegistry;
import ea.Logger;
import xd.DebugFlags;

/**
 * Stateless helper. Each public log method fixes a type string and forwards to logEvent, which
 * either sends one Firebase event or writes local log lines. The class also holds attribute id
 * arrays and implements FlagProvider.
 */
public final class EventLogger implements FlagProvider {

    public static boolean firebaseReady;

    public static boolean analyticsReady;

    public static boolean logFileReady;

    /**
     * Two static instances exist, SHARED here and INSTANCE below. The class has no instance
     * fields, so calls through either behave the same.
     */
    public static final EventLogger SHARED = new EventLogger();

    /**
     * Maps 0..6 to 1..7, one above the input. Anything else, negatives and 7 or more included,
     * gives 0. Example: 3 gives 4, 9 gives 0. No valid input yields 0, so callers can read it as
     * no match.
     */
    public static int toNumberedType(int i2) {
        if (i2 == 0) {
            return 1;
        }
        if (i2 == 1) {
            return 2;
        }
        if (i2 == 2) {
            return 3;
        }
        if (i2 == 3) {
            return 4;
        }
        if (i2 == 4) {
            return 5;
        }
        if (i2 == 5) {
            return 6;
        }
        return i2 == 6 ? 7 : 0;
    }

    public void logAdapterBanner(String from) {
        logEvent("adapter_banner", from);
    }

    public void logAdFull(String from) {
        logEvent("ad_full", from);
    }

    public void logAppOpen(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("app_open", itemId);
    }

    public void logChoose(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("choose", itemId);
    }

    public void logDebug(String from) {
        logEvent("debug", from);
    }

    public void logDirectories(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("directories", itemId);
    }

    /**
     * "feedback2" is a separate type from the "feedback" sent by logFeedback, so the two are
     * counted separately.
     */
    public void logFeedback2(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("feedback2", itemId);
    }

    public void logFeedback(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("feedback", itemId);
    }

    public void logFileMarkClick(int categoryIndex, int fileTypeIndex) {
        // Sent under type "file". The item id is this prefix, the category name, an underscore,
        // then the file type name. Example: categoryIndex 10 and fileTypeIndex 1 give
        // "file_mark_click_recent_pdf". The three file click methods differ only in the prefix.
        logEvent("file", new StringBuilder("file_mark_click_").append(categoryName(categoryIndex)).append('_').append(fileTypeName(fileTypeIndex)).toString());
    }

    public void logFileMore(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("file_more", itemId);
    }

    public void logFileMoreClick(int categoryIndex, int fileTypeIndex) {
        // Same layout as the mark click. Example: categoryIndex 0 and fileTypeIndex 2 give
        // "file_more_click_all_word".
        logEvent("file", new StringBuilder("file_more_click_").append(categoryName(categoryIndex)).append('_').append(fileTypeName(fileTypeIndex)).toString());
    }

    public void logFileUnmarkClick(int categoryIndex, int fileTypeIndex) {
        // Same layout again. Example: categoryIndex 8 and fileTypeIndex 6 give
        // "file_unmark_click_null_img", since both indexes fall to their defaults.
        logEvent("file", new StringBuilder("file_unmark_click_").append(categoryName(categoryIndex)).append('_').append(fileTypeName(fileTypeIndex)).toString());
    }

    public void logHome(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("home", itemId);
    }

    public void logHomeAb(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("home_ab", itemId);
    }

    public void logInquire(String from) {
        logEvent("inquire", from);
    }

    public void logLanguageChoose(String from) {
        // The type is "languagechoose" with no underscore, unlike the other two-word types.
        logEvent("languagechoose", from);
    }

    public void logPermissionHome(String from) {
        // The type "permission_home11" does not follow the method name. Reports key on the exact
        // string, so keep it as written.
        logEvent("permission_home11", from);
    }

    public void logPermissionRate(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("permission_rate", itemId);
    }

    public void logPermissionSd(String from) {
        // Likewise "permission10_sd" is sent exactly as written, with the number before "sd".
        logEvent("permission10_sd", from);
    }

    public void logPreviewMore(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("preview_more", itemId);
    }

    public void logRate(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("rate", itemId);
    }

    /**
     * Single sink for every wrapper in this class. Each call becomes one Firebase "select_content"
     * event, with the type as content_type and itemId as item_id. Reports therefore tell features
     * apart by content_type, not by event name. Example: logHome("click") sends content_type
     * "home", item_id "click", item_category "default", value 0.
     */
    public void logEvent(String type, String itemId) {
        // Only itemId is checked here; type is not, and every wrapper passes a string literal for
        // it. Wrappers whose parameter is named from do no check of their own and rely on this
        // one.
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        // Any of three conditions diverts the event away from Firebase: no analytics instance yet,
        // analytics switched off, or the debug flag set. The debug flag wins even when analytics
        // is ready, so with it set nothing reaches the Firebase branch. This test stays ahead of
        // the Bundle so a diverted event builds nothing.
        if (AppState.firebaseAnalytics == null || !AppState.analyticsEnabled || DebugFlags.isDebug) {
            Context appContext = AppState.appContext;
            // The local file copy is skipped silently while no application context is stored. The
            // Logger line below still runs.
            if (appContext != null) {
                LogFileHelper logFileHelper = LogFileHelper.a;
                logFileHelper.e(appContext, type + ' ' + itemId);
            }
            // The "NotLogEvent" prefix marks events that did not go to Firebase. Sent events get
            // "LogEvent" at the end of the method.
            Logger.INSTANCE.log("NotLogEvent = " + type + ' ' + itemId);
            // Returning here keeps a diverted event from also being sent.
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("content_type", type);
        bundle.putString("item_id", itemId);
        // item_category and value are fixed, so they carry nothing per event; only content_type
        // and item_id vary.
        bundle.putString("item_category", "default");
        bundle.putLong("value", 0L);
        // The static field is read again into a local. It may have changed since the test above,
        // and the local keeps the null test and the call on the same reference.
        FirebaseAnalytics firebaseAnalytics = AppState.firebaseAnalytics;
        // If the field became null after the first test, nothing is sent, but the "LogEvent" line
        // below is still written. That log can then list an event Firebase never received.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("select_content", bundle);
        }
        Logger.INSTANCE.log("LogEvent = " + type + ' ' + itemId);
    }

    public void logScanPage(String from) {
        logEvent("scan_page", from);
    }

    public void logSidebar(String from) {
        logEvent("sidebar", from);
    }

    public void logSplash(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("splash", itemId);
    }

    public void logSplashFirst(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("splash_first", itemId);
    }

    /**
     * Reports under "splash", the same type as logSplash, so the data cannot tell the two calls
     * apart.
     */
    public void logSplashItem(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("splash", itemId);
    }

    public void logViewEvent(String itemId) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        logEvent("view", itemId);
    }

    /**
     * Attribute id arrays shaped like styleable arrays. When one is passed to
     * obtainStyledAttributes, each id's position is its index in the returned TypedArray.
     * Inserting, removing or reordering entries moves every later index that readers use.
     */
    public static final int[] SWIPE_REFRESH_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor};
    /**
     * Index 0 is the platform background and index 3 is elevation. A reader taking index 3 for
     * elevation gets a different attribute once an entry is added before it.
     */
    public static final int[] APP_BAR_LAYOUT_STYLEABLE = {android.R.attr.background, android.R.attr.touchscreenBlocksFocus, android.R.attr.keyboardNavigationCluster, com.applovin.sdk.R.attr.elevation, com.lanlevio.document.reader.my.pdf.R.attr.expanded, com.lanlevio.document.reader.my.pdf.R.attr.liftOnScroll, com.lanlevio.document.reader.my.pdf.R.attr.liftOnScrollTargetViewId, com.lanlevio.document.reader.my.pdf.R.attr.statusBarForeground};
    public static final int[] APP_BAR_LAYOUT_PARAMS = {com.lanlevio.document.reader.my.pdf.R.attr.layout_scrollFlags, com.lanlevio.document.reader.my.pdf.R.attr.layout_scrollInterpolator};
    public static final int[] BADGE_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.backgroundColor, com.lanlevio.document.reader.my.pdf.R.attr.badgeGravity, com.lanlevio.document.reader.my.pdf.R.attr.badgeTextColor, com.lanlevio.document.reader.my.pdf.R.attr.horizontalOffset, com.lanlevio.document.reader.my.pdf.R.attr.maxCharacterCount, com.lanlevio.document.reader.my.pdf.R.attr.number, com.lanlevio.document.reader.my.pdf.R.attr.verticalOffset};
    public static final int[] BOTTOM_APP_BAR_STYLEABLE = {com.applovin.sdk.R.attr.backgroundTint, com.applovin.sdk.R.attr.elevation, com.lanlevio.document.reader.my.pdf.R.attr.fabAlignmentMode, com.lanlevio.document.reader.my.pdf.R.attr.fabAnimationMode, com.lanlevio.document.reader.my.pdf.R.attr.fabCradleMargin, com.lanlevio.document.reader.my.pdf.R.attr.fabCradleRoundedCornerRadius, com.lanlevio.document.reader.my.pdf.R.attr.fabCradleVerticalOffset, com.lanlevio.document.reader.my.pdf.R.attr.hideOnScroll, com.lanlevio.document.reader.my.pdf.R.attr.paddingBottomSystemWindowInsets, com.lanlevio.document.reader.my.pdf.R.attr.paddingLeftSystemWindowInsets, com.lanlevio.document.reader.my.pdf.R.attr.paddingRightSystemWindowInsets};
    public static final int[] BOTTOM_NAVIGATION_STYLEABLE = {com.applovin.sdk.R.attr.backgroundTint, com.applovin.sdk.R.attr.elevation, com.lanlevio.document.reader.my.pdf.R.attr.itemBackground, com.lanlevio.document.reader.my.pdf.R.attr.itemHorizontalTranslationEnabled, com.lanlevio.document.reader.my.pdf.R.attr.itemIconSize, com.lanlevio.document.reader.my.pdf.R.attr.itemIconTint, com.lanlevio.document.reader.my.pdf.R.attr.itemRippleColor, com.lanlevio.document.reader.my.pdf.R.attr.itemTextAppearanceActive, com.lanlevio.document.reader.my.pdf.R.attr.itemTextAppearanceInactive, com.lanlevio.document.reader.my.pdf.R.attr.itemTextColor, com.lanlevio.document.reader.my.pdf.R.attr.labelVisibilityMode, com.applovin.sdk.R.attr.menu};
    public static final int[] BOTTOM_SHEET_STYLEABLE = {android.R.attr.elevation, com.applovin.sdk.R.attr.backgroundTint, com.lanlevio.document.reader.my.pdf.R.attr.behavior_draggable, com.lanlevio.document.reader.my.pdf.R.attr.behavior_expandedOffset, com.lanlevio.document.reader.my.pdf.R.attr.behavior_fitToContents, com.lanlevio.document.reader.my.pdf.R.attr.behavior_halfExpandedRatio, com.lanlevio.document.reader.my.pdf.R.attr.behavior_hideable, com.lanlevio.document.reader.my.pdf.R.attr.behavior_peekHeight, com.lanlevio.document.reader.my.pdf.R.attr.behavior_saveFlags, com.lanlevio.document.reader.my.pdf.R.attr.behavior_skipCollapsed, com.lanlevio.document.reader.my.pdf.R.attr.gestureInsetBottomIgnored, com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearance, com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearanceOverlay};
    public static final int[] CARD_VIEW_STYLEABLE = {android.R.attr.minWidth, android.R.attr.minHeight, com.lanlevio.document.reader.my.pdf.R.attr.cardBackgroundColor, com.lanlevio.document.reader.my.pdf.R.attr.cardCornerRadius, com.lanlevio.document.reader.my.pdf.R.attr.cardElevation, com.lanlevio.document.reader.my.pdf.R.attr.cardMaxElevation, com.lanlevio.document.reader.my.pdf.R.attr.cardPreventCornerOverlap, com.lanlevio.document.reader.my.pdf.R.attr.cardUseCompatPadding, com.lanlevio.document.reader.my.pdf.R.attr.contentPadding, com.lanlevio.document.reader.my.pdf.R.attr.contentPaddingBottom, com.lanlevio.document.reader.my.pdf.R.attr.contentPaddingLeft, com.lanlevio.document.reader.my.pdf.R.attr.contentPaddingRight, com.lanlevio.document.reader.my.pdf.R.attr.contentPaddingTop};
    public static final int[] CHIP_STYLEABLE = {android.R.attr.textAppearance, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, com.lanlevio.document.reader.my.pdf.R.attr.checkedIcon, com.lanlevio.document.reader.my.pdf.R.attr.checkedIconEnabled, com.lanlevio.document.reader.my.pdf.R.attr.checkedIconTint, com.lanlevio.document.reader.my.pdf.R.attr.checkedIconVisible, com.lanlevio.document.reader.my.pdf.R.attr.chipBackgroundColor, com.lanlevio.document.reader.my.pdf.R.attr.chipCornerRadius, com.lanlevio.document.reader.my.pdf.R.attr.chipEndPadding, com.lanlevio.document.reader.my.pdf.R.attr.chipIcon, com.lanlevio.document.reader.my.pdf.R.attr.chipIconEnabled, com.lanlevio.document.reader.my.pdf.R.attr.chipIconSize, com.lanlevio.document.reader.my.pdf.R.attr.chipIconTint, com.lanlevio.document.reader.my.pdf.R.attr.chipIconVisible, com.lanlevio.document.reader.my.pdf.R.attr.chipMinHeight, com.lanlevio.document.reader.my.pdf.R.attr.chipMinTouchTargetSize, com.lanlevio.document.reader.my.pdf.R.attr.chipStartPadding, com.lanlevio.document.reader.my.pdf.R.attr.chipStrokeColor, com.lanlevio.document.reader.my.pdf.R.attr.chipStrokeWidth, com.lanlevio.document.reader.my.pdf.R.attr.chipSurfaceColor, com.applovin.sdk.R.attr.closeIcon, com.lanlevio.document.reader.my.pdf.R.attr.closeIconEnabled, com.lanlevio.document.reader.my.pdf.R.attr.closeIconEndPadding, com.lanlevio.document.reader.my.pdf.R.attr.closeIconSize, com.lanlevio.document.reader.my.pdf.R.attr.closeIconStartPadding, com.lanlevio.document.reader.my.pdf.R.attr.closeIconTint, com.lanlevio.document.reader.my.pdf.R.attr.closeIconVisible, com.lanlevio.document.reader.my.pdf.R.attr.ensureMinTouchTargetSize, com.lanlevio.document.reader.my.pdf.R.attr.hideMotionSpec, com.lanlevio.document.reader.my.pdf.R.attr.iconEndPadding, com.lanlevio.document.reader.my.pdf.R.attr.iconStartPadding, com.lanlevio.document.reader.my.pdf.R.attr.rippleColor, com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearance, com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearanceOverlay, com.lanlevio.document.reader.my.pdf.R.attr.showMotionSpec, com.lanlevio.document.reader.my.pdf.R.attr.textEndPadding, com.lanlevio.document.reader.my.pdf.R.attr.textStartPadding};
    public static final int[] CHIP_GROUP_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.checkedChip, com.lanlevio.document.reader.my.pdf.R.attr.chipSpacing, com.lanlevio.document.reader.my.pdf.R.attr.chipSpacingHorizontal, com.lanlevio.document.reader.my.pdf.R.attr.chipSpacingVertical, com.lanlevio.document.reader.my.pdf.R.attr.selectionRequired, com.lanlevio.document.reader.my.pdf.R.attr.singleLine, com.lanlevio.document.reader.my.pdf.R.attr.singleSelection};
    public static final int[] COLLAPSING_TOOLBAR_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.collapsedTitleGravity, com.lanlevio.document.reader.my.pdf.R.attr.collapsedTitleTextAppearance, com.lanlevio.document.reader.my.pdf.R.attr.contentScrim, com.lanlevio.document.reader.my.pdf.R.attr.expandedTitleGravity, com.lanlevio.document.reader.my.pdf.R.attr.expandedTitleMargin, com.lanlevio.document.reader.my.pdf.R.attr.expandedTitleMarginBottom, com.lanlevio.document.reader.my.pdf.R.attr.expandedTitleMarginEnd, com.lanlevio.document.reader.my.pdf.R.attr.expandedTitleMarginStart, com.lanlevio.document.reader.my.pdf.R.attr.expandedTitleMarginTop, com.lanlevio.document.reader.my.pdf.R.attr.expandedTitleTextAppearance, com.lanlevio.document.reader.my.pdf.R.attr.maxLines, com.lanlevio.document.reader.my.pdf.R.attr.scrimAnimationDuration, com.lanlevio.document.reader.my.pdf.R.attr.scrimVisibleHeightTrigger, com.lanlevio.document.reader.my.pdf.R.attr.statusBarScrim, com.applovin.sdk.R.attr.title, com.lanlevio.document.reader.my.pdf.R.attr.titleEnabled, com.lanlevio.document.reader.my.pdf.R.attr.toolbarId};
    public static final int[] COLLAPSING_TOOLBAR_PARAMS = {com.lanlevio.document.reader.my.pdf.R.attr.layout_collapseMode, com.lanlevio.document.reader.my.pdf.R.attr.layout_collapseParallaxMultiplier};
    public static final int[] EXTENDED_FAB_STYLEABLE = {com.applovin.sdk.R.attr.elevation, com.lanlevio.document.reader.my.pdf.R.attr.extendMotionSpec, com.lanlevio.document.reader.my.pdf.R.attr.hideMotionSpec, com.lanlevio.document.reader.my.pdf.R.attr.showMotionSpec, com.lanlevio.document.reader.my.pdf.R.attr.shrinkMotionSpec};
    public static final int[] FAB_BEHAVIOR_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.behavior_autoHide, com.lanlevio.document.reader.my.pdf.R.attr.behavior_autoShrink};
    public static final int[] FAB_STYLEABLE = {android.R.attr.enabled, com.applovin.sdk.R.attr.backgroundTint, com.applovin.sdk.R.attr.backgroundTintMode, com.lanlevio.document.reader.my.pdf.R.attr.borderWidth, com.applovin.sdk.R.attr.elevation, com.lanlevio.document.reader.my.pdf.R.attr.ensureMinTouchTargetSize, com.lanlevio.document.reader.my.pdf.R.attr.fabCustomSize, com.lanlevio.document.reader.my.pdf.R.attr.fabSize, com.lanlevio.document.reader.my.pdf.R.attr.hideMotionSpec, com.lanlevio.document.reader.my.pdf.R.attr.hoveredFocusedTranslationZ, com.lanlevio.document.reader.my.pdf.R.attr.maxImageSize, com.lanlevio.document.reader.my.pdf.R.attr.pressedTranslationZ, com.lanlevio.document.reader.my.pdf.R.attr.rippleColor, com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearance, com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearanceOverlay, com.lanlevio.document.reader.my.pdf.R.attr.showMotionSpec, com.lanlevio.document.reader.my.pdf.R.attr.useCompatPadding};
    public static final int[] HIDE_BOTTOM_VIEW_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.behavior_autoHide};
    public static final int[] FLOW_LAYOUT_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.itemSpacing, com.lanlevio.document.reader.my.pdf.R.attr.lineSpacing};
    public static final int[] FOREGROUND_LAYOUT_STYLEABLE = {android.R.attr.foreground, android.R.attr.foregroundGravity, com.lanlevio.document.reader.my.pdf.R.attr.foregroundInsidePadding};
    public static final int[] SYSTEM_WINDOW_INSETS_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.paddingBottomSystemWindowInsets, com.lanlevio.document.reader.my.pdf.R.attr.paddingLeftSystemWindowInsets, com.lanlevio.document.reader.my.pdf.R.attr.paddingRightSystemWindowInsets};
    public static final int[] INPUT_TYPE_STYLEABLE = {android.R.attr.inputType};
    public static final int[] MATERIAL_BUTTON_STYLEABLE = {android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, com.applovin.sdk.R.attr.backgroundTint, com.applovin.sdk.R.attr.backgroundTintMode, com.lanlevio.document.reader.my.pdf.R.attr.cornerRadius, com.applovin.sdk.R.attr.elevation, com.applovin.sdk.R.attr.icon, com.lanlevio.document.reader.my.pdf.R.attr.iconGravity, com.lanlevio.document.reader.my.pdf.R.attr.iconPadding, com.lanlevio.document.reader.my.pdf.R.attr.iconSize, com.applovin.sdk.R.attr.iconTint, com.applovin.sdk.R.attr.iconTintMode, com.lanlevio.document.reader.my.pdf.R.attr.rippleColor, com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearance, com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearanceOverlay, com.lanlevio.document.reader.my.pdf.R.attr.strokeColor, com.lanlevio.document.reader.my.pdf.R.attr.strokeWidth};
    public static final int[] BUTTON_TOGGLE_GROUP_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.checkedButton, com.lanlevio.document.reader.my.pdf.R.attr.selectionRequired, com.lanlevio.document.reader.my.pdf.R.attr.singleSelection};
    public static final int[] CALENDAR_STYLEABLE = {android.R.attr.windowFullscreen, com.lanlevio.document.reader.my.pdf.R.attr.dayInvalidStyle, com.lanlevio.document.reader.my.pdf.R.attr.daySelectedStyle, com.lanlevio.document.reader.my.pdf.R.attr.dayStyle, com.lanlevio.document.reader.my.pdf.R.attr.dayTodayStyle, com.lanlevio.document.reader.my.pdf.R.attr.rangeFillColor, com.lanlevio.document.reader.my.pdf.R.attr.yearSelectedStyle, com.lanlevio.document.reader.my.pdf.R.attr.yearStyle, com.lanlevio.document.reader.my.pdf.R.attr.yearTodayStyle};
    public static final int[] CALENDAR_ITEM_STYLEABLE = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, com.lanlevio.document.reader.my.pdf.R.attr.itemFillColor, com.lanlevio.document.reader.my.pdf.R.attr.itemShapeAppearance, com.lanlevio.document.reader.my.pdf.R.attr.itemShapeAppearanceOverlay, com.lanlevio.document.reader.my.pdf.R.attr.itemStrokeColor, com.lanlevio.document.reader.my.pdf.R.attr.itemStrokeWidth, com.lanlevio.document.reader.my.pdf.R.attr.itemTextColor};
    public static final int[] MATERIAL_CARD_STYLEABLE = {android.R.attr.checkable, com.lanlevio.document.reader.my.pdf.R.attr.cardForegroundColor, com.lanlevio.document.reader.my.pdf.R.attr.checkedIcon, com.lanlevio.document.reader.my.pdf.R.attr.checkedIconTint, com.lanlevio.document.reader.my.pdf.R.attr.rippleColor, com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearance, com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearanceOverlay, com.lanlevio.document.reader.my.pdf.R.attr.state_dragged, com.lanlevio.document.reader.my.pdf.R.attr.strokeColor, com.lanlevio.document.reader.my.pdf.R.attr.strokeWidth};
    /**
     * CHECKBOX_STYLEABLE and RADIO_BUTTON_STYLEABLE hold the same ids but are separate arrays.
     * final fixes only the reference, so any caller can overwrite entries. A change to one array
     * does not reach the other.
     */
    public static final int[] CHECKBOX_STYLEABLE = {com.applovin.sdk.R.attr.buttonTint, com.lanlevio.document.reader.my.pdf.R.attr.useMaterialThemeColors};
    public static final int[] RADIO_BUTTON_STYLEABLE = {com.applovin.sdk.R.attr.buttonTint, com.lanlevio.document.reader.my.pdf.R.attr.useMaterialThemeColors};
    public static final int[] SHAPE_APPEARANCE_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearance, com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearanceOverlay};
    /**
     * Two different ids both named lineHeight: index 0 is the platform one and index 1 comes from
     * a library R class.
     */
    public static final int[] LINE_HEIGHT_STYLEABLE = {android.R.attr.lineHeight, com.applovin.sdk.R.attr.lineHeight};
    /**
     * The same pair shifted by one: textAppearance at 0, platform lineHeight at 1, library
     * lineHeight at 2.
     */
    public static final int[] TEXT_APPEARANCE_LINE_HEIGHT_STYLEABLE = {android.R.attr.textAppearance, android.R.attr.lineHeight, com.applovin.sdk.R.attr.lineHeight};
    public static final int[] NAVIGATION_VIEW_STYLEABLE = {android.R.attr.background, android.R.attr.fitsSystemWindows, android.R.attr.maxWidth, com.applovin.sdk.R.attr.elevation, com.lanlevio.document.reader.my.pdf.R.attr.headerLayout, com.lanlevio.document.reader.my.pdf.R.attr.itemBackground, com.lanlevio.document.reader.my.pdf.R.attr.itemHorizontalPadding, com.lanlevio.document.reader.my.pdf.R.attr.itemIconPadding, com.lanlevio.document.reader.my.pdf.R.attr.itemIconSize, com.lanlevio.document.reader.my.pdf.R.attr.itemIconTint, com.lanlevio.document.reader.my.pdf.R.attr.itemMaxLines, com.lanlevio.document.reader.my.pdf.R.attr.itemShapeAppearance, com.lanlevio.document.reader.my.pdf.R.attr.itemShapeAppearanceOverlay, com.lanlevio.document.reader.my.pdf.R.attr.itemShapeFillColor, com.lanlevio.document.reader.my.pdf.R.attr.itemShapeInsetBottom, com.lanlevio.document.reader.my.pdf.R.attr.itemShapeInsetEnd, com.lanlevio.document.reader.my.pdf.R.attr.itemShapeInsetStart, com.lanlevio.document.reader.my.pdf.R.attr.itemShapeInsetTop, com.lanlevio.document.reader.my.pdf.R.attr.itemTextAppearance, com.lanlevio.document.reader.my.pdf.R.attr.itemTextColor, com.applovin.sdk.R.attr.menu};
    public static final int[] SCRIM_INSETS_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.insetForeground};
    public static final int[] HEADER_BEHAVIOR_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.behavior_overlapTop};
    public static final int[] SHAPEABLE_IMAGE_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.cornerFamily, com.lanlevio.document.reader.my.pdf.R.attr.cornerFamilyBottomLeft, com.lanlevio.document.reader.my.pdf.R.attr.cornerFamilyBottomRight, com.lanlevio.document.reader.my.pdf.R.attr.cornerFamilyTopLeft, com.lanlevio.document.reader.my.pdf.R.attr.cornerFamilyTopRight, com.lanlevio.document.reader.my.pdf.R.attr.cornerSize, com.lanlevio.document.reader.my.pdf.R.attr.cornerSizeBottomLeft, com.lanlevio.document.reader.my.pdf.R.attr.cornerSizeBottomRight, com.lanlevio.document.reader.my.pdf.R.attr.cornerSizeTopLeft, com.lanlevio.document.reader.my.pdf.R.attr.cornerSizeTopRight};
    public static final int[] MATERIAL_SHAPE_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearance, com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearanceOverlay, com.lanlevio.document.reader.my.pdf.R.attr.strokeColor, com.lanlevio.document.reader.my.pdf.R.attr.strokeWidth};
    public static final int[] SLIDER_STYLEABLE = {android.R.attr.enabled, android.R.attr.value, android.R.attr.stepSize, android.R.attr.valueFrom, android.R.attr.valueTo, com.lanlevio.document.reader.my.pdf.R.attr.haloColor, com.lanlevio.document.reader.my.pdf.R.attr.haloRadius, com.lanlevio.document.reader.my.pdf.R.attr.labelBehavior, com.lanlevio.document.reader.my.pdf.R.attr.labelStyle, com.lanlevio.document.reader.my.pdf.R.attr.thumbColor, com.lanlevio.document.reader.my.pdf.R.attr.thumbElevation, com.lanlevio.document.reader.my.pdf.R.attr.thumbRadius, com.lanlevio.document.reader.my.pdf.R.attr.tickColor, com.lanlevio.document.reader.my.pdf.R.attr.tickColorActive, com.lanlevio.document.reader.my.pdf.R.attr.tickColorInactive, com.lanlevio.document.reader.my.pdf.R.attr.trackColor, com.lanlevio.document.reader.my.pdf.R.attr.trackColorActive, com.lanlevio.document.reader.my.pdf.R.attr.trackColorInactive, com.lanlevio.document.reader.my.pdf.R.attr.trackHeight};
    public static final int[] SNACKBAR_STYLEABLE = {android.R.attr.maxWidth, com.lanlevio.document.reader.my.pdf.R.attr.actionTextColorAlpha, com.lanlevio.document.reader.my.pdf.R.attr.animationMode, com.lanlevio.document.reader.my.pdf.R.attr.backgroundOverlayColorAlpha, com.applovin.sdk.R.attr.backgroundTint, com.applovin.sdk.R.attr.backgroundTintMode, com.applovin.sdk.R.attr.elevation, com.lanlevio.document.reader.my.pdf.R.attr.maxActionInlineWidth};
    public static final int[] THEME_ENFORCEMENT_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.useMaterialThemeColors};
    public static final int[] TAB_ITEM_STYLEABLE = {android.R.attr.icon, android.R.attr.layout, android.R.attr.text};
    public static final int[] TAB_LAYOUT_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.tabBackground, com.lanlevio.document.reader.my.pdf.R.attr.tabContentStart, com.lanlevio.document.reader.my.pdf.R.attr.tabGravity, com.lanlevio.document.reader.my.pdf.R.attr.tabIconTint, com.lanlevio.document.reader.my.pdf.R.attr.tabIconTintMode, com.lanlevio.document.reader.my.pdf.R.attr.tabIndicator, com.lanlevio.document.reader.my.pdf.R.attr.tabIndicatorAnimationDuration, com.lanlevio.document.reader.my.pdf.R.attr.tabIndicatorColor, com.lanlevio.document.reader.my.pdf.R.attr.tabIndicatorFullWidth, com.lanlevio.document.reader.my.pdf.R.attr.tabIndicatorGravity, com.lanlevio.document.reader.my.pdf.R.attr.tabIndicatorHeight, com.lanlevio.document.reader.my.pdf.R.attr.tabInlineLabel, com.lanlevio.document.reader.my.pdf.R.attr.tabMaxWidth, com.lanlevio.document.reader.my.pdf.R.attr.tabMinWidth, com.lanlevio.document.reader.my.pdf.R.attr.tabMode, com.lanlevio.document.reader.my.pdf.R.attr.tabPadding, com.lanlevio.document.reader.my.pdf.R.attr.tabPaddingBottom, com.lanlevio.document.reader.my.pdf.R.attr.tabPaddingEnd, com.lanlevio.document.reader.my.pdf.R.attr.tabPaddingStart, com.lanlevio.document.reader.my.pdf.R.attr.tabPaddingTop, com.lanlevio.document.reader.my.pdf.R.attr.tabRippleColor, com.lanlevio.document.reader.my.pdf.R.attr.tabSelectedTextColor, com.lanlevio.document.reader.my.pdf.R.attr.tabTextAppearance, com.lanlevio.document.reader.my.pdf.R.attr.tabTextColor, com.lanlevio.document.reader.my.pdf.R.attr.tabUnboundedRipple};
    public static final int[] TEXT_APPEARANCE_ATTRS = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.applovin.sdk.R.attr.fontFamily, com.applovin.sdk.R.attr.fontVariationSettings, com.applovin.sdk.R.attr.textAllCaps, com.applovin.sdk.R.attr.textLocale};
    public static final int[] TEXT_INPUT_FOCUS_STYLEABLE = {com.lanlevio.document.reader.my.pdf.R.attr.textInputLayoutFocusedRectEnabled};
    public static final int[] TEXT_INPUT_LAYOUT_STYLEABLE = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.hint, com.lanlevio.document.reader.my.pdf.R.attr.boxBackgroundColor, com.lanlevio.document.reader.my.pdf.R.attr.boxBackgroundMode, com.lanlevio.document.reader.my.pdf.R.attr.boxCollapsedPaddingTop, com.lanlevio.document.reader.my.pdf.R.attr.boxCornerRadiusBottomEnd, com.lanlevio.document.reader.my.pdf.R.attr.boxCornerRadiusBottomStart, com.lanlevio.document.reader.my.pdf.R.attr.boxCornerRadiusTopEnd, com.lanlevio.document.reader.my.pdf.R.attr.boxCornerRadiusTopStart, com.lanlevio.document.reader.my.pdf.R.attr.boxStrokeColor, com.lanlevio.document.reader.my.pdf.R.attr.boxStrokeErrorColor, com.lanlevio.document.reader.my.pdf.R.attr.boxStrokeWidth, com.lanlevio.document.reader.my.pdf.R.attr.boxStrokeWidthFocused, com.lanlevio.document.reader.my.pdf.R.attr.counterEnabled, com.lanlevio.document.reader.my.pdf.R.attr.counterMaxLength, com.lanlevio.document.reader.my.pdf.R.attr.counterOverflowTextAppearance, com.lanlevio.document.reader.my.pdf.R.attr.counterOverflowTextColor, com.lanlevio.document.reader.my.pdf.R.attr.counterTextAppearance, com.lanlevio.document.reader.my.pdf.R.attr.counterTextColor, com.lanlevio.document.reader.my.pdf.R.attr.endIconCheckable, com.lanlevio.document.reader.my.pdf.R.attr.endIconContentDescription, com.lanlevio.document.reader.my.pdf.R.attr.endIconDrawable, com.lanlevio.document.reader.my.pdf.R.attr.endIconMode, com.lanlevio.document.reader.my.pdf.R.attr.endIconTint, com.lanlevio.document.reader.my.pdf.R.attr.endIconTintMode, com.lanlevio.document.reader.my.pdf.R.attr.errorContentDescription, com.lanlevio.document.reader.my.pdf.R.attr.errorEnabled, com.lanlevio.document.reader.my.pdf.R.attr.errorIconDrawable, com.lanlevio.document.reader.my.pdf.R.attr.errorIconTint, com.lanlevio.document.reader.my.pdf.R.attr.errorIconTintMode, com.lanlevio.document.reader.my.pdf.R.attr.errorTextAppearance, com.lanlevio.document.reader.my.pdf.R.attr.errorTextColor, com.lanlevio.document.reader.my.pdf.R.attr.helperText, com.lanlevio.document.reader.my.pdf.R.attr.helperTextEnabled, com.lanlevio.document.reader.my.pdf.R.attr.helperTextTextAppearance, com.lanlevio.document.reader.my.pdf.R.attr.helperTextTextColor, com.lanlevio.document.reader.my.pdf.R.attr.hintAnimationEnabled, com.lanlevio.document.reader.my.pdf.R.attr.hintEnabled, com.lanlevio.document.reader.my.pdf.R.attr.hintTextAppearance, com.lanlevio.document.reader.my.pdf.R.attr.hintTextColor, com.lanlevio.document.reader.my.pdf.R.attr.passwordToggleContentDescription, com.lanlevio.document.reader.my.pdf.R.attr.passwordToggleDrawable, com.lanlevio.document.reader.my.pdf.R.attr.passwordToggleEnabled, com.lanlevio.document.reader.my.pdf.R.attr.passwordToggleTint, com.lanlevio.document.reader.my.pdf.R.attr.passwordToggleTintMode, com.lanlevio.document.reader.my.pdf.R.attr.placeholderText, com.lanlevio.document.reader.my.pdf.R.attr.placeholderTextAppearance, com.lanlevio.document.reader.my.pdf.R.attr.placeholderTextColor, com.lanlevio.document.reader.my.pdf.R.attr.prefixText, com.lanlevio.document.reader.my.pdf.R.attr.prefixTextAppearance, com.lanlevio.document.reader.my.pdf.R.attr.prefixTextColor, com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearance, com.lanlevio.document.reader.my.pdf.R.attr.shapeAppearanceOverlay, com.lanlevio.document.reader.my.pdf.R.attr.startIconCheckable, com.lanlevio.document.reader.my.pdf.R.attr.startIconContentDescription, com.lanlevio.document.reader.my.pdf.R.attr.startIconDrawable, com.lanlevio.document.reader.my.pdf.R.attr.startIconTint, com.lanlevio.document.reader.my.pdf.R.attr.startIconTintMode, com.lanlevio.document.reader.my.pdf.R.attr.suffixText, com.lanlevio.document.reader.my.pdf.R.attr.suffixTextAppearance, com.lanlevio.document.reader.my.pdf.R.attr.suffixTextColor};
    public static final int[] MATERIAL_TEXT_STYLEABLE = {android.R.attr.textAppearance, com.lanlevio.document.reader.my.pdf.R.attr.enforceMaterialTheme, com.lanlevio.document.reader.my.pdf.R.attr.enforceTextAppearance};
    public static final int[] TEXT_VIEW_STYLEABLE = {android.R.attr.textAppearance, android.R.attr.padding, android.R.attr.layout_margin, android.R.attr.minWidth, android.R.attr.minHeight, android.R.attr.text, com.applovin.sdk.R.attr.backgroundTint};
    /**
     * Second instance; see SHARED. Either can be used, since no call in this class reads instance
     * state.
     */
    public static final EventLogger INSTANCE = new EventLogger();

    /**
     * File type index to the name used in event ids: 0 all, 1 pdf, 2 word, 3 excel, 4 ppt, 5 txt,
     * 7 rtf. Every other value, 6 and negatives included, falls through to "img". This index space
     * differs from categoryName's: 7 is "rtf" here but "null" there.
     */
    public final String fileTypeName(int i2) {
        return i2 != 0 ? i2 != 1 ? i2 != 2 ? i2 != 3 ? i2 != 4 ? i2 != 5 ? i2 != 7 ? "img" : "rtf" : "txt" : "ppt" : "excel" : "word" : "pdf" : "all";
    }

    /**
     * Category index to the name used in event ids: 0 all, 1 pdf, 2 word, 3 excel, 4 ppt, 5 txt, 6
     * img, 10 recent, 11 mark, 12 dir, 13 search. The values 7 to 9, negatives and anything above
     * 13 give the four-letter text "null", not a null reference, so a built id never holds a null
     * part. Renaming a value that already reaches reports splits its counts.
     */
    public final String categoryName(int i2) {
        return i2 != 0 ? i2 != 1 ? i2 != 2 ? i2 != 3 ? i2 != 4 ? i2 != 5 ? i2 != 6 ? i2 != 10 ? i2 != 11 ? i2 != 12 ? i2 != 13 ? "null" : "search" : "dir" : "mark" : "recent" : "img" : "txt" : "ppt" : "excel" : "word" : "pdf" : "all";
    }

    /**
     * Computed on every call and returned boxed as Object. Nothing is cached in this class, so
     * each read repeats the measurement call.
     */
    @Override // ea.FlagProvider
    public Object getFlagValue() {
        FlagConfig flagConfig = FlagRegistry.config;
        return com.google.android.gms.internal.measurement.i_2.d.zza().C();
    }
}
