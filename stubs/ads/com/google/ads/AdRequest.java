// Stand-in for the ad SDK's ad request: an empty request that AdView.loadAd ignores.
package com.google.ads;

public class AdRequest {
}
