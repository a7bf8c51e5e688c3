/*
 * Two Robolectric tests drive shop page widgets directly inside a bare FragmentActivity. The first
 * adds VariableDeliveryTipFragment to the back stack with a two-tier DeliveryTipInfo, checks the
 * bound description and row count, then taps confirm and expects the back stack to be empty. The
 * second wires ShopDetailTabLayout to a ViewPager whose adapter also supplies the tab views, taps
 * the third tab and checks the pager page and the selection state.
 */
package com.privalio.presentation.ui.shop.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.privalio.domain.model.shop.detail.deliverytip.DeliveryTipInfo;
import com.privalio.domain.model.shop.detail.deliverytip.DeliveryTipItem;
import com.privalio.domain.model.shop.detail.deliverytip.VariableDeliveryTip;
import com.privalio.presentation.ui.shop.detail.deliverytip.VariableDeliveryTipFragment;
import com.privalio.presentation.ui.shop.detail.widget.ShopDetailTabLayout;
import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Parts of the shop page: the variable delivery tip sheet and the content tabs. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailPartsTest {

    @Test
    public void deliveryTipSheetListsEachTipAndClosesOnConfirm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeliveryTipInfo info = new DeliveryTipInfo(1000, new VariableDeliveryTip("Tips by order amount",
                Arrays.asList(new DeliveryTipItem(3000, "under 10,000"), new DeliveryTipItem(1000, "10,000 and over"))));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, VariableDeliveryTipFragment.newInstance(info)).addToBackStack(null).commit();
        // commit() only queues the transaction, so idling the main looper runs it and the
        // fragment's views exist before findViewById.
        shadowOf(Looper.getMainLooper()).idle();

        TextView description = activity.findViewById(R.id.variable_delivery_tip_description_textview);
        RecyclerView tips = activity.findViewById(R.id.variable_delivery_tips_recyclerview);
        assertEquals("Tips by order amount", description.getText().toString());
        // There is one row per DeliveryTipItem, here the two tiers of 3000 and 1000.
        assertEquals(2, tips.getAdapter().getItemCount());

        // ButterKnife's debounce flag is static and may still be down from a click of an earlier test.
        com.renrinex.testing.TapGuards.reset();
        activity.findViewById(R.id.variable_delivery_tip_confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment was added with addToBackStack, so a count of 0 after the idle shows that
        // confirm popped it.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void tappingATabShowsItsPageAndSelectsOnlyThatTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new TabsAdapter());
        // A null AttributeSet builds the layout in code with its defaults.
        ShopDetailTabLayout tabs = new ShopDetailTabLayout(activity, null);
        tabs.setViewPager(pager);

        // There are three child views, one tab per adapter page, because getCount returns 3.
        assertEquals(3, tabs.getChildCount());
        tabs.getChildAt(2).performClick();

        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        // selectedPosition is read directly to show that the layout's own state agrees with the
        // pager, not just the views' selected flags.
        assertEquals(2, tabs.selectedPosition);
    }


    /** Menu, info and review pages, each with a plain text tab. */
    private static class TabsAdapter extends PagerAdapter implements ShopDetailTabLayout.TabViewProvider {
        @Override public int getCount() { return 3; }

        /**
         * instantiateItem returns the page View itself as the key object, so an identity check is
         * enough.
         */
        @Override public boolean isViewFromObject(View view, Object object) { return view == object; }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is always the View made in instantiateItem, so the cast holds.
            container.removeView((View) object);
        }

        /**
         * Tabs are built on the application context; position indexes a three-name array, so any
         * position outside 0..2 throws ArrayIndexOutOfBoundsException.
         */
        @Override public View getTabView(int position) {
            TextView tab = new TextView(org.robolectric.RuntimeEnvironment.getApplication());
            tab.setText(new String[]{"menu", "info", "review"}[position]);
            return tab;
        }
    }
}
