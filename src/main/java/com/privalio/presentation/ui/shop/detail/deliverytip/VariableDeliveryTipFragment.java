package com.privalio.presentation.ui.shop.detail.deliverytip;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privalio.presentation.base.BaseFragment;
import com.privalio.domain.model.shop.detail.deliverytip.DeliveryTipInfo;
import com.privalio.domain.model.shop.detail.deliverytip.DeliveryTipItem;
import com.privalio.util.ObjectUtils;
import com.google.common.base.l;
import com.google.common.collect.n;
import com.renrinex.R;

import java.util.List;

/**
 * Full-screen list of variable delivery tips. It needs a DeliveryTipInfo in its arguments, passed
 * through newInstance.
 */
public class VariableDeliveryTipFragment extends BaseFragment {

    public static VariableDeliveryTipFragment newInstance(DeliveryTipInfo deliveryTip) {
        VariableDeliveryTipFragment fragment = new VariableDeliveryTipFragment();
        Bundle args = new Bundle();
        // The key must match the one getDeliveryTip reads. The model goes in as Serializable, so
        // it has to stay Serializable.
        args.putSerializable("baera_delivery_tip", deliveryTip);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.variable_delivery_tip_description_textview)
    TextView descriptionTextView;
    @BindView(R.id.variable_delivery_tips_recyclerview)
    RecyclerView tipsRecyclerView;

    private VariableDeliveryTipAdapter tipsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_tip_info, container, false);
        // Binding must run before onViewCreated, which writes to descriptionTextView and
        // tipsRecyclerView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DeliveryTipInfo deliveryTip = getDeliveryTip();
        l.a(deliveryTip);
        // With no variable tip data, the description shows as empty text.
        setDescription(deliveryTip.getVariableDeliveryTip() != null ? deliveryTip.getVariableDeliveryTip().getDescription() : "");
        // Whichever branch runs, a list is passed, so the adapter never receives null from here.
        showTips(deliveryTip.getVariableDeliveryTip() != null
                ? ObjectUtils.orDefault(deliveryTip.getVariableDeliveryTip().getTips(), n.d()) : n.d());
    }

    private DeliveryTipInfo getDeliveryTip() {
        // A missing bundle, a missing key or a value of another type all give null instead of a
        // ClassCastException.
        return getArguments() != null && getArguments().getSerializable("baera_delivery_tip") instanceof DeliveryTipInfo
                ? (DeliveryTipInfo) getArguments().getSerializable("baera_delivery_tip")
                : null;
    }

    private void setDescription(String description) {
        descriptionTextView.setText(description);
    }

    /**
     * A new layout manager and adapter are made on every call, so calling this again replaces the
     * list instead of merging into it.
     */
    private void showTips(List<DeliveryTipItem> tips) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.c(true);
        tipsRecyclerView.setLayoutManager(layoutManager);
        tipsAdapter = new VariableDeliveryTipAdapter(tips);
        tipsRecyclerView.setAdapter(tipsAdapter);
    }

    @OnClick(R.id.variable_delivery_tip_confirm_button)
    void finish() {
        // Closing goes through the activity's back handling, so any back-stack rules there also
        // apply. It requires the fragment to be attached.
        getActivity().onBackPressed();
    }
}
