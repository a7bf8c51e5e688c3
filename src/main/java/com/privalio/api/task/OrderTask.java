/*
 * Posts the order body through CartApi and reports to an optional listener. onTaskStart runs
 * synchronously inside start(), and onComplete or onError follows later on the main thread. The
 * call itself runs on the io scheduler, and cancel() disposes the subscription so that no callback
 * follows. Set the listener before start() if onTaskStart is wanted as well.
 */
package com.privalio.api.task;

import android.content.Context;

import app.main.presentation.feature.cart.CartApi;

import com.google.gson.JsonObject;
import com.privalio.api.request.order.OrderRequest;
import com.privalio.api.response.order.OrderResult;
import com.privalio.api.task.listener.OrderTaskListener;
import com.privalio.data.network.ApiClient;
import com.renrinex.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the classic cart's order (v1/cart/order). The server's refusal (Err_Msg) and a failed call
 * reach the listener's onError; an accepted order its pay page as the result's link.
 */
public class OrderTask {

    /**
     * Codes passed to onError: 1 for an answer the server refused or that lacks a pay link, -1 for
     * a failed call.
     */
    public static final int ERROR_REFUSED = 1;
    public static final int ERROR_NETWORK = -1;

    private final Context context;
    private final OrderRequest request;
    /**
     * Read when the answer arrives, not at start, so a listener set later still gets the result;
     * with null the answer is dropped.
     */
    private OrderTaskListener<OrderResult> listener;
    private Disposable running;

    public OrderTask(Context context, OrderRequest request) {
        // Only the application context is kept, so a running call holds no Activity; it is used
        // just to read the error text.
        this.context = context.getApplicationContext();
        this.request = request;
    }

    public void setListener(OrderTaskListener<OrderResult> listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener != null) {
            listener.onTaskStart();
        }
        running = ApiClient.create(CartApi.class).order(request.getBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnswer, error -> {
                    if (listener != null) {
                        // Whatever the failure, the listener gets the common error text, not the
                        // exception's message.
                        listener.onError(ERROR_NETWORK, context.getString(R.string.error_message_common_exception));
                    }
                });
    }

    public void cancel() {
        // Null until start() has run, so cancelling before then does nothing.
        if (running != null) {
            running.dispose();
        }
    }

    private void onAnswer(JsonObject answer) {
        if (listener == null) {
            return;
        }
        // Refused when Err_Msg is present, even alongside a Purch_Url, or when Purch_Url is
        // missing; e.g. an answer with Purch_Url and Err_Msg "x" gives onError(1, "x"), and an
        // empty answer gives onError(1, common text).
        if (answer.has("Err_Msg") || !answer.has("Purch_Url")) {
            listener.onError(ERROR_REFUSED, answer.has("Err_Msg") ? answer.get("Err_Msg").getAsString()
                    : context.getString(R.string.error_message_common_exception));
            return;
        }
        // Message is optional and defaults to "".
        String message = answer.has("Message") ? answer.get("Message").getAsString() : "";
        listener.onComplete(new OrderResult(message, answer.get("Purch_Url").getAsString(), false));
    }
}
