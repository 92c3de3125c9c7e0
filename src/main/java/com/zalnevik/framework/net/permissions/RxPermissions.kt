/*
 * Turns a runtime permission request into an Observable of one Boolean. request checks each
 * permission first and answers true at once when none is missing, which includes the case where
 * none is passed. Otherwise, on subscription, it registers a subject in a headless fragment and
 * asks the system through that fragment, and the fragment's result callback feeds the subject.
 */
package com.zalnevik.framework.net.permissions

import android.content.pm.PackageManager
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * 运行时权限：[request] 发出一个 Boolean，全部权限都已授予时为 true。
 * 有未授予的权限时，用一个无界面的 Fragment 向系统申请，等用户选择后再发出结果。
 */
class RxPermissions(private val activity: FragmentActivity) {

    fun request(vararg permissions: String): Observable<Boolean> {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return Observable.just(true)
        // defer postpones adding the fragment and asking the system until subscription, once per
        // subscriber.
        return Observable.defer {
            val fragment = requestFragment()
            val result = PublishSubject.create<Boolean>()
            fragment.pending[REQUEST_CODE] = result
            fragment.requestPermissions(missing.toTypedArray(), REQUEST_CODE)
            // take(1) ends the stream after the first answer.
            result.take(1)
        }
    }

    private fun requestFragment(): PermissionsFragment {
        val manager = activity.supportFragmentManager
        (manager.findFragmentByTag(TAG) as? PermissionsFragment)?.let { return it }
        val fragment = PermissionsFragment()
        // commitNow attaches the fragment before requestPermissions is called on it.
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    /** Receives the system's answer and passes it on. */
    class PermissionsFragment : Fragment() {
        internal val pending = HashMap<Int, PublishSubject<Boolean>>()

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val subject = pending.remove(requestCode) ?: return
            // The answer is true only if every result is granted; an empty result array, as when
            // the request is interrupted, gives false.
            subject.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            subject.onComplete()
        }
    }

    companion object {
        private const val TAG = "RxPermissions"
        private const val REQUEST_CODE = 42
    }
}
