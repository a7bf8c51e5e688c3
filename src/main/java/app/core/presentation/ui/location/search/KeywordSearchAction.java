/*
 * Writes a stored keyword into the search fragment's keyword box when run. It leaves the box alone
 * when the box already holds the same text.
 */
package app.core.presentation.ui.location.search;

import com.privalio.presentation.ui.location.search.AddressSearchFragment;

/** Puts the kept keyword in the search box. */
public class KeywordSearchAction implements Runnable {

    private final AddressSearchFragment fragment;
    private final String keyword;

    public KeywordSearchAction(AddressSearchFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        // Skipping an equal value stops setText from resetting the cursor and firing any text
        // watchers again for text that has not changed.
        if (!keyword.equals(fragment.searchKeywordEditText.getText().toString())) {
            fragment.searchKeywordEditText.setText(keyword);
        }
    }
}
