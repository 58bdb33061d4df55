package com.evlevex.files.utilz.ads.adshelper.enums

/**
 * Ad networks the ads helper can choose from; each constant's ordinal follows its place here.
 */
enum class AdNetwork {
  AdMob,
  Facebook,
  // Add more ad networks here if needed  
}
