/*
 * Checks the search home screen under Robolectric. A word typed in the keyword box and confirmed
 * with the search action starts the result pager with the trimmed word and the referrer, and the
 * word lands first in the recent keywords row. A keyword passed in the start intent is searched as
 * soon as the screen is set up. The presenter is also driven on its own, with a stub view that
 * records its last callback and shared preferences that hold the keyword list, to check blank
 * input, duplicates and the list's cap.
 */
package com.privalio.presentation.ui.search.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.presentation.ui.search.home.SearchHomePresenter;
import com.app.presentation.ui.search.home.SearchHomeView;
import com.privalio.presentation.ui.search.result.SearchResultPagerActivity;
import com.renrinex.R;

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
        // Resetting right after starting means every test begins with a server that has no earlier
        // requests or state.
        server.reset();
    }

    private static SearchHomeActivity start(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHomeActivity.class);
        // The last keyword is searched at once when it is not empty, so passing "" leaves the
        // screen waiting for typed input; "home" is the referrer the results intent is expected to
        // carry.
        intent.putExtra("com.privalio.EXTRA", new SearchHomeActivity.Extra(keyword, "home", false));
        return Robolectric.buildActivity(SearchHomeActivity.class, intent).setup().get();
    }

    @Test
    public void aTypedWordOpensItsResultsAndIsKeptFirstOfTheRecentKeywords() {
        SearchHomeActivity activity = start("");
        EditText keyword = activity.findViewById(R.id.searchKeywordEditText);

        // The padding is there on purpose: the assertions expect "pizza", so the word is trimmed
        // both before it is searched and before it is recorded.
        keyword.setText("  pizza ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Robolectric records started activities instead of launching them, so this returns the
        // intent the search produced.
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultPagerActivity.class.getName(), results.getComponent().getClassName());
        SearchResultPagerActivity.Extra extra = (SearchResultPagerActivity.Extra) results.getSerializableExtra("com.privalio.EXTRA");
        assertEquals("pizza", extra.getKeyword());
        assertEquals("home", extra.getReferrer());
        LinearLayout recent = activity.findViewById(R.id.searchRecentKeywordsLayout);
        assertEquals("pizza", ((TextView) recent.getChildAt(0)).getText().toString());
    }

    @Test
    public void aKeywordFromTheIntentIsSearchedAtOnce() {
        SearchHomeActivity activity = start("chicken");
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals("chicken", ((SearchResultPagerActivity.Extra) results.getSerializableExtra("com.privalio.EXTRA")).getKeyword());
    }

    @Test
    public void blankWordsAreNotSearchedAndRecentKeywordsStayUniqueNewestFirst() {
        // A one-element array lets the anonymous view write to it, because it can only capture
        // effectively final locals; it holds whatever the last callback reported.
        final String[] shown = new String[1];
        SearchHomeView view = new SearchHomeView() {
            @Override public void showEmptyKeyword() { shown[0] = "empty"; }
            @Override public void openResults(String keyword) { shown[0] = keyword; }
        };
        SearchHomePresenter presenter = new SearchHomePresenter(view,
                RuntimeEnvironment.getApplication().getSharedPreferences("test_search", Context.MODE_PRIVATE));

        presenter.search("   ");
        assertEquals("empty", shown[0]);

        // Twelve distinct words, k0 to k11, are searched; the size check below expects this to
        // fill the list up to MAX_KEYWORDS.
        for (int i = 0; i < 12; i++) {
            presenter.search("k" + i);
        }
        // Searching k5 again moves it to the front instead of adding a copy, so the list starts
        // k5, k11, k10: newest first, with no duplicates.
        presenter.search("k5");
        assertEquals("k5", shown[0]);
        assertEquals(SearchHomePresenter.MAX_KEYWORDS, presenter.keywords().size());
        assertEquals(Arrays.asList("k5", "k11", "k10"), presenter.keywords().subList(0, 3));
        // Normalizing trims the ends and collapses the run of four spaces into one.
        assertEquals("a b", SearchHomePresenter.normalize(" a    b "));
    }
}
