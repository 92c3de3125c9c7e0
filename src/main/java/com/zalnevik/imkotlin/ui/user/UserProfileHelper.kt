/*
 * Declares an empty class in the user screens package, with no members.
 */
package com.zalnevik.imkotlin.ui.user

class UserProfileHelper
