/*
 * Callback contract for a task; OrderTask calls onTaskStart first, then onComplete with the result
 * or onError with a code and a text.
 */
package com.privalio.api.task.listener;

/** Hears how an API task goes: started, done with its result, or failed. */
public interface OrderTaskListener<T> {

    void onTaskStart();

    void onComplete(T result);

    void onError(int errorCode, String msg);
}
