/*
 * Holds the app's remote settings as an immutable value, with a default for every property so that
 * a bare Config() is usable before anything has been fetched or stored.
 */
package com.cydevan.android.radiowave.common

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson can use it, which lets keys missing from the JSON keep these defaults, and copy() changes
 * single fields.
 */
data class Config(
    val appUrl: String = "https://app-vendor.example/radiowave",
    val privacyPolicyUrl: String = "https://app-vendor.example/radiowave/privacy-policy.html",
    val termOfServiceUrl: String = "https://app-vendor.example/radiowave/terms-of-service.html",
    val appstoreDeveloperUri: String = "itms-apps://itunes.apple.com/developer/idYOUR_DEVELOPER_ID",
    val appstoreUri: String = "itms-apps://itunes.apple.com/app/idYOUR_APP_ID",
    val appstoreWriteReviewUri: String = "itms-apps://itunes.apple.com/app/idYOUR_APP_ID?action=write-review",
    val howToExportAndImportNoteUrl: String = "",
    val importRadioWaveNoteUrl: String = "",
    val postsUrl: String = "https://app-vendor.example/radiowave/posts/",
    val notice: String = "",
    val redeemCodePurchaseUrl: String = "",
    val proPriceAmount: Int = 800,
    val androidMinVersion: String = "1.0.0",
    val androidLatestVersion: String = "1.0.0",
    val androidLatestVersionDownloadUrl: String = "https://app-vendor.example/radiowave/RadioWave.apk",
    val androidLatestVersionDescription: String = "",
    val androidIsShowTime: Boolean = false,
)
