package com.zalnevik.imkotlin.widget.video

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * The video player's surface: the platform VideoView (path, start/pause, listeners, stop), driven by
 * a [UniversalMediaController].
 */
class UniversalVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VideoView(context, attrs)
