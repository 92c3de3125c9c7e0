package com.zalnevik.framework.main.utils

/** [com.zalnevik.framework.main.util.StatusBarHelper] under the other package spelling. */
typealias StatusBarHelper = com.zalnevik.framework.main.util.StatusBarHelper
