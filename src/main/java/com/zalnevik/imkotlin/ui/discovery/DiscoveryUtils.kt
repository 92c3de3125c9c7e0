/*
 * Declares DiscoveryUtils as an empty class with no members.
 */
package com.zalnevik.imkotlin.ui.discovery

class DiscoveryUtils
