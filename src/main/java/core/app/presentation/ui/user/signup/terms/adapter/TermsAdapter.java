/*
 * Shows the terms rows through three adapter delegates: agree-all, checkable terms and the age
 * link. The delegates are wired once, in the constructor, to lambdas that read this adapter's
 * public listener fields when they fire. The step can therefore set or replace those fields after
 * construction, and a tap before they are set is dropped. The presenter fills the rows through
 * setTerms, and refresh redraws them after a checked flag changes in place.
 */
package core.app.presentation.ui.user.signup.terms.adapter;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.ui.user.signup.terms.adapter.delegate.AgeLimitTermsAdapterDelegate;
import com.privalio.presentation.ui.user.signup.terms.adapter.delegate.AgreeAllTermsAdapterDelegate;
import com.privalio.presentation.ui.user.signup.terms.adapter.delegate.CheckableTermsAdapterDelegate;
import com.privalio.presentation.ui.user.signup.terms.model.TermsItem;

import java.util.ArrayList;
import java.util.List;

import core.app.presentation.ui.user.signup.terms.TermsAllCheckListener;
import core.app.presentation.ui.user.signup.terms.TermsDetailListener;
import core.app.presentation.ui.user.signup.terms.TermsSelectListener;
import core.app.presentation.ui.user.signup.terms.TermsToggleListener;
import shared.app.presentation.ui.user.signup.terms.model.CheckableTerm;

/**
 * The terms list: the "agree to all" row, one row a term, and the age row. Its listeners are set
 * by the terms step before the list is shown.
 */
public class TermsAdapter extends ListDelegationAdapter<List<TermsItem>> implements TermsViewModel {

    /** The age row's link (identification of a member under 14). */
    public static class Header {
        public TermsSelectListener selectListener;
    }

    public TermsToggleListener toggleListener;
    public TermsDetailListener detailListener;
    public TermsAllCheckListener allCheckListener;
    /**
     * Final, so the instance never changes; only its selectListener field is set.
     */
    public final Header header = new Header();

    /**
     * The raw casts let delegates typed for single row classes sit in a manager typed for
     * List<TermsItem>; the warnings they raise are suppressed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public TermsAdapter() {
        AgreeAllTermsAdapterDelegate agreeAll = new AgreeAllTermsAdapterDelegate();
        // Each lambda reads its listener field when it fires, not now, so the null check also
        // covers a listener that is set later or cleared.
        agreeAll.listener = checked -> {
            if (allCheckListener != null) {
                allCheckListener.onAgreeAllClicked(checked);
            }
        };
        CheckableTermsAdapterDelegate checkable = new CheckableTermsAdapterDelegate();
        checkable.listener = new CheckableTermsAdapterDelegate.CheckableTermsListener() {
            @Override
            public void onTermToggled(CheckableTerm term, boolean checked) {
                if (toggleListener != null) {
                    toggleListener.onTermToggled(term, checked);
                }
            }

            @Override
            public void onTermDetailClicked(CheckableTerm term) {
                if (detailListener != null) {
                    detailListener.onTermDetailClicked(term);
                }
            }
        };
        AgeLimitTermsAdapterDelegate ageLimit = new AgeLimitTermsAdapterDelegate();
        ageLimit.setListener(link -> {
            if (header.selectListener != null) {
                header.selectListener.onTermLinkClicked(link);
            }
        });
        // The delegates get view types 0, 1 and 2 in this order of adding, and each row goes to
        // the first delegate that claims it.
        delegatesManager.addDelegate((AdapterDelegate) agreeAll)
                .addDelegate((AdapterDelegate) checkable)
                .addDelegate((AdapterDelegate) ageLimit);
        // An empty list is set so the adapter starts with zero rows before the presenter's first
        // setTerms.
        setItems(new ArrayList<>());
    }

    @Override
    public void setTerms(List<TermsItem> terms) {
        // The presenter's own list is kept as handed over, so later changes to its terms' flags
        // show on the next refresh.
        setItems(terms);
        notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        // Redraws everything, because the presenter reports no positions for what changed.
        notifyDataSetChanged();
    }
}
