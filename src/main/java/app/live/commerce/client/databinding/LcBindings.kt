package app.live.commerce.client.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

// The bindings that DataBinderMapperImpl (com.dalberio.livecommerce.client) makes for the lc_* layouts,
// in their plainest form: each keeps its root view; none of these layouts has a view or variable that a
// user of these classes binds.

/** layout/lc_activity_broadcast_reserved.xml */
class ActivityBroadcastReservedBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_activity_channel_detail.xml */
class ActivityChannelDetailBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_activity_fragment_container.xml */
class ActivityFragmentContainerBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_activity_my_live.xml */
class ActivityMyLiveBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_activity_notice_list.xml */
class ActivityNoticeListBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_activity_schedule.xml */
class ActivityScheduleBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_broadcast_benefit_list.xml */
class FragmentBroadcastBenefitListBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_broadcast_coupon_list.xml */
class FragmentBroadcastCouponListBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_broadcast_list.xml */
class FragmentBroadcastListBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_broadcast_live.xml */
class FragmentBroadcastLiveBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_broadcast_notice_detail.xml */
class FragmentBroadcastNoticeDetailBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_broadcast_notice_pager.xml */
class FragmentBroadcastNoticePagerBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_broadcast_reserved.xml */
class FragmentBroadcastReservedBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_broadcast_vod.xml */
class FragmentBroadcastVodBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_channel_broadcast_list.xml */
class FragmentChannelBroadcastListBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_channel_product_list.xml */
class FragmentChannelProductListBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_chat.xml */
class FragmentChatBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_following_channel_list.xml */
class FragmentFollowingChannelListBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_notice_list.xml */
class FragmentNoticeListBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_order.xml */
class FragmentOrderBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_payment_result.xml */
class FragmentPaymentResultBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_product.xml */
class FragmentProductBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_product_option_list.xml */
class FragmentProductOptionListBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_schedule.xml */
class FragmentScheduleBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_fragment_sort_type_list.xml */
class FragmentSortTypeListBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_banner.xml */
class ItemBannerBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_benefit.xml */
class ItemBroadcastBenefitBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_finished_big.xml */
class ItemBroadcastFinishedBigBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_finished_simple.xml */
class ItemBroadcastFinishedSimpleBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_list_divider.xml */
class ItemBroadcastListDividerBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_list_footer.xml */
class ItemBroadcastListFooterBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_list_notice.xml */
class ItemBroadcastListNoticeBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_live_big.xml */
class ItemBroadcastLiveBigBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_notice.xml */
class ItemBroadcastNoticeBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_reserved_big.xml */
class ItemBroadcastReservedBigBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_searched.xml */
class ItemBroadcastSearchedBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_searched_box.xml */
class ItemBroadcastSearchedBoxBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_searched_empty.xml */
class ItemBroadcastSearchedEmptyBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_searched_footer.xml */
class ItemBroadcastSearchedFooterBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_searched_header.xml */
class ItemBroadcastSearchedHeaderBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_searched_list.xml */
class ItemBroadcastSearchedListBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_broadcast_super_live.xml */
class ItemBroadcastSuperLiveBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_calender.xml */
class ItemCalenderBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_channel_broadcast_finished.xml */
class ItemChannelBroadcastFinishedBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_channel_broadcast_live.xml */
class ItemChannelBroadcastLiveBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_channel_broadcast_reserved.xml */
class ItemChannelBroadcastReservedBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_channel_product_option.xml */
class ItemChannelProductOptionBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_channel_thin.xml */
class ItemChannelThinBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_connection_message.xml */
class ItemConnectionMessageBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_coupon_simple.xml */
class ItemCouponSimpleBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_coupon_title.xml */
class ItemCouponTitleBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_curated_broadcast.xml */
class ItemCuratedBroadcastBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_curated_broadcast_header.xml */
class ItemCuratedBroadcastHeaderBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_list_banner.xml */
class ItemListBannerBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_list_recommended_broadcast.xml */
class ItemListRecommendedBroadcastBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_notice.xml */
class ItemNoticeBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_popular_broadcast.xml */
class ItemPopularBroadcastBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_popular_product_option.xml */
class ItemPopularProductOptionBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_product_option.xml */
class ItemProductOptionBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_product_option_footer.xml */
class ItemProductOptionFooterBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_product_option_notice.xml */
class ItemProductOptionNoticeBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_recommended_broadcast_curated.xml */
class ItemRecommendedBroadcastCuratedBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_recommended_broadcast_header.xml */
class ItemRecommendedBroadcastHeaderBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_reserved_broadcast.xml */
class ItemReservedBroadcastBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_reserved_broadcast_footer.xml */
class ItemReservedBroadcastFooterBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_reserved_broadcast_header.xml */
class ItemReservedBroadcastHeaderBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_schedule.xml */
class ItemScheduleBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_schedule_divider.xml */
class ItemScheduleDividerBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_searched_broadcast_finished.xml */
class ItemSearchedBroadcastFinishedBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_searched_broadcast_live.xml */
class ItemSearchedBroadcastLiveBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_searched_broadcast_reserved.xml */
class ItemSearchedBroadcastReservedBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_sort_type.xml */
class ItemSortTypeBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_item_text_message.xml */
class ItemTextMessageBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_broadcast_like.xml */
class LayoutBroadcastLikeBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_broadcast_loading.xml */
class LayoutBroadcastLoadingBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_broadcast_notice.xml */
class LayoutBroadcastNoticeBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_broadcast_terminated.xml */
class LayoutBroadcastTerminatedBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_broadcast_toolbar.xml */
class LayoutBroadcastToolbarBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_broadcast_toolbar_vod.xml */
class LayoutBroadcastToolbarVodBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_channel_detail_info.xml */
class LayoutChannelDetailInfoBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_channel_detail_list_header.xml */
class LayoutChannelDetailListHeaderBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_channel_detail_schedule.xml */
class LayoutChannelDetailScheduleBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_empty_state_benefit.xml */
class LayoutEmptyStateBenefitBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_empty_state.xml */
class LayoutEmptyStateBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_empty_state_following.xml */
class LayoutEmptyStateFollowingBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_error_state.xml */
class LayoutErrorStateBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_error_state_small.xml */
class LayoutErrorStateSmallBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_like_anim.xml */
class LayoutLikeAnimBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_player_controller.xml */
class LayoutPlayerControllerBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_popular_broadcast_list.xml */
class LayoutPopularBroadcastListBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_popular_product_option_list.xml */
class LayoutPopularProductOptionListBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_product_summary.xml */
class LayoutProductSummaryBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_product_summary_super_live.xml */
class LayoutProductSummarySuperLiveBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_progress.xml */
class LayoutProgressBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_reserved_product_summary.xml */
class LayoutReservedProductSummaryBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}

/** layout/lc_layout_toolbar_default.xml */
class LayoutToolbarDefaultBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, value: Any?) = false
}
