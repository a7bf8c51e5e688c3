/*
 * Pure string rules with no state, used both by the history list and by the search input's
 * presenter.
 */
package com.privalio.presentation.ui.search;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The keyword rules of the search screen: what counts as a keyword, how it is kept, and which
 * kept keywords suggest themselves for the text typed so far.
 */
public class SearchHistoryHelper {

    /** Trims the ends and collapses runs of whitespace ("  pizza   hut " becomes "pizza hut"). */
    public String normalize(String text) {
        // Null becomes empty. A single tab or newline inside the text stays, since only runs of
        // two or more whitespace characters are replaced.
        return text == null ? "" : text.trim().replaceAll("\\s{2,}", " ");
    }

    /** A keyword holds at least one non-blank character. */
    public boolean isValid(String text) {
        return !normalize(text).isEmpty();
    }

    /**
     * The kept keywords for the typed text: all of them for no text, else those that hold it
     * (case ignored), in the order kept.
     */
    public List<String> filter(List<String> keywords, String query) {
        // Both sides are lowercased with the root locale, so typing "PIZ" still finds "Pizza"
        // whatever the device language.
        String typed = normalize(query).toLowerCase(Locale.ROOT);
        List<String> out = new ArrayList<>();
        for (String keyword : keywords) {
            // Kept keywords are compared as stored, not normalized; an empty or blank query keeps
            // every one.
            if (typed.isEmpty() || keyword.toLowerCase(Locale.ROOT).contains(typed)) {
                out.add(keyword);
            }
        }
        return out;
    }
}
