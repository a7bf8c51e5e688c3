/*
 * Fills the franchise name, company and phone fields from the franchise info request. On success
 * it reports the category and name to the hosting activity if it implements ShopPageListener. A
 * failure writes the common error message into the name field and leaves company and phone empty.
 * The request is disposed when the view goes.
 */
package com.privalio.ui.franchise.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renrinex.R;

import io.reactivex.disposables.Disposable;

/** The franchise's tab: its name, company and phone; tells the screen the franchise's category and name. */
public class ShopPage extends Fragment {

    private Disposable loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_franchise_info, container, false);
        TextView name = view.findViewById(R.id.franchise_info_name_textview);
        TextView company = view.findViewById(R.id.franchise_info_company_textview);
        TextView tel = view.findViewById(R.id.franchise_info_tel_textview);
        // The TextViews captured here belong to this view; disposing in onDestroyView keeps a late
        // response from writing into a layout that has been dropped.
        loading = FranchiseInfoLoader.load(requireActivity()).subscribe(info -> {
            name.setText(info.name);
            company.setText(info.company);
            tel.setText(info.telNo);
            if (getActivity() instanceof ShopPageListener) {
                ((ShopPageListener) getActivity()).onFirstCategorySelected(info.category, info.name);
            }
        }, error -> name.setText(R.string.error_message_common_exception));
        return view;
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroyView();
    }

    public interface ShopPageListener {
        void onFirstCategorySelected(String categoryName, String franchiseName);
    }
}
