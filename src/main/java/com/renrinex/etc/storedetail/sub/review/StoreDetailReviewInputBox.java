/*
 * Shows a text editor for review content and returns the edited text to the caller through
 * setResult. The starting text arrives in the "text" extra. Confirm returns the WRITE code with
 * the text added under "reviewCont". Back returns the CANCEL code. Long-press is disabled and the
 * clipboard is emptied at creation, so the field cannot be pasted into. Each resume reports a
 * screen view to analytics.
 */
package com.renrinex.etc.storedetail.sub.review;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.config.ActivityResultCode;

public class StoreDetailReviewInputBox extends Activity {
    /**
     * The launching intent is handed back as the result data, so the caller gets its own extras
     * back along with "reviewCont" on confirm.
     */
    private Intent receivedIntent;
    private EditText edit;
    private GoogleAnalyticsManager gam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_board_write_edit);

        gam = GoogleAnalyticsManager.getInstance();

        // edittext
        edit = (EditText) findViewById(R.id.edit);

        // 전달받은 intent
        receivedIntent = getIntent();
        String text = receivedIntent.getStringExtra("text");
        // A missing extra leaves the field empty with no hint. An empty string shows the write
        // hint instead. Any other text prefills the field for editing.
        if (text != null) {
            if (text.length() == 0) {
                edit.setHint(getResources().getString(R.string.review_write_hint));
            } else {
                edit.setText(text);
            }
        }

        // 이전
        Button bt_back = (Button) findViewById(R.id.bt_back);
        bt_back.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // 값전달
                setResult(ActivityResultCode.Review.ResultCode.CANCEL.code, receivedIntent);
                finish();
            }
        });
        // 확인
        Button bt_edit = (Button) findViewById(R.id.bt_edit);
        bt_edit.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // 값전달
                receivedIntent.putExtra("reviewCont", edit.getText().toString());
                setResult(ActivityResultCode.Review.ResultCode.WRITE.code, receivedIntent);
                // 키보드 숨김
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                // 화면 종료
                finish();
            }
        });

        // Long Click으로 붙여넣기 막기
        edit.setLongClickable(false);
        // Above API 10 the content ClipboardManager is used, and below it the older text
        // ClipboardManager. Either way the clip becomes empty text, so a paste has nothing to
        // insert.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            ClipboardManager clibord = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", "");
            clibord.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clibord = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clibord.setText("");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // NOT Call super !!
    }

    @Override
    protected void onResume() {
        super.onResume();
        gam.sendScreenView(getClass().getSimpleName());
    }

}
