// Stand-in for the ad service's InitializationStatus (stubs/ads).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
