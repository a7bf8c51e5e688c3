/*
 * Lists the push notices stored in AlarmDatabase, read once when the activity is created; each row
 * shows the title and the message on two lines. Tapping a row routes the notice's link through
 * DeepLinkRouter, and a notice without a link does nothing. getScreenName supplies the screen's
 * analytics name.
 */
package com.privalio.ui.pushlist;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.privalio.database.AlarmDatabase;
import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.notice.PushNotice;
import com.privalio.presentation.base.BaseActivity;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

/** The drawer's notice box: the pushes the app received (AlarmDatabase); a notice with a link opens it. */
public class PushNoticeHistoryActivity extends BaseActivity {

    private final List<PushNotice> notices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notice_history);
        ListView list = findViewById(R.id.push_notice_listview);
        list.setEmptyView(findViewById(R.id.push_notice_empty_textview));
        notices.addAll(new AlarmDatabase(this).getPushNotices());
        // rows is built in the same order as notices, so a clicked row's position indexes the
        // matching notice.
        List<String> rows = new ArrayList<>();
        for (PushNotice notice : notices) {
            rows.add(notice.getTitle() + "\n" + notice.getMessage());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String link = notices.get(position).getLink();
            // TextUtils.isEmpty covers both a null link and an empty one.
            if (!TextUtils.isEmpty(link)) {
                DeepLinkRouter.with(this).route(Uri.parse(link));
            }
        });
    }

    @Override
    public String getScreenName() {
        return "/Nav/Alarm";
    }
}
