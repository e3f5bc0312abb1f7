// Stand-in for the Google Mobile Ads SDK (GMS-internal name s80): the placement tag of a unit list.
package com.google.android.gms.internal.ads;

public class s80 {
    public final String tag;

    public s80(String tag) {
        this.tag = tag;
    }
}
