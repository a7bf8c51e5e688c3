/*
 * Resolves data-binding layouts for this module to their generated binding classes. A static table
 * gives each layout resource id a small index from 1 to 96. The single-view getDataBinder turns a
 * layout id plus an inflated root view into the matching binding, after checking that the view's
 * tag names that same layout. getLayoutId goes the other way, from such a tag back to the resource
 * id, using reflection on R.layout and the same table. The table is filled once in the static
 * initializer and only read afterwards; collectDependencies returns the mappers of other modules
 * so a merging caller can reach their layouts too.
 */
package com.dalberio.livecommerce.client;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrinex.R;

import app.live.commerce.client.databinding.ActivityBroadcastReservedBinding;
import app.live.commerce.client.databinding.FragmentBroadcastVodBinding;
import app.live.commerce.client.databinding.ItemBroadcastBenefitBinding;
import app.live.commerce.client.databinding.ItemBroadcastSearchedHeaderBinding;
import app.live.commerce.client.databinding.ItemCuratedBroadcastHeaderBinding;
import app.live.commerce.client.databinding.ItemReservedBroadcastHeaderBinding;
import app.live.commerce.client.databinding.LayoutBroadcastToolbarVodBinding;
import app.live.commerce.client.databinding.LayoutProductSummaryBinding;
import app.live.commerce.client.databinding.FragmentChannelBroadcastListBinding;
import app.live.commerce.client.databinding.ActivityChannelDetailBinding;
import app.live.commerce.client.databinding.ItemBroadcastFinishedBigBinding;
import app.live.commerce.client.databinding.ItemBroadcastSearchedListBinding;
import app.live.commerce.client.databinding.ItemListBannerBinding;
import app.live.commerce.client.databinding.ItemScheduleBinding;
import app.live.commerce.client.databinding.LayoutChannelDetailInfoBinding;
import app.live.commerce.client.databinding.LayoutProductSummarySuperLiveBinding;
import app.live.commerce.client.databinding.ActivityFragmentContainerBinding;
import app.live.commerce.client.databinding.FragmentChannelProductListBinding;
import app.live.commerce.client.databinding.ItemBroadcastFinishedSimpleBinding;
import app.live.commerce.client.databinding.ItemBroadcastSuperLiveBinding;
import app.live.commerce.client.databinding.ItemListRecommendedBroadcastBinding;
import app.live.commerce.client.databinding.ItemScheduleDividerBinding;
import app.live.commerce.client.databinding.LayoutChannelDetailListHeaderBinding;
import app.live.commerce.client.databinding.LayoutProgressBinding;
import app.live.commerce.client.databinding.ActivityMyLiveBinding;
import app.live.commerce.client.databinding.FragmentChatBinding;
import app.live.commerce.client.databinding.ItemBroadcastListDividerBinding;
import app.live.commerce.client.databinding.ItemCalenderBinding;
import app.live.commerce.client.databinding.ItemNoticeBinding;
import app.live.commerce.client.databinding.ItemSearchedBroadcastFinishedBinding;
import app.live.commerce.client.databinding.LayoutChannelDetailScheduleBinding;
import app.live.commerce.client.databinding.LayoutReservedProductSummaryBinding;
import app.live.commerce.client.databinding.ActivityNoticeListBinding;
import app.live.commerce.client.databinding.FragmentFollowingChannelListBinding;
import app.live.commerce.client.databinding.ItemBroadcastListFooterBinding;
import app.live.commerce.client.databinding.ItemChannelBroadcastFinishedBinding;
import app.live.commerce.client.databinding.ItemPopularBroadcastBinding;
import app.live.commerce.client.databinding.ItemSearchedBroadcastLiveBinding;
import app.live.commerce.client.databinding.LayoutEmptyStateBenefitBinding;
import app.live.commerce.client.databinding.LayoutToolbarDefaultBinding;
import app.live.commerce.client.databinding.ActivityScheduleBinding;
import app.live.commerce.client.databinding.FragmentNoticeListBinding;
import app.live.commerce.client.databinding.ItemBroadcastListNoticeBinding;
import app.live.commerce.client.databinding.ItemChannelBroadcastLiveBinding;
import app.live.commerce.client.databinding.ItemPopularProductOptionBinding;
import app.live.commerce.client.databinding.ItemSearchedBroadcastReservedBinding;
import app.live.commerce.client.databinding.LayoutEmptyStateBinding;
import app.live.commerce.client.databinding.FragmentBroadcastBenefitListBinding;
import app.live.commerce.client.databinding.FragmentOrderBinding;
import app.live.commerce.client.databinding.ItemBroadcastLiveBigBinding;
import app.live.commerce.client.databinding.ItemChannelBroadcastReservedBinding;
import app.live.commerce.client.databinding.ItemProductOptionBinding;
import app.live.commerce.client.databinding.ItemSortTypeBinding;
import app.live.commerce.client.databinding.LayoutEmptyStateFollowingBinding;
import app.live.commerce.client.databinding.FragmentBroadcastCouponListBinding;
import app.live.commerce.client.databinding.FragmentPaymentResultBinding;
import app.live.commerce.client.databinding.ItemBroadcastNoticeBinding;
import app.live.commerce.client.databinding.ItemChannelProductOptionBinding;
import app.live.commerce.client.databinding.ItemProductOptionFooterBinding;
import app.live.commerce.client.databinding.ItemTextMessageBinding;
import app.live.commerce.client.databinding.LayoutErrorStateBinding;
import app.live.commerce.client.databinding.FragmentBroadcastListBinding;
import app.live.commerce.client.databinding.FragmentProductBinding;
import app.live.commerce.client.databinding.ItemBroadcastReservedBigBinding;
import app.live.commerce.client.databinding.ItemChannelThinBinding;
import app.live.commerce.client.databinding.ItemProductOptionNoticeBinding;
import app.live.commerce.client.databinding.LayoutBroadcastLikeBinding;
import app.live.commerce.client.databinding.LayoutErrorStateSmallBinding;
import app.live.commerce.client.databinding.FragmentBroadcastLiveBinding;
import app.live.commerce.client.databinding.FragmentProductOptionListBinding;
import app.live.commerce.client.databinding.ItemBroadcastSearchedBinding;
import app.live.commerce.client.databinding.ItemConnectionMessageBinding;
import app.live.commerce.client.databinding.ItemRecommendedBroadcastCuratedBinding;
import app.live.commerce.client.databinding.LayoutBroadcastLoadingBinding;
import app.live.commerce.client.databinding.LayoutLikeAnimBinding;
import app.live.commerce.client.databinding.FragmentBroadcastNoticeDetailBinding;
import app.live.commerce.client.databinding.FragmentScheduleBinding;
import app.live.commerce.client.databinding.ItemBroadcastSearchedBoxBinding;
import app.live.commerce.client.databinding.ItemCouponSimpleBinding;
import app.live.commerce.client.databinding.ItemRecommendedBroadcastHeaderBinding;
import app.live.commerce.client.databinding.LayoutBroadcastNoticeBinding;
import app.live.commerce.client.databinding.LayoutPlayerControllerBinding;
import app.live.commerce.client.databinding.FragmentBroadcastNoticePagerBinding;
import app.live.commerce.client.databinding.FragmentSortTypeListBinding;
import app.live.commerce.client.databinding.ItemBroadcastSearchedEmptyBinding;
import app.live.commerce.client.databinding.ItemCouponTitleBinding;
import app.live.commerce.client.databinding.ItemReservedBroadcastBinding;
import app.live.commerce.client.databinding.LayoutBroadcastTerminatedBinding;
import app.live.commerce.client.databinding.LayoutPopularBroadcastListBinding;
import app.live.commerce.client.databinding.FragmentBroadcastReservedBinding;
import app.live.commerce.client.databinding.ItemBannerBinding;
import app.live.commerce.client.databinding.ItemBroadcastSearchedFooterBinding;
import app.live.commerce.client.databinding.ItemCuratedBroadcastBinding;
import app.live.commerce.client.databinding.ItemReservedBroadcastFooterBinding;
import app.live.commerce.client.databinding.LayoutBroadcastToolbarBinding;
import app.live.commerce.client.databinding.LayoutPopularProductOptionListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper keeps no instance state; every method reads only the static table or its own
 * arguments. Adding a layout takes four matching edits: an import of its binding class, a put with
 * the next free index, a case with that index in getDataBinder whose tag string names the layout,
 * and nothing else, since getLayoutId finds the layout through the table and R.layout without its
 * own list.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the index of their binding class.
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(96);

  static {
    // Indices start at 1 and 0 is never stored, because SparseIntArray.get returns 0 for a missing
    // key, and both getDataBinder and getLayoutId read that 0 as "not a layout of this mapper".
    // Each index must equal the case label in getDataBinder that builds the binding for the same
    // layout; for example, lc_activity_broadcast_reserved gets 1 and case 1 checks for its tag.
    // Activities take 1 to 6 and fragments 7 to 25, simply following the alphabetical order of the
    // names.
    LAYOUT_IDS.put(R.layout.lc_activity_broadcast_reserved, 1);
    LAYOUT_IDS.put(R.layout.lc_activity_channel_detail, 2);
    LAYOUT_IDS.put(R.layout.lc_activity_fragment_container, 3);
    LAYOUT_IDS.put(R.layout.lc_activity_my_live, 4);
    LAYOUT_IDS.put(R.layout.lc_activity_notice_list, 5);
    LAYOUT_IDS.put(R.layout.lc_activity_schedule, 6);
    LAYOUT_IDS.put(R.layout.lc_fragment_broadcast_benefit_list, 7);
    LAYOUT_IDS.put(R.layout.lc_fragment_broadcast_coupon_list, 8);
    LAYOUT_IDS.put(R.layout.lc_fragment_broadcast_list, 9);
    LAYOUT_IDS.put(R.layout.lc_fragment_broadcast_live, 10);
    LAYOUT_IDS.put(R.layout.lc_fragment_broadcast_notice_detail, 11);
    LAYOUT_IDS.put(R.layout.lc_fragment_broadcast_notice_pager, 12);
    LAYOUT_IDS.put(R.layout.lc_fragment_broadcast_reserved, 13);
    LAYOUT_IDS.put(R.layout.lc_fragment_broadcast_vod, 14);
    LAYOUT_IDS.put(R.layout.lc_fragment_channel_broadcast_list, 15);
    LAYOUT_IDS.put(R.layout.lc_fragment_channel_product_list, 16);
    LAYOUT_IDS.put(R.layout.lc_fragment_chat, 17);
    LAYOUT_IDS.put(R.layout.lc_fragment_following_channel_list, 18);
    LAYOUT_IDS.put(R.layout.lc_fragment_notice_list, 19);
    LAYOUT_IDS.put(R.layout.lc_fragment_order, 20);
    LAYOUT_IDS.put(R.layout.lc_fragment_payment_result, 21);
    LAYOUT_IDS.put(R.layout.lc_fragment_product, 22);
    LAYOUT_IDS.put(R.layout.lc_fragment_product_option_list, 23);
    LAYOUT_IDS.put(R.layout.lc_fragment_schedule, 24);
    LAYOUT_IDS.put(R.layout.lc_fragment_sort_type_list, 25);
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // put calls has no effect on lookups; only the pairing of each resource id with its index
    // matters.
    LAYOUT_IDS.put(R.layout.lc_item_banner, 26);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_benefit, 27);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_finished_big, 28);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_finished_simple, 29);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_list_divider, 30);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_list_footer, 31);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_list_notice, 32);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_live_big, 33);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_notice, 34);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_reserved_big, 35);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_searched, 36);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_searched_box, 37);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_searched_empty, 38);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_searched_footer, 39);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_searched_header, 40);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_searched_list, 41);
    LAYOUT_IDS.put(R.layout.lc_item_broadcast_super_live, 42);
    // The name lc_item_calender must be spelled the same way in the tag string of case 43 and in
    // the R.layout field that getLayoutId reflects on, so renaming the layout means changing all
    // three together.
    LAYOUT_IDS.put(R.layout.lc_item_calender, 43);
    LAYOUT_IDS.put(R.layout.lc_item_channel_broadcast_finished, 44);
    LAYOUT_IDS.put(R.layout.lc_item_channel_broadcast_live, 45);
    LAYOUT_IDS.put(R.layout.lc_item_channel_broadcast_reserved, 46);
    LAYOUT_IDS.put(R.layout.lc_item_channel_product_option, 47);
    LAYOUT_IDS.put(R.layout.lc_item_channel_thin, 48);
    LAYOUT_IDS.put(R.layout.lc_item_connection_message, 49);
    LAYOUT_IDS.put(R.layout.lc_item_coupon_simple, 50);
    LAYOUT_IDS.put(R.layout.lc_item_coupon_title, 51);
    LAYOUT_IDS.put(R.layout.lc_item_curated_broadcast, 52);
    LAYOUT_IDS.put(R.layout.lc_item_curated_broadcast_header, 53);
    LAYOUT_IDS.put(R.layout.lc_item_list_banner, 54);
    LAYOUT_IDS.put(R.layout.lc_item_list_recommended_broadcast, 55);
    LAYOUT_IDS.put(R.layout.lc_item_notice, 56);
    LAYOUT_IDS.put(R.layout.lc_item_popular_broadcast, 57);
    LAYOUT_IDS.put(R.layout.lc_item_popular_product_option, 58);
    LAYOUT_IDS.put(R.layout.lc_item_product_option, 59);
    LAYOUT_IDS.put(R.layout.lc_item_product_option_footer, 60);
    LAYOUT_IDS.put(R.layout.lc_item_product_option_notice, 61);
    LAYOUT_IDS.put(R.layout.lc_item_recommended_broadcast_curated, 62);
    LAYOUT_IDS.put(R.layout.lc_item_recommended_broadcast_header, 63);
    LAYOUT_IDS.put(R.layout.lc_item_reserved_broadcast, 64);
    LAYOUT_IDS.put(R.layout.lc_item_reserved_broadcast_footer, 65);
    LAYOUT_IDS.put(R.layout.lc_item_reserved_broadcast_header, 66);
    LAYOUT_IDS.put(R.layout.lc_item_schedule, 67);
    LAYOUT_IDS.put(R.layout.lc_item_schedule_divider, 68);
    LAYOUT_IDS.put(R.layout.lc_item_searched_broadcast_finished, 69);
    LAYOUT_IDS.put(R.layout.lc_item_searched_broadcast_live, 70);
    LAYOUT_IDS.put(R.layout.lc_item_searched_broadcast_reserved, 71);
    LAYOUT_IDS.put(R.layout.lc_item_sort_type, 72);
    LAYOUT_IDS.put(R.layout.lc_item_text_message, 73);
    // No layout is put twice. A second put with the same key would replace the earlier index, and
    // the case for the replaced index would then never be chosen.
    LAYOUT_IDS.put(R.layout.lc_layout_broadcast_like, 74);
    LAYOUT_IDS.put(R.layout.lc_layout_broadcast_loading, 75);
    LAYOUT_IDS.put(R.layout.lc_layout_broadcast_notice, 76);
    LAYOUT_IDS.put(R.layout.lc_layout_broadcast_terminated, 77);
    LAYOUT_IDS.put(R.layout.lc_layout_broadcast_toolbar, 78);
    LAYOUT_IDS.put(R.layout.lc_layout_broadcast_toolbar_vod, 79);
    LAYOUT_IDS.put(R.layout.lc_layout_channel_detail_info, 80);
    LAYOUT_IDS.put(R.layout.lc_layout_channel_detail_list_header, 81);
    LAYOUT_IDS.put(R.layout.lc_layout_channel_detail_schedule, 82);
    // lc_layout_empty_state and its two longer variants take 83, 84 and 85. Keys are whole
    // resource ids, so names that share a prefix still get separate entries and separate cases.
    LAYOUT_IDS.put(R.layout.lc_layout_empty_state, 83);
    LAYOUT_IDS.put(R.layout.lc_layout_empty_state_benefit, 84);
    LAYOUT_IDS.put(R.layout.lc_layout_empty_state_following, 85);
    LAYOUT_IDS.put(R.layout.lc_layout_error_state, 86);
    LAYOUT_IDS.put(R.layout.lc_layout_error_state_small, 87);
    LAYOUT_IDS.put(R.layout.lc_layout_like_anim, 88);
    LAYOUT_IDS.put(R.layout.lc_layout_player_controller, 89);
    LAYOUT_IDS.put(R.layout.lc_layout_popular_broadcast_list, 90);
    LAYOUT_IDS.put(R.layout.lc_layout_popular_product_option_list, 91);
    LAYOUT_IDS.put(R.layout.lc_layout_product_summary, 92);
    LAYOUT_IDS.put(R.layout.lc_layout_product_summary_super_live, 93);
    LAYOUT_IDS.put(R.layout.lc_layout_progress, 94);
    LAYOUT_IDS.put(R.layout.lc_layout_reserved_product_summary, 95);
    // The last index, 96, equals the initial capacity given to the SparseIntArray, so the filled
    // table fits without growing. The array would still grow if more layouts were put.
    LAYOUT_IDS.put(R.layout.lc_layout_toolbar_default, 96);
  }

  /**
   * Builds the binding for one inflated root view. The layout id is first mapped to its index, and
   * an id that is not in the table gives null, so the caller can try other mappers. For a known
   * id, the root view's tag must equal exactly "layout/<layout name>_0" for that layout. Only then
   * is the binding constructed from the given component and view; any other tag makes this method
   * throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.lc_item_banner yields 26, while an id that no put above stored yields
    // the SparseIntArray default of 0.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // A value above zero is the only sign that the id is in the table, since every stored index
    // lies between 1 and 96.
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns, so a view of any other layout is never
      // inspected or rejected here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched against its expected string.
      // It therefore fails with a plain RuntimeException, unlike a wrong tag, which gets the
      // IllegalArgumentException in each case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case from 1 to 96 either returns a new binding or throws, so no case falls through
      // to the next and no break is needed. After the lookup above, control leaves this switch
      // only through one of those two exits.
      switch(localizedLayoutId) {
        case 1: {
          // equals is called on the string literal, so a tag of any type is compared without a
          // cast. A non-String tag, or a String with other text, is simply unequal and reaches the
          // throw below.
          if("layout/lc_activity_broadcast_reserved_0".equals(tag)) {
            return new ActivityBroadcastReservedBinding(component, view);
          }
          // The message includes the received tag through string concatenation, which uses its
          // toString. A view tagged "layout/lc_fragment_chat_0" but passed with the id
          // R.layout.lc_activity_broadcast_reserved therefore reports the chat tag here.
          throw new IllegalArgumentException("The tag for lc_activity_broadcast_reserved is invalid. Received: " + tag);
        }
        case 2: {
          // The accepted text is the layout's resource name wrapped in the "layout/" prefix and
          // the "_0" suffix. getLayoutId strips exactly those two pieces, so the strings accepted
          // here and parsed there stay in step.
          if("layout/lc_activity_channel_detail_0".equals(tag)) {
            return new ActivityChannelDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_activity_channel_detail is invalid. Received: " + tag);
        }
        case 3: {
          if("layout/lc_activity_fragment_container_0".equals(tag)) {
            return new ActivityFragmentContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_activity_fragment_container is invalid. Received: " + tag);
        }
        case 4: {
          if("layout/lc_activity_my_live_0".equals(tag)) {
            return new ActivityMyLiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_activity_my_live is invalid. Received: " + tag);
        }
        case 5: {
          if("layout/lc_activity_notice_list_0".equals(tag)) {
            return new ActivityNoticeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_activity_notice_list is invalid. Received: " + tag);
        }
        case 6: {
          if("layout/lc_activity_schedule_0".equals(tag)) {
            return new ActivityScheduleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_activity_schedule is invalid. Received: " + tag);
        }
        case 7: {
          if("layout/lc_fragment_broadcast_benefit_list_0".equals(tag)) {
            return new FragmentBroadcastBenefitListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_broadcast_benefit_list is invalid. Received: " + tag);
        }
        case 8: {
          if("layout/lc_fragment_broadcast_coupon_list_0".equals(tag)) {
            return new FragmentBroadcastCouponListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_broadcast_coupon_list is invalid. Received: " + tag);
        }
        case 9: {
          if("layout/lc_fragment_broadcast_list_0".equals(tag)) {
            return new FragmentBroadcastListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_broadcast_list is invalid. Received: " + tag);
        }
        case 10: {
          if("layout/lc_fragment_broadcast_live_0".equals(tag)) {
            return new FragmentBroadcastLiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_broadcast_live is invalid. Received: " + tag);
        }
        case 11: {
          if("layout/lc_fragment_broadcast_notice_detail_0".equals(tag)) {
            return new FragmentBroadcastNoticeDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_broadcast_notice_detail is invalid. Received: " + tag);
        }
        case 12: {
          if("layout/lc_fragment_broadcast_notice_pager_0".equals(tag)) {
            return new FragmentBroadcastNoticePagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_broadcast_notice_pager is invalid. Received: " + tag);
        }
        case 13: {
          if("layout/lc_fragment_broadcast_reserved_0".equals(tag)) {
            return new FragmentBroadcastReservedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_broadcast_reserved is invalid. Received: " + tag);
        }
        case 14: {
          if("layout/lc_fragment_broadcast_vod_0".equals(tag)) {
            return new FragmentBroadcastVodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_broadcast_vod is invalid. Received: " + tag);
        }
        case 15: {
          if("layout/lc_fragment_channel_broadcast_list_0".equals(tag)) {
            return new FragmentChannelBroadcastListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_channel_broadcast_list is invalid. Received: " + tag);
        }
        case 16: {
          if("layout/lc_fragment_channel_product_list_0".equals(tag)) {
            return new FragmentChannelProductListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_channel_product_list is invalid. Received: " + tag);
        }
        case 17: {
          if("layout/lc_fragment_chat_0".equals(tag)) {
            return new FragmentChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_chat is invalid. Received: " + tag);
        }
        case 18: {
          if("layout/lc_fragment_following_channel_list_0".equals(tag)) {
            return new FragmentFollowingChannelListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_following_channel_list is invalid. Received: " + tag);
        }
        case 19: {
          if("layout/lc_fragment_notice_list_0".equals(tag)) {
            return new FragmentNoticeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_notice_list is invalid. Received: " + tag);
        }
        case 20: {
          if("layout/lc_fragment_order_0".equals(tag)) {
            return new FragmentOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_order is invalid. Received: " + tag);
        }
        case 21: {
          if("layout/lc_fragment_payment_result_0".equals(tag)) {
            return new FragmentPaymentResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_payment_result is invalid. Received: " + tag);
        }
        case 22: {
          if("layout/lc_fragment_product_0".equals(tag)) {
            return new FragmentProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_product is invalid. Received: " + tag);
        }
        case 23: {
          if("layout/lc_fragment_product_option_list_0".equals(tag)) {
            return new FragmentProductOptionListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_product_option_list is invalid. Received: " + tag);
        }
        case 24: {
          if("layout/lc_fragment_schedule_0".equals(tag)) {
            return new FragmentScheduleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_schedule is invalid. Received: " + tag);
        }
        case 25: {
          if("layout/lc_fragment_sort_type_list_0".equals(tag)) {
            return new FragmentSortTypeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_fragment_sort_type_list is invalid. Received: " + tag);
        }
        case 26: {
          if("layout/lc_item_banner_0".equals(tag)) {
            return new ItemBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_banner is invalid. Received: " + tag);
        }
        case 27: {
          if("layout/lc_item_broadcast_benefit_0".equals(tag)) {
            return new ItemBroadcastBenefitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_benefit is invalid. Received: " + tag);
        }
        case 28: {
          if("layout/lc_item_broadcast_finished_big_0".equals(tag)) {
            return new ItemBroadcastFinishedBigBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_finished_big is invalid. Received: " + tag);
        }
        case 29: {
          if("layout/lc_item_broadcast_finished_simple_0".equals(tag)) {
            return new ItemBroadcastFinishedSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_finished_simple is invalid. Received: " + tag);
        }
        case 30: {
          if("layout/lc_item_broadcast_list_divider_0".equals(tag)) {
            return new ItemBroadcastListDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_list_divider is invalid. Received: " + tag);
        }
        case 31: {
          if("layout/lc_item_broadcast_list_footer_0".equals(tag)) {
            return new ItemBroadcastListFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_list_footer is invalid. Received: " + tag);
        }
        case 32: {
          if("layout/lc_item_broadcast_list_notice_0".equals(tag)) {
            return new ItemBroadcastListNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_list_notice is invalid. Received: " + tag);
        }
        case 33: {
          if("layout/lc_item_broadcast_live_big_0".equals(tag)) {
            return new ItemBroadcastLiveBigBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_live_big is invalid. Received: " + tag);
        }
        case 34: {
          if("layout/lc_item_broadcast_notice_0".equals(tag)) {
            return new ItemBroadcastNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_notice is invalid. Received: " + tag);
        }
        case 35: {
          if("layout/lc_item_broadcast_reserved_big_0".equals(tag)) {
            return new ItemBroadcastReservedBigBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_reserved_big is invalid. Received: " + tag);
        }
        case 36: {
          // The match is exact, not by prefix. "layout/lc_item_broadcast_searched_box_0" begins
          // with the same name as this case but is not equal to it, so a box view that arrives
          // with index 36 throws; it is accepted only by case 37.
          if("layout/lc_item_broadcast_searched_0".equals(tag)) {
            return new ItemBroadcastSearchedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_searched is invalid. Received: " + tag);
        }
        case 37: {
          if("layout/lc_item_broadcast_searched_box_0".equals(tag)) {
            return new ItemBroadcastSearchedBoxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_searched_box is invalid. Received: " + tag);
        }
        case 38: {
          if("layout/lc_item_broadcast_searched_empty_0".equals(tag)) {
            return new ItemBroadcastSearchedEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_searched_empty is invalid. Received: " + tag);
        }
        case 39: {
          if("layout/lc_item_broadcast_searched_footer_0".equals(tag)) {
            return new ItemBroadcastSearchedFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_searched_footer is invalid. Received: " + tag);
        }
        case 40: {
          if("layout/lc_item_broadcast_searched_header_0".equals(tag)) {
            return new ItemBroadcastSearchedHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_searched_header is invalid. Received: " + tag);
        }
        case 41: {
          if("layout/lc_item_broadcast_searched_list_0".equals(tag)) {
            return new ItemBroadcastSearchedListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_searched_list is invalid. Received: " + tag);
        }
        case 42: {
          if("layout/lc_item_broadcast_super_live_0".equals(tag)) {
            return new ItemBroadcastSuperLiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_broadcast_super_live is invalid. Received: " + tag);
        }
        case 43: {
          if("layout/lc_item_calender_0".equals(tag)) {
            return new ItemCalenderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_calender is invalid. Received: " + tag);
        }
        case 44: {
          if("layout/lc_item_channel_broadcast_finished_0".equals(tag)) {
            return new ItemChannelBroadcastFinishedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_channel_broadcast_finished is invalid. Received: " + tag);
        }
        case 45: {
          if("layout/lc_item_channel_broadcast_live_0".equals(tag)) {
            return new ItemChannelBroadcastLiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_channel_broadcast_live is invalid. Received: " + tag);
        }
        case 46: {
          if("layout/lc_item_channel_broadcast_reserved_0".equals(tag)) {
            return new ItemChannelBroadcastReservedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_channel_broadcast_reserved is invalid. Received: " + tag);
        }
        case 47: {
          if("layout/lc_item_channel_product_option_0".equals(tag)) {
            return new ItemChannelProductOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_channel_product_option is invalid. Received: " + tag);
        }
        case 48: {
          if("layout/lc_item_channel_thin_0".equals(tag)) {
            return new ItemChannelThinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_channel_thin is invalid. Received: " + tag);
        }
        case 49: {
          if("layout/lc_item_connection_message_0".equals(tag)) {
            return new ItemConnectionMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_connection_message is invalid. Received: " + tag);
        }
        case 50: {
          if("layout/lc_item_coupon_simple_0".equals(tag)) {
            return new ItemCouponSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_coupon_simple is invalid. Received: " + tag);
        }
        case 51: {
          if("layout/lc_item_coupon_title_0".equals(tag)) {
            return new ItemCouponTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_coupon_title is invalid. Received: " + tag);
        }
        case 52: {
          if("layout/lc_item_curated_broadcast_0".equals(tag)) {
            return new ItemCuratedBroadcastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_curated_broadcast is invalid. Received: " + tag);
        }
        case 53: {
          if("layout/lc_item_curated_broadcast_header_0".equals(tag)) {
            return new ItemCuratedBroadcastHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_curated_broadcast_header is invalid. Received: " + tag);
        }
        case 54: {
          if("layout/lc_item_list_banner_0".equals(tag)) {
            return new ItemListBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_list_banner is invalid. Received: " + tag);
        }
        case 55: {
          if("layout/lc_item_list_recommended_broadcast_0".equals(tag)) {
            return new ItemListRecommendedBroadcastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_list_recommended_broadcast is invalid. Received: " + tag);
        }
        case 56: {
          if("layout/lc_item_notice_0".equals(tag)) {
            return new ItemNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_notice is invalid. Received: " + tag);
        }
        case 57: {
          if("layout/lc_item_popular_broadcast_0".equals(tag)) {
            return new ItemPopularBroadcastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_popular_broadcast is invalid. Received: " + tag);
        }
        case 58: {
          if("layout/lc_item_popular_product_option_0".equals(tag)) {
            return new ItemPopularProductOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_popular_product_option is invalid. Received: " + tag);
        }
        case 59: {
          // lc_item_product_option has two longer relatives, _footer at 60 and _notice at 61. Each
          // tag names one layout, so an option binding is never built for a view tagged as a
          // footer or a notice.
          if("layout/lc_item_product_option_0".equals(tag)) {
            return new ItemProductOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_product_option is invalid. Received: " + tag);
        }
        case 60: {
          if("layout/lc_item_product_option_footer_0".equals(tag)) {
            return new ItemProductOptionFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_product_option_footer is invalid. Received: " + tag);
        }
        case 61: {
          if("layout/lc_item_product_option_notice_0".equals(tag)) {
            return new ItemProductOptionNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_product_option_notice is invalid. Received: " + tag);
        }
        case 62: {
          if("layout/lc_item_recommended_broadcast_curated_0".equals(tag)) {
            return new ItemRecommendedBroadcastCuratedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_recommended_broadcast_curated is invalid. Received: " + tag);
        }
        case 63: {
          if("layout/lc_item_recommended_broadcast_header_0".equals(tag)) {
            return new ItemRecommendedBroadcastHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_recommended_broadcast_header is invalid. Received: " + tag);
        }
        case 64: {
          if("layout/lc_item_reserved_broadcast_0".equals(tag)) {
            return new ItemReservedBroadcastBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_reserved_broadcast is invalid. Received: " + tag);
        }
        case 65: {
          if("layout/lc_item_reserved_broadcast_footer_0".equals(tag)) {
            return new ItemReservedBroadcastFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_reserved_broadcast_footer is invalid. Received: " + tag);
        }
        case 66: {
          if("layout/lc_item_reserved_broadcast_header_0".equals(tag)) {
            return new ItemReservedBroadcastHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_reserved_broadcast_header is invalid. Received: " + tag);
        }
        case 67: {
          if("layout/lc_item_schedule_0".equals(tag)) {
            return new ItemScheduleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_schedule is invalid. Received: " + tag);
        }
        case 68: {
          if("layout/lc_item_schedule_divider_0".equals(tag)) {
            return new ItemScheduleDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_schedule_divider is invalid. Received: " + tag);
        }
        case 69: {
          if("layout/lc_item_searched_broadcast_finished_0".equals(tag)) {
            return new ItemSearchedBroadcastFinishedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_searched_broadcast_finished is invalid. Received: " + tag);
        }
        case 70: {
          if("layout/lc_item_searched_broadcast_live_0".equals(tag)) {
            return new ItemSearchedBroadcastLiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_searched_broadcast_live is invalid. Received: " + tag);
        }
        case 71: {
          if("layout/lc_item_searched_broadcast_reserved_0".equals(tag)) {
            return new ItemSearchedBroadcastReservedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_searched_broadcast_reserved is invalid. Received: " + tag);
        }
        case 72: {
          if("layout/lc_item_sort_type_0".equals(tag)) {
            return new ItemSortTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_sort_type is invalid. Received: " + tag);
        }
        case 73: {
          if("layout/lc_item_text_message_0".equals(tag)) {
            return new ItemTextMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_item_text_message is invalid. Received: " + tag);
        }
        case 74: {
          if("layout/lc_layout_broadcast_like_0".equals(tag)) {
            return new LayoutBroadcastLikeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_broadcast_like is invalid. Received: " + tag);
        }
        case 75: {
          if("layout/lc_layout_broadcast_loading_0".equals(tag)) {
            return new LayoutBroadcastLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_broadcast_loading is invalid. Received: " + tag);
        }
        case 76: {
          if("layout/lc_layout_broadcast_notice_0".equals(tag)) {
            return new LayoutBroadcastNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_broadcast_notice is invalid. Received: " + tag);
        }
        case 77: {
          if("layout/lc_layout_broadcast_terminated_0".equals(tag)) {
            return new LayoutBroadcastTerminatedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_broadcast_terminated is invalid. Received: " + tag);
        }
        case 78: {
          // Both toolbar layouts share a prefix. Case 78 accepts only the plain name and case 79
          // only the _vod name, so passing R.layout.lc_layout_broadcast_toolbar for a view tagged
          // with the vod variant throws here.
          if("layout/lc_layout_broadcast_toolbar_0".equals(tag)) {
            return new LayoutBroadcastToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_broadcast_toolbar is invalid. Received: " + tag);
        }
        case 79: {
          if("layout/lc_layout_broadcast_toolbar_vod_0".equals(tag)) {
            return new LayoutBroadcastToolbarVodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_broadcast_toolbar_vod is invalid. Received: " + tag);
        }
        case 80: {
          if("layout/lc_layout_channel_detail_info_0".equals(tag)) {
            return new LayoutChannelDetailInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_channel_detail_info is invalid. Received: " + tag);
        }
        case 81: {
          if("layout/lc_layout_channel_detail_list_header_0".equals(tag)) {
            return new LayoutChannelDetailListHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_channel_detail_list_header is invalid. Received: " + tag);
        }
        case 82: {
          if("layout/lc_layout_channel_detail_schedule_0".equals(tag)) {
            return new LayoutChannelDetailScheduleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_channel_detail_schedule is invalid. Received: " + tag);
        }
        case 83: {
          if("layout/lc_layout_empty_state_0".equals(tag)) {
            return new LayoutEmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_empty_state is invalid. Received: " + tag);
        }
        case 84: {
          if("layout/lc_layout_empty_state_benefit_0".equals(tag)) {
            return new LayoutEmptyStateBenefitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_empty_state_benefit is invalid. Received: " + tag);
        }
        case 85: {
          if("layout/lc_layout_empty_state_following_0".equals(tag)) {
            return new LayoutEmptyStateFollowingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_empty_state_following is invalid. Received: " + tag);
        }
        case 86: {
          if("layout/lc_layout_error_state_0".equals(tag)) {
            return new LayoutErrorStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_error_state is invalid. Received: " + tag);
        }
        case 87: {
          if("layout/lc_layout_error_state_small_0".equals(tag)) {
            return new LayoutErrorStateSmallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_error_state_small is invalid. Received: " + tag);
        }
        case 88: {
          if("layout/lc_layout_like_anim_0".equals(tag)) {
            return new LayoutLikeAnimBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_like_anim is invalid. Received: " + tag);
        }
        case 89: {
          if("layout/lc_layout_player_controller_0".equals(tag)) {
            return new LayoutPlayerControllerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_player_controller is invalid. Received: " + tag);
        }
        case 90: {
          if("layout/lc_layout_popular_broadcast_list_0".equals(tag)) {
            return new LayoutPopularBroadcastListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_popular_broadcast_list is invalid. Received: " + tag);
        }
        case 91: {
          if("layout/lc_layout_popular_product_option_list_0".equals(tag)) {
            return new LayoutPopularProductOptionListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_popular_product_option_list is invalid. Received: " + tag);
        }
        case 92: {
          if("layout/lc_layout_product_summary_0".equals(tag)) {
            return new LayoutProductSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_product_summary is invalid. Received: " + tag);
        }
        case 93: {
          if("layout/lc_layout_product_summary_super_live_0".equals(tag)) {
            return new LayoutProductSummarySuperLiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_product_summary_super_live is invalid. Received: " + tag);
        }
        case 94: {
          if("layout/lc_layout_progress_0".equals(tag)) {
            return new LayoutProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_progress is invalid. Received: " + tag);
        }
        case 95: {
          if("layout/lc_layout_reserved_product_summary_0".equals(tag)) {
            return new LayoutReservedProductSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_reserved_product_summary is invalid. Received: " + tag);
        }
        case 96: {
          // This is the highest index in the table. A layout put with index 97 would also need a
          // case 97; without it, getDataBinder would find the id, leave the switch without a match
          // and return null.
          if("layout/lc_layout_toolbar_default_0".equals(tag)) {
            return new LayoutToolbarDefaultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for lc_layout_toolbar_default is invalid. Received: " + tag);
        }
      }
    }
    // Reached for every layout id missing from the table. For the 96 stored indices it is never
    // reached, because each of their cases returns or throws.
    return null;
  }

  /**
   * Takes the views as an array instead of a single root. This overload never constructs a
   * binding: each path either returns null or throws on a missing tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the table lookup, so views[0] below is read only when
    // the array has at least one element. The elements themselves are not checked, so a null first
    // element throws when its tag is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload, giving 0 for ids outside the table.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; later elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A missing tag on a known layout fails with the same message as in the single-view
        // overload, so callers see one error for both paths.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Unknown layouts, and known layouts whose first view has a tag, both end here with null; the
    // tag's text is never compared in this overload.
    return null;
  }

  /**
   * The layout id that a root view's tag names ("layout/lc_item_banner_0", the tags that
   * getDataBinder matches), or 0 for a tag of no layout in LAYOUT_IDS.
   */
  @Override
  public int getLayoutId(String tag) {
    // These guards reject null and any string without the "layout/" prefix or the "_0" suffix
    // before any reflection runs. The shortest tag that passes is "layout/_0", 9 characters long.
    // Because the prefix ends in '/' and the suffix starts with '_', the two can never overlap, so
    // the substring below never has its end before its start.
    if(tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // getField throws NoSuchFieldException when no R.layout field has the extracted name,
    // including the empty name taken from "layout/_0". That exception and IllegalAccessException
    // are both ReflectiveOperationException subclasses, so the catch turns either one into 0.
    try {
      // The substring drops the 7 characters of "layout/" and the 2 of "_0", so
      // "layout/lc_item_banner_0" becomes "lc_item_banner". That static R.layout field is then
      // read with getInt(null), since reflection takes a null target for a static field.
      int layoutId = R.layout.class.getField(tag.substring("layout/".length(), tag.length() - 2)).getInt(null);
      // R.layout may hold fields whose ids are not in the table. Those ids give 0 from the lookup
      // and therefore 0 here, so this method accepts the same layouts as getDataBinder and no
      // others.
      return LAYOUT_IDS.get(layoutId) > 0 ? layoutId : 0;
    } catch(ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * The name of a binding variable id. The layouts here declare no variables, so the only id is
   * BR._all, 0.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Any nonzero id, positive or negative, yields null rather than a name.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Lists the mappers of the modules this one depends on, so a caller that merges mappers can also
   * resolve their layouts. Each call builds a new, mutable list holding new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 equals the number of mappers added below, so the list never
    // resizes while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the androidx data binding library's own mapper. All four are classes
    // named DataBinderMapperImpl in other packages, and they are written with fully qualified
    // names because this class already takes that simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalberio.nx.common.image.DataBinderMapperImpl());
    result.add(new com.dalberio.nx.common.ui.DataBinderMapperImpl());
    // A merging caller receives the mappers in this order; nothing in this method sorts or removes
    // duplicates from them.
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }
}
