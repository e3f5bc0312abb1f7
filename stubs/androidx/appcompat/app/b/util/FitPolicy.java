// Stand-in for the repackaged AndroidPdfViewer's util.FitPolicy (how a page is fitted into the view).
package androidx.appcompat.app.b.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
