/*
 * Holds the two extra keys that ImgsShowActivity reads through ARouter: one for the start index
 * and one for the list of picture URLs.
 */
package com.zalnevik.imkotlin.ui.discovery

class DiscoveryConstants {
	companion object {
		const val KEY_IMGS_SHOW = "AR_BUNDLE_IMG"
		const val KEY_IMG_LIST = "AR_BUNDLE_IMG_LIST"
	}
}
