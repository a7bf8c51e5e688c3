/*
 * Screen that fetches the chat channels once in onCreate and shows each channel as a two-line text
 * row in a plain list. The request's Disposable is kept so onDestroy can cancel it. Results are
 * observed on the main thread because the callbacks set the adapter. On failure the list gets an
 * empty adapter, which lets its empty view appear.
 */
package com.privalio.presentation.ui.inappchat.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privalio.data.network.ApiClient;
import com.privalio.data.network.ServiceCenterApi;
import com.privalio.presentation.base.BaseActivity;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/** The customer centre's live chat: the chat channels that the member can open, from the back end. */
public class InAppChannelListActivity extends BaseActivity {

    private Disposable loading;

    public static Intent newIntent(Context context) {
        return new Intent(context, InAppChannelListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp_channel_list);
        ListView list = findViewById(R.id.channelListView);
        TextView empty = findViewById(R.id.channelEmptyTextView);
        list.setEmptyView(empty);
        // setEmptyView shows the empty text at once, because no adapter exists yet. Hiding it here
        // keeps it out of sight while loading; setting an adapter later makes the list show it
        // again if there are no rows.
        empty.setVisibility(View.GONE);
        loading = ApiClient.create(ServiceCenterApi.class).channels()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channels -> {
                    List<String> rows = new ArrayList<>();
                    for (ServiceCenterApi.Channel channel : channels) {
                        // Name and description share one row, split by a newline, because the
                        // stock one-text layout has a single TextView.
                        rows.add(channel.name + "\n" + channel.description);
                    }
                    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
                }, error -> list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>())));
    }

    @Override
    protected void onDestroy() {
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroy();
    }
}
