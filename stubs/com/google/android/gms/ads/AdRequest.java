// Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry here serves; splash only declares a field of it.
package com.google.android.gms.ads;

public class AdRequest {
}
