/*
 * Declares the DiscoveryCallback interface, which has no members.
 */
package com.zalnevik.imkotlin.ui.discovery

interface DiscoveryCallback
