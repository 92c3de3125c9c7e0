/*
 * Adapts plain Kotlin functions to the ResponseListener<Any?> interface and supplies small
 * callbacks that fit its slots. Each listener class stores a success, an error and a completion
 * function and forwards onSucceed, onError and onComplete to them. It catches exceptions from the
 * first two but not from completion. The handlers fit those slots by type: the success handlers
 * dismiss the view model's progress and cast the untyped reply to Message<T>. ErrorHandler and
 * ErrorDispatcher turn any Throwable into an IMException for a consumer such as ErrorHandler2, and
 * the Empty objects are no-op completions. ResultCallbackA alone casts replies outside its guard
 * and converts errors itself.
 */
package com.zalnevik.imkotlin.extensions

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseListener
import com.zalnevik.imkotlin.exception.IMException
import com.xm.xlog.XLog

/**
 * Bridges the listener interface to three function values held in private vals. It keeps no other
 * state, so it neither counts nor orders calls: a caller that reports success twice or skips
 * onComplete gets exactly that forwarded.
 */
internal class SubscribeObserverOne(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        // A throwing success function must not escape into the caller of the listener, so its
        // exception is caught, printed to standard error and dropped, and onSucceed then returns
        // normally. Only Exception is caught, so an Error such as OutOfMemoryError still
        // propagates.
        try {
            success.invoke(data)
        } catch (e: Exception) {
            // Unlike the error path, nothing is written through XLog here, so a failure inside the
            // success function leaves only the printed stack trace.
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        // The Throwable is passed on unchanged, with no conversion to IMException. An error
        // function that expects IMException must therefore be wrapped, for example in
        // ErrorHandler.
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            // Logged after the stack trace so that a failure of the error function also shows in
            // the XLog output; if XLog.error itself throws, that exception leaves onError.
            XLog.error("onError函数调用奔溃")
        }
    }

    /**
     * Not wrapped in try/catch, so an exception from the completion function propagates to whoever
     * calls onComplete. Passing EmptyAction, EmptyAction2 or EmptyCompletion makes this a no-op.
     */
    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Forwards the three listener calls the same way as SubscribeObserverOne: guarded success and
 * error, unguarded completion.
 */
internal class SubscribeObserverTwo(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        // Example: if error is ErrorHandler(ErrorHandler2(vm)) and showToast throws, the throw is
        // caught here, printed and logged. The progress dismissal is never reached, because
        // ErrorHandler2 toasts before it dismisses.
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Success function for a listener's success slot. It closes the view model's progress indicator
 * first, then hands the reply to the typed callback.
 */
internal class GreetSuccessHandler<T>(
    private val viewModel: BaseViewModel,
    private val success: (Message<T>) -> Unit
) : (Any?) -> Unit {

    /** The listeners hand the reply over untyped; it is the request's Message<T>. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(message: Any?) {
        // Dismissed before the cast, so the indicator closes even when the cast or the callback
        // throws. Under a guarded listener such a throw is then printed and swallowed, leaving
        // progress hidden while success never runs.
        viewModel.progress.dismiss()
        // Because of erasure, only the Message class is checked here, not T. A null reply makes
        // this non-null cast throw, and a payload of the wrong type fails later, when the callback
        // reads it as T.
        success.invoke(message as Message<T>)
    }
}

/**
 * Runs the same two steps as GreetSuccessHandler, in the same order: dismiss progress, then cast
 * and forward.
 */
internal class RegisterSuccessHandler<T>(
    private val viewModel: BaseViewModel,
    private val success: (Message<T>) -> Unit
) : (Any?) -> Unit {

    /**
     * The cast to Message<T> cannot be checked because T is erased at run time, so the warning is
     * suppressed for the whole invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(message: Any?) {
        viewModel.progress.dismiss()
        // If success throws here, progress is already dismissed and the exception goes back to
        // whichever listener called this handler.
        success.invoke(message as Message<T>)
    }
}

/**
 * Normalizes errors for a function that only accepts IMException, so an IMException consumer such
 * as ErrorHandler2 can sit in a listener's (Throwable) -> Unit slot.
 */
internal class ErrorHandler(private val error: (error: IMException) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // This is a subtype check, so subclasses of IMException also pass through unchanged with
        // their own fields.
        if (throwable is IMException) {
            error.invoke(throwable)
        } else {
            // Example: IOException("timeout") becomes IMException(0, "timeout"), and a Throwable
            // with a null message becomes IMException(0, "") rather than carrying null.
            error.invoke(IMException(0, throwable.message ?: "")) // Set a default error code here.
        }
    }
}

/**
 * An IMException consumer that shows the message to the user and ends the busy state. It needs
 * ErrorHandler or ErrorDispatcher in front of it to accept any Throwable.
 */
internal class ErrorHandler2(private val viewModel: BaseViewModel) : (IMException) -> Unit {
    override fun invoke(exception: IMException) {
        // The "error" fallback covers only a null message; an empty message is shown as an empty
        // toast.
        viewModel.toast.showToast(exception.message ?: "error")
        // Dismissed after the toast, so if showToast throws the indicator stays up. This is the
        // reverse of the success handlers' order, which dismiss first.
        viewModel.progress.dismiss()
    }
}

/**
 * Does the same as ErrorHandler2: toast, then dismiss, with the same null-only fallback to
 * "error".
 */
internal class ImExceptionHandler(private val viewModel: BaseViewModel) : (IMException) -> Unit {
    override fun invoke(exception: IMException) {
        viewModel.toast.showToast(exception.message ?: "error")
        viewModel.progress.dismiss()
    }
}

/**
 * Applies the same conversion as ErrorHandler: an IMException passes through, and anything else is
 * wrapped with 0 and its message, or with an empty string when the message is null.
 */
internal class ErrorDispatcher(private val error: (error: IMException) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (throwable is IMException) {
            error.invoke(throwable)
        } else {
            // ResultCallbackA uses -1 and "error" for this same case. Which adapter converts an
            // error therefore decides the values the consumer sees.
            error.invoke(IMException(0, throwable.message ?: "")) // Set a default error code here.
        }
    }
}

/**
 * A stateless no-op usable as a completion function. As an object it is one shared instance, so
 * passing it allocates nothing.
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}

/**
 * An identical no-op; any of the three empty objects can fill the complete slot.
 */
internal object EmptyAction2 : () -> Unit {
    override fun invoke() {
    }
}

/**
 * Also a no-op. With it onComplete does nothing and cannot throw, which matters because the
 * listeners do not guard onComplete.
 */
internal object EmptyCompletion : () -> Unit {
    override fun invoke() {
    }
}

/**
 * Forwards calls with no conversion of data or errors: whatever the caller passes, including null,
 * reaches the functions untouched.
 */
internal class ResultCallbackB(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Differs from the other listeners: success data is cast to Message<*>, and errors are turned into
 * IMException before they reach the error function.
 */
internal class ResultCallbackA(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        // The cast sits outside any try, so null or a non-Message reply throws out of onSucceed to
        // its caller instead of being printed and dropped.
        handleMessage(data as Message<*>)
    }

    /**
     * Not private, so code holding this listener can push a Message straight to success and bypass
     * the cast. Exceptions from success are still printed and swallowed.
     */
    fun handleMessage(data: Message<*>) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            if (exception is IMException) {
                error.invoke(exception)
            } else {
                // Example: IOException("timeout") arrives as IMException(-1, "timeout"), and a
                // Throwable with a null message arrives as IMException(-1, "error").
                error.invoke(IMException(-1, exception.message ?: "error"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    /**
     * Unguarded like the other listeners, so a throwing completion reaches the caller.
     */
    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Guards success and error but not complete, so a crash in completion is the one failure that
 * reaches the caller of this listener.
 */
internal class ResultCallbackC(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Only Exception is caught, so an Error such as StackOverflowError thrown by success or error
 * still leaves the listener.
 */
internal class ResultCallbackD(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Example wiring by type: ResultCallbackE(GreetSuccessHandler(vm, cb),
 * ErrorHandler(ErrorHandler2(vm)), EmptyAction) turns a reply into a progress dismissal plus cb,
 * and any failure into a toast plus a dismissal.
 */
internal class ResultCallbackE(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Holds no flags, so nothing stops onSucceed and onError both firing for one request; each is
 * forwarded as it arrives.
 */
internal class ResultCallbackF(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * The error function receives the raw Throwable. To get an IMException instead, put ErrorHandler
 * or ErrorDispatcher in front of it.
 */
internal class ResultCallbackG(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Kotlin has no checked exceptions, so the callbacks may throw anything; only Exception subclasses
 * thrown from success or error are absorbed here.
 */
internal class ResultCallbackH(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * A success function that throws still lets onSucceed return normally, so the caller cannot tell
 * from this listener that handling failed.
 */
internal class ResultCallbackI(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * The three functions are private vals set once at construction, so the listener's behaviour
 * cannot change after it is handed out.
 */
internal class ResultCallbackJ(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * With GreetSuccessHandler as success, a null reply makes its cast throw after progress is
 * dismissed. This listener then prints and drops that exception.
 */
internal class ResultCallbackK(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * If error is an ErrorHandler2 chain whose showToast throws, the throw is caught and logged here,
 * and the dismissal that follows the toast never runs.
 */
internal class ResultCallbackL(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Stack traces go to standard error through printStackTrace; only the error path also writes
 * through XLog.
 */
internal class ResultCallbackM(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Each method runs its function directly on the calling thread. Nothing here switches threads, so
 * view-model work in the callbacks happens wherever the listener is invoked.
 */
internal class ResultCallbackN(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Uses the Any? type argument of ResponseListener, so the success function must cast the reply
 * itself, as GreetSuccessHandler and RegisterSuccessHandler do.
 */
internal class ResultCallbackO(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * An exception from XLog.error inside the catch block is not caught again and leaves onError.
 */
internal class ResultCallbackP(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Performs no conversion of error values, unlike ResultCallbackA, which maps other Throwables to
 * IMException(-1, ...) before calling error.
 */
internal class ResultCallbackQ(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Success data is not cast here, unlike in ResultCallbackA, so a null or unexpected reply reaches
 * success, and any failure there is absorbed.
 */
internal class ResultCallbackR(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Passing EmptyCompletion as complete makes onComplete a no-op. Only an Error or an XLog failure
 * can then escape this listener.
 */
internal class ResultCallbackS(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Each listener call maps to exactly one function call; there is no retry, buffering or
 * deduplication.
 */
internal class ResultCallbackT(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * A failure inside the error function is only printed and logged, never handed back to that
 * function.
 */
internal class ResultCallbackU(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * The swallowing in onSucceed also covers exceptions thrown deeper down, such as by the typed
 * callback inside a success handler.
 */
internal class ResultCallbackV(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * A completion function that throws propagates even when success or error already failed and was
 * absorbed.
 */
internal class ResultCallbackW(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * The captured functions live as long as the listener, so any view model they reference stays
 * reachable while the listener is held.
 */
internal class ResultCallbackX(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * The exception caught in onSucceed is not forwarded to error, so a failing success never becomes
 * an error report.
 */
internal class ResultCallbackY(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Exceptions are caught per call, so one failing onSucceed does not affect later calls on the same
 * instance.
 */
internal class ResultCallbackZ(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * With RegisterSuccessHandler as success, progress is dismissed before its cast, so a bad reply
 * still closes the indicator. The resulting exception is printed here.
 */
internal class ResultCallbackAA(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Because error takes Throwable, ErrorHandler and ErrorDispatcher fit it directly, while
 * ErrorHandler2 and ImExceptionHandler need one of them as an adapter.
 */
internal class ResultCallbackAB(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * A CancellationException is an Exception, so if success or error throws one it is printed and
 * swallowed here as well.
 */
internal class ResultCallbackAC(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * The class is internal, so these listeners can only be created inside this module.
 */
internal class ResultCallbackAD(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * Each catch handles only the exception from its own function; the catch in onSucceed never sees
 * error or complete.
 */
internal class ResultCallbackAE(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * null is accepted by onSucceed and passed on; whether the success function tolerates it is up to
 * that function.
 */
internal class ResultCallbackAF(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * With ErrorHandler as error, an IOException("timeout") reaches the IMException consumer as
 * IMException(0, "timeout").
 */
internal class ResultCallbackAG(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * A failure in onError is reported twice, as a printed trace and as an XLog entry, whereas a
 * failure in onSucceed is reported once.
 */
internal class ResultCallbackAH(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * The listener never touches a view model itself; progress and toasts change only through the
 * functions passed in.
 */
internal class ResultCallbackAI(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * An ImExceptionHandler behind ErrorDispatcher in the error slot gives the same toast-then-dismiss
 * outcome as the ErrorHandler2 chain.
 */
internal class ResultCallbackAJ(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * There is no synchronization, so if the caller invokes these methods from several threads, the
 * functions run concurrently.
 */
internal class ResultCallbackAK(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * complete runs only when onComplete itself is called; neither onSucceed nor onError triggers it.
 */
internal class ResultCallbackAL(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * The message logged through XLog is fixed and does not include the exception; the details exist
 * only in the printed stack trace.
 */
internal class ResultCallbackAM(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * The success slot accepts any (Any?) -> Unit, including handler objects such as
 * GreetSuccessHandler, since those classes implement the function type.
 */
internal class ResultCallbackAN(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}

/**
 * If success dismisses progress and then throws, the indicator stays dismissed; nothing here
 * restores UI state after a swallowed failure.
 */
internal class ResultCallbackAO(
    private val success: (Any?) -> Unit,
    private val error: (exception: Throwable) -> Unit,
    private val complete: () -> Unit
) : ResponseListener<Any?> {
    override fun onSucceed(data: Any?) {
        try {
            success.invoke(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(exception: Throwable) {
        try {
            error.invoke(exception)
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.error("onError函数调用奔溃")
        }
    }

    override fun onComplete() {
        complete.invoke()
    }
}
