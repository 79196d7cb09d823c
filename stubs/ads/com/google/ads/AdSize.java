// Stand-in for the ad SDK's banner size: only the BANNER constant the app names.
package com.google.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
