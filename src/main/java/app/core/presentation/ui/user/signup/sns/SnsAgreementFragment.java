/*
 * Builds one CheckBox per SnsTerm from its Args when the view is created. Each box writes its
 * state back into its term's checked field, so the terms hold the current choices. The agree
 * button walks the terms in order and stops at the first required term left unchecked, with an
 * error snack bar. Otherwise it hands the checked terms, the provider's enum name and the access
 * token to the host's Listener.
 */
package app.core.presentation.ui.user.signup.sns;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.presentation.ui.user.signup.terms.model.TermsItem;
import com.privalio.presentation.widget.ErrorSnackBar;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

import app.core.presentation.base.BaseArgs;
import app.core.presentation.ui.user.signup.sns.model.SnsTerm;

/** The terms an SNS provider's member agrees to: one check box a term; the required ones must be on. */
public class SnsAgreementFragment extends BaseFragment {

    public static final String TAG = SnsAgreementFragment.class.getName();

    public interface Listener {
        void onTermsDetailLoaded(List<TermsItem> terms, String provider, String identityAccessToken);
    }

    public static class Args extends BaseArgs {
        public final SnsTerm.SnsProvider provider;
        public final String accessToken;
        public final ArrayList<SnsTerm> terms;

        public Args(SnsTerm.SnsProvider provider, String accessToken, ArrayList<SnsTerm> terms) {
            this.provider = provider;
            this.accessToken = accessToken;
            this.terms = terms;
        }
    }

    private Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Listener; otherwise the cast throws ClassCastException
        // at attach.
        listener = (Listener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sns_agreement, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Args args = (Args) requireArguments().getSerializable("com.privalio.EXTRA");
        LinearLayout termsLayout = view.findViewById(R.id.sns_terms_layout);
        // The boxes are created in code in the list's order; a term whose checked field is already
        // true starts ticked.
        for (final SnsTerm term : args.terms) {
            CheckBox box = new CheckBox(view.getContext());
            box.setText(term.title);
            box.setChecked(term.checked);
            // Each lambda captures its own term, so ticking a box updates only that term.
            box.setOnCheckedChangeListener((button, checked) -> term.checked = checked);
            termsLayout.addView(box);
        }
        view.findViewById(R.id.sns_agree_button).setOnClickListener(v -> {
            // A new list on each click, so a press after a correction starts empty.
            List<TermsItem> agreed = new ArrayList<>();
            for (SnsTerm term : args.terms) {
                // Example: [A required and unchecked, B optional and checked] shows the error and
                // sends nothing; [A checked, B unchecked] sends [A].
                if (term.required && !term.checked) {
                    ErrorSnackBar snackBar = view.findViewById(R.id.error_snackbar);
                    snackBar.setText(R.string.signup_terms_required);
                    snackBar.showWithDelay(1100L);
                    return;
                }
                if (term.checked) {
                    agreed.add(term);
                }
            }
            // SnsTerm implements TermsItem, so the checked terms go straight into the list; name()
            // gives the constant's name, such as NAVER.
            listener.onTermsDetailLoaded(agreed, args.provider.name(), args.accessToken);
        });
    }
}
