package com.privalio.presentation.ui.search.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.presentation.ui.search.home.SearchHomePresenter;
import com.app.presentation.ui.search.home.SearchHomeView;
import com.app.presentation.ui.search.home.SearchShopRepository;
import com.renrinex.R;

import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchHomeActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
    }

    private static SearchHomeActivity start(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHomeActivity.class);
        intent.putExtra("com.privalio.EXTRA", new SearchHomeActivity.Extra(keyword, "home", false));
        return Robolectric.buildActivity(SearchHomeActivity.class, intent).setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aTypedWordShowsTheShopsOfTheStandInThatHaveIt() throws Exception {
        SearchHomeActivity activity = start("");
        EditText keyword = activity.findViewById(R.id.searchKeywordEditText);
        LinearLayout results = activity.findViewById(R.id.searchResultsLayout);

        keyword.setText("  pizza ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> results.getChildCount() > 0);

        assertEquals("pizza", server.requests("shop/list_normal").get(0).param("kw"));
        String first = ((TextView) results.getChildAt(0)).getText().toString();
        assertTrue(first, first.contains("Seoul Pizza"));
        for (int i = 0; i < results.getChildCount(); i++) {
            assertTrue(((TextView) results.getChildAt(i)).getText().toString().toLowerCase().contains("pizza"));
        }
        LinearLayout recent = activity.findViewById(R.id.searchRecentKeywordsLayout);
        assertEquals("pizza", ((TextView) recent.getChildAt(0)).getText().toString());
    }

    @Test
    public void aKeywordFromTheIntentIsSearchedAtOnceAndNoMatchSaysSo() throws Exception {
        SearchHomeActivity activity = start("nosuchshop");
        TextView message = activity.findViewById(R.id.searchMessageTextView);
        waitFor(() -> message.getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.search_no_result, "nosuchshop"), message.getText().toString());
    }

    @Test
    public void blankWordsAreNotSearchedAndRecentKeywordsStayUniqueNewestFirst() {
        final String[] shown = new String[1];
        SearchHomeView view = new SearchHomeView() {
            @Override public void showEmptyKeyword() { shown[0] = "empty"; }
            @Override public void showError() { shown[0] = "error"; }
        };
        SearchHomePresenter presenter = new SearchHomePresenter(view,
                new SearchShopRepository("https://api.orderapp.example/no/such/list"),
                RuntimeEnvironment.getApplication().getSharedPreferences("test_search", Context.MODE_PRIVATE),
                Schedulers.trampoline(), Schedulers.trampoline());

        presenter.search("   ");
        assertEquals("empty", shown[0]);
        assertEquals(0, server.requests("no/such/list").size());

        for (int i = 0; i < 12; i++) {
            presenter.search("k" + i);
        }
        presenter.search("k5");
        assertEquals("error", shown[0]);
        assertEquals(SearchHomePresenter.MAX_KEYWORDS, presenter.keywords().size());
        assertEquals(Arrays.asList("k5", "k11", "k10"), presenter.keywords().subList(0, 3));
        assertEquals("a b", SearchHomePresenter.normalize(" a    b "));
    }
}
