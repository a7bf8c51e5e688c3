/*
 * Builds its whole view in code: a RecyclerView whose adapter reads the fragment's own coupon
 * list, one vertical row per coupon. setData works even before the view exists, because the
 * adapter is created with the fragment. Row taps go out through OnAdapterEventListener, and view
 * teardown goes out through OnEventListener.
 */
package app.core.feature.ui.shop.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.core.feature.ui.shop.detail.header.coupon.CouponDisplayModel;

/** The shop's coupons in a bottom sheet: one row each, tapping a row not yet taken downloads it. */
public class CouponBottomSheetFragment extends BottomSheetDialogFragment {

    /** The sheet's own events. */
    public interface OnEventListener {
        void onDismissed();
    }

    /** A row's events. */
    public interface OnAdapterEventListener {
        void onDownloadClick(int position, CouponDisplayModel coupon);
    }

    /**
     * Owned here: setData copies the caller's items in, so later changes to the caller's list are
     * not seen, though the coupon objects are shared.
     */
    private final List<CouponDisplayModel> coupons = new ArrayList<>();
    /**
     * Created once per fragment and reused by every onCreateView.
     */
    private final CouponAdapter couponAdapter = new CouponAdapter();
    private OnEventListener eventListener;
    private OnAdapterEventListener adapterEventListener;

    public void setOnEventListener(OnEventListener listener) {
        eventListener = listener;
    }

    public void setOnAdapterEventListener(OnAdapterEventListener listener) {
        adapterEventListener = listener;
    }

    public void setData(List<CouponDisplayModel> data) {
        // A null list clears the sheet instead of failing.
        coupons.clear();
        if (data != null) {
            coupons.addAll(data);
        }
        couponAdapter.notifyDataSetChanged();
    }

    /**
     * Exposed as the base adapter type, so callers can notify changes but cannot reach the list.
     */
    public RecyclerView.Adapter<?> getCouponAdapter() {
        return couponAdapter;
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(couponAdapter);
        return list;
    }

    @Override public void onDestroyView() {
        // onDismissed fires from onDestroyView, so it also runs when the view is torn down for a
        // configuration change, not only when the user dismisses the sheet.
        super.onDestroyView();
        if (eventListener != null) {
            eventListener.onDismissed();
        }
    }

    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView amount;

            Holder(LinearLayout row, TextView name, TextView amount) {
                super(row);
                this.name = name;
                this.amount = amount;
            }
        }

        @NonNull @Override public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            // 16 dp in pixels: for example, at density 2.0 this is 32 px on every side.
            int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            TextView name = new TextView(parent.getContext());
            TextView amount = new TextView(parent.getContext());
            row.addView(name);
            row.addView(amount);
            return new Holder(row, name, amount);
        }

        @Override public void onBindViewHolder(@NonNull Holder holder, int position) {
            CouponDisplayModel coupon = coupons.get(position);
            holder.name.setText(coupon.name);
            holder.amount.setText(coupon.amountText);
            // Downloaded rows are drawn at half opacity. The alpha is set on every bind because
            // rows are recycled.
            holder.itemView.setAlpha(coupon.downloaded ? 0.5f : 1f);
            holder.itemView.setOnClickListener(v -> {
                // The position is read again at tap time, since the bound position goes stale
                // after inserts or removals. NO_POSITION means the row is leaving the list.
                int at = holder.getAdapterPosition();
                // Rows already downloaded ignore taps, and with no listener set a tap does
                // nothing.
                if (at != RecyclerView.NO_POSITION && !coupons.get(at).downloaded && adapterEventListener != null) {
                    adapterEventListener.onDownloadClick(at, coupons.get(at));
                }
            });
        }

        @Override public int getItemCount() {
            return coupons.size();
        }
    }
}
