package com.zalnevik.imkotlin.widget.descovery

/**
 * Told by [com.zalnevik.imkotlin.utils.file.AudioRecorder] once the recorder really runs.
 */
interface OnRecordStartListener {
    fun onRecordStart()
}
