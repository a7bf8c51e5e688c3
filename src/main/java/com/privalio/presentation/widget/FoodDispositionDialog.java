/*
 * A plain Dialog whose layout shows one text and a button that dismisses it; the private
 * constructor leaves the Builder as the only way to make one.
 */
package com.privalio.presentation.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrinex.R;

/**
 * Shows the shop's food-disposal notice in full, closed by its confirm button.
 */
public class FoodDispositionDialog extends Dialog {

    private FoodDispositionDialog(Context context, String content) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_food_disposition, null, false);
        ((TextView) view.findViewById(R.id.food_disposition_content_textview)).setText(content);
        view.findViewById(R.id.food_disposition_confirm_button).setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to empty, so a dialog built without setContent shows no text.
         */
        private String content = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public FoodDispositionDialog build() {
            // Each call makes a new dialog from the current content, so one builder can make
            // several.
            return new FoodDispositionDialog(context, content);
        }
    }
}
