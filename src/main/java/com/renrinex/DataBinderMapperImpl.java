/*
 * Builds the data-binding object for an inflated layout of this module. A static table turns each
 * `R.layout` id into a dense local id from 1 to 106. `getDataBinder` looks up that local id, reads
 * the root view's tag and compares it with the exact `"layout/<name>_0"` text the layout must
 * carry, then constructs the matching binding class or throws on a mismatch. An overload taking an
 * array of root views covers the three layouts whose bindings accept several roots. `getLayoutId`
 * works the other way, from tag back to resource id, and `collectDependencies` hands the library
 * five further mappers for layouts this table does not hold. The only shared state is the static
 * table: it is filled once when the class loads and is only read after that.
 */
package com.renrinex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityBmartMyReviewDetailBinding;
import com.renrinex.databinding.ActivityBmartPhotoReviewsBinding;
import app.databinding.ActivityBmartProductDetailBinding;
import app.layout.databinding.ActivityBmartReviewDetailSequenceBinding;
import app.layout.binding.BmartExhibitionDetailCategoryTabBinding;
import app.ui.databinding.BmartFloatingCartButtonBinding;
import app.layout.binding.BmartHomeSaleSelectedProductBinding;
import app.layout.binding.BmartMyReviewAbovePhotoBinding;
import app.layout.binding.BmartProductReviewPhoto1Binding;
import app.layout.binding.BmartProductReviewPhoto2Binding;
import app.layout.binding.BmartProductReviewPhoto3Binding;
import app.layout.binding.BmartProductReviewPhoto4Binding;
import app.layout.binding.BmartRatingDashboardBinding;
import app.layout.binding.BmartRatingProgressBinding;
import app.layout.binding.BmartReviewInProductListBinding;
import app.layout.binding.BmartReviewProfileBinding;
import app.layout.binding.BmartReviewReportAndLikeBinding;
import app.layout.binding.FragmentBmartExhibitionDetailBinding;
import app.layout.binding.FragmentBmartExhibitionListBinding;
import app.layout.binding.FragmentBmartFavoriteListBinding;
import app.layout.binding.FragmentBmartHomeBinding;
import app.layout.binding.FragmentBmartMenuHomeBinding;
import app.layout.binding.FragmentBmartMyReviewListBinding;
import app.layout.binding.FragmentBmartProductDetailTabBinding;
import app.layout.binding.FragmentBmartProductDetailWebBinding;
import app.layout.binding.FragmentBmartProductReviewListBinding;
import app.layout.binding.FragmentBmartReviewDetailBinding;
import app.layout.binding.FragmentBmartReviewModifyBinding;
import app.layout.binding.FragmentBmartReviewModifyLargeBinding;
import app.layout.binding.FragmentBmartReviewReportBinding;
import app.layout.binding.FragmentBmartReviewWriteBinding;
import app.layout.binding.FragmentBmartReviewWriteLargeBinding;
import app.layout.binding.FragmentBmartSearchResultBinding;
import app.layout.binding.FragmentCatalogContentsBinding;
import app.layout.binding.FragmentHmrReturnExchangeBinding;
import app.layout.binding.ItemBmartCatalogContentsBigProductBinding;
import app.layout.binding.ItemBmartExhibitionDetailCategoriesBinding;
import app.layout.binding.ItemBmartExhibitionDetailCouponBinding;
import app.layout.binding.ItemBmartExhibitionDetailCouponsBinding;
import app.layout.binding.ItemBmartExhibitionDetailFilterBinding;
import app.layout.binding.ItemBmartExhibitionDetailHeaderBinding;
import app.layout.binding.ItemBmartExhibitionsActiveBinding;
import app.layout.binding.ItemBmartExhibitionsReadyBinding;
import app.layout.binding.ItemBmartHomeRecommendedCatalogLoadingBinding;
import app.layout.binding.ItemBmartHomeSearchBinding;
import app.layout.binding.ItemBmartMyReviewBinding;
import app.layout.binding.ItemBmartMyReviewDetailHeaderBinding;
import app.layout.binding.ItemBmartMyReviewDetailPhotoBinding;
import app.layout.binding.ItemBmartMyReviewHeaderBinding;
import app.layout.binding.ItemBmartPhotoReviewGroupBigLeftBinding;
import app.layout.binding.ItemBmartPhotoReviewGroupBigRightBinding;
import app.layout.binding.ItemBmartPhotoReviewGroupFlatBinding;
import app.layout.binding.ItemBmartPhotoReviewListBinding;
import app.layout.binding.ItemBmartProductBaseBinding;
import app.layout.binding.ItemBmartProductDetailGiftBinding;
import app.layout.binding.ItemBmartProductDetailGiftProductBinding;
import app.layout.binding.ItemBmartProductDetailHeaderBinding;
import app.layout.binding.ItemBmartProductDetailLabeledContentsBinding;
import app.layout.binding.ItemBmartProductDetailNoticeBinding;
import app.layout.binding.ItemBmartProductDetailReviewDashboardBinding;
import app.layout.binding.ItemBmartProductDetailReviewDashboardPhotoBinding;
import app.layout.binding.ItemBmartProductDetailTextBinding;
import app.layout.binding.ItemBmartProductReviewBinding;
import app.layout.binding.ItemBmartProductReviewListDashboardBinding;
import app.layout.binding.ItemBmartProductReviewListDashboardPhotoBinding;
import app.layout.binding.ItemBmartProductReviewListDashboardPhotoMoreBinding;
import app.layout.binding.ItemBmartProductReviewListHeaderBinding;
import app.layout.binding.ItemBmartReviewDetailHeaderBinding;
import app.layout.binding.ItemBmartReviewDetailPhotoBinding;
import app.layout.binding.ItemBmartSearchResultPreviewProductBinding;
import app.layout.binding.ItemBmartSearchResultPreviewSectionBinding;
import app.layout.binding.ItemBmartSearchResultProofreadingBinding;
import app.layout.binding.ItemBmartSearchResultSortBinding;
import app.layout.binding.ItemCatalogClassificationNameBinding;
import app.layout.binding.ItemCatalogGroupDividerBinding;
import app.layout.binding.ItemExhibitionProductsBinding;
import app.layout.binding.ItemHmrReturnExchangeOptionBinding;
import app.layout.binding.ItemMenuhomeCatalogNameBinding;
import app.layout.binding.ItemMenuhomeCatalogSpecialContentBinding;
import app.layout.binding.ItemMenuhomeCatalogSpecialContentsBinding;
import app.layout.binding.ItemMenuhomeFooterBinding;
import app.layout.binding.ItemMenuhomeTopBinding;
import app.layout.binding.ItemSingleLineProductsBinding;
import app.layout.binding.ViewholderBannerAdBinding;
import app.layout.binding.ViewholderBannerBigBinding;
import app.layout.binding.ViewholderBmartReviewReportEtcItemBinding;
import app.layout.binding.ViewholderBmartReviewReportItemBinding;
import app.layout.binding.ViewholderBmartReviewReportTitleBinding;
import app.layout.binding.ViewholderBmartSaleProductsBinding;
import app.layout.binding.ViewholderBmartSubProductRowBinding;
import app.layout.binding.ViewholderCatalogContentsFilterBinding;
import app.layout.binding.ViewholderCatalogContentsFilterForBindingBinding;
import app.layout.binding.ViewholderCatalogContentsTopBinding;
import app.layout.binding.ViewholderDeliveryTimeBinding;
import app.layout.binding.ViewholderHmrReturnAndExchangeInfoBinding;
import app.layout.binding.ViewholderHomeExhibitionMoreProductBinding;
import app.layout.binding.ViewholderHomeExhibitionProductsRowForBindingBinding;
import app.layout.binding.ViewholderHomeMultiProductsBinding;
import app.layout.binding.ViewholderHomeMultiProductsRowBinding;
import app.layout.binding.ViewholderHomeSingleProductsRowForBindingBinding;
import app.layout.binding.ViewholderMarketMainFooterBinding;
import app.layout.binding.ViewholderMarketSubCatalogListBinding;
import app.layout.binding.ViewholderMarketTwoGridProductRowBinding;
import app.layout.binding.ViewholderMenuhomeBannerBinding;
import app.layout.binding.ViewholderNormalQuickMenuBinding;
import app.layout.binding.ViewholderNormalQuickMenuItemBinding;
import app.layout.binding.ViewholderRecommendCatalogSectionTitleBinding;
import app.layout.binding.ViewholderRecommendCatalogTabBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A mapper for one module's layouts. Instances keep no fields of their own, so every instance
 * behaves the same and any number may be created. Each lookup goes through the static table below,
 * so a layout works only if it appears both in that table and in the matching switch case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because `SparseIntArray.get` returns 0 for a key it does not
   * hold. The methods below read 0 as "not one of this module's layouts", so no real layout may
   * ever be given the value 0.
   */
  private static final int LAYOUT_ACTIVITYBMARTMYREVIEWDETAIL = 1;

  /**
   * Ids 1 to 4 are the four `activity_` layouts. Each constant is used twice: once as a value in
   * the lookup table and once as a case label in a switch.
   */
  private static final int LAYOUT_ACTIVITYBMARTPHOTOREVIEWS = 2;

  private static final int LAYOUT_ACTIVITYBMARTPRODUCTDETAIL = 3;

  /**
   * Id 4 is the last `activity_` layout. Ids 5 to 17 belong to layouts whose names start with
   * `bmart_` and carry no `activity`, `fragment`, `item` or `viewholder` prefix.
   */
  private static final int LAYOUT_ACTIVITYBMARTREVIEWDETAILSEQUENCE = 4;

  private static final int LAYOUT_BMARTEXHIBITIONDETAILCATEGORYTAB = 5;

  /**
   * `bmart_floating_cart_button` is one of three layouts whose binding constructor takes an array
   * of views. That is why the array overload of `getDataBinder` also lists this id.
   */
  private static final int LAYOUT_BMARTFLOATINGCARTBUTTON = 6;

  private static final int LAYOUT_BMARTHOMESALESELECTEDPRODUCT = 7;

  private static final int LAYOUT_BMARTMYREVIEWABOVEPHOTO = 8;

  /**
   * Ids 9 to 12 are four separate photo layouts, each with its own binding class and its own tag
   * text. They share nothing but the naming pattern.
   */
  private static final int LAYOUT_BMARTPRODUCTREVIEWPHOTO1 = 9;

  private static final int LAYOUT_BMARTPRODUCTREVIEWPHOTO2 = 10;

  private static final int LAYOUT_BMARTPRODUCTREVIEWPHOTO3 = 11;

  private static final int LAYOUT_BMARTPRODUCTREVIEWPHOTO4 = 12;

  private static final int LAYOUT_BMARTRATINGDASHBOARD = 13;

  private static final int LAYOUT_BMARTRATINGPROGRESS = 14;

  private static final int LAYOUT_BMARTREVIEWINPRODUCTLIST = 15;

  private static final int LAYOUT_BMARTREVIEWPROFILE = 16;

  private static final int LAYOUT_BMARTREVIEWREPORTANDLIKE = 17;

  /**
   * Ids 18 to 33 are the `fragment_` layouts. All of them fall inside the first block of
   * `getDataBinder`, since (33 - 1) / 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTBMARTEXHIBITIONDETAIL = 18;

  private static final int LAYOUT_FRAGMENTBMARTEXHIBITIONLIST = 19;

  private static final int LAYOUT_FRAGMENTBMARTFAVORITELIST = 20;

  private static final int LAYOUT_FRAGMENTBMARTHOME = 21;

  private static final int LAYOUT_FRAGMENTBMARTMENUHOME = 22;

  private static final int LAYOUT_FRAGMENTBMARTMYREVIEWLIST = 23;

  private static final int LAYOUT_FRAGMENTBMARTPRODUCTDETAILTAB = 24;

  private static final int LAYOUT_FRAGMENTBMARTPRODUCTDETAILWEB = 25;

  private static final int LAYOUT_FRAGMENTBMARTPRODUCTREVIEWLIST = 26;

  private static final int LAYOUT_FRAGMENTBMARTREVIEWDETAIL = 27;

  /**
   * `fragment_bmart_review_modify` owns a single local id, 28, although two binding classes can
   * come out of it. The root tag decides between the default-folder class and the `layout-h720dp`
   * class.
   */
  private static final int LAYOUT_FRAGMENTBMARTREVIEWMODIFY = 28;

  private static final int LAYOUT_FRAGMENTBMARTREVIEWREPORT = 29;

  /**
   * Id 30 works like id 28: `fragment_bmart_review_write` has one local id and two possible
   * binding classes, chosen by the tag.
   */
  private static final int LAYOUT_FRAGMENTBMARTREVIEWWRITE = 30;

  private static final int LAYOUT_FRAGMENTBMARTSEARCHRESULT = 31;

  private static final int LAYOUT_FRAGMENTCATALOGCONTENTS = 32;

  private static final int LAYOUT_FRAGMENTHMRRETURNEXCHANGE = 33;

  /**
   * Ids 34 to 81 are the `item_` layouts. Ids 34 to 50 are handled in the first block of
   * `getDataBinder` and ids 51 to 81 in the second.
   */
  private static final int LAYOUT_ITEMBMARTCATALOGCONTENTSBIGPRODUCT = 34;

  private static final int LAYOUT_ITEMBMARTEXHIBITIONDETAILCATEGORIES = 35;

  private static final int LAYOUT_ITEMBMARTEXHIBITIONDETAILCOUPON = 36;

  private static final int LAYOUT_ITEMBMARTEXHIBITIONDETAILCOUPONS = 37;

  private static final int LAYOUT_ITEMBMARTEXHIBITIONDETAILFILTER = 38;

  private static final int LAYOUT_ITEMBMARTEXHIBITIONDETAILHEADER = 39;

  private static final int LAYOUT_ITEMBMARTEXHIBITIONSACTIVE = 40;

  private static final int LAYOUT_ITEMBMARTEXHIBITIONSREADY = 41;

  /**
   * The constant and the resource name keep the spelling `recommnded`. The binding class it maps
   * to is spelled differently, so searching for one name will not find the other.
   */
  private static final int LAYOUT_ITEMBMARTHOMERECOMMNDEDCATALOGLOADING = 42;

  private static final int LAYOUT_ITEMBMARTHOMESEARCH = 43;

  private static final int LAYOUT_ITEMBMARTMYREVIEW = 44;

  private static final int LAYOUT_ITEMBMARTMYREVIEWDETAILHEADER = 45;

  private static final int LAYOUT_ITEMBMARTMYREVIEWDETAILPHOTO = 46;

  private static final int LAYOUT_ITEMBMARTMYREVIEWHEADER = 47;

  private static final int LAYOUT_ITEMBMARTPHOTOREVIEWGROUPBIGLEFT = 48;

  private static final int LAYOUT_ITEMBMARTPHOTOREVIEWGROUPBIGRIGHT = 49;

  /**
   * Id 50 is the last id of the first block: (50 - 1) / 50 = 0, while id 51 gives (51 - 1) / 50 =
   * 1. Renumbering across this boundary means moving the case into the other switch.
   */
  private static final int LAYOUT_ITEMBMARTPHOTOREVIEWGROUPFLAT = 50;

  /**
   * Id 51 opens the second block of `getDataBinder`, which covers ids 51 through 100.
   */
  private static final int LAYOUT_ITEMBMARTPHOTOREVIEWLIST = 51;

  /**
   * `item_bmart_product_base` is the second of the three multi-root layouts. Its single-view case
   * wraps the view in a one-element array.
   */
  private static final int LAYOUT_ITEMBMARTPRODUCTBASE = 52;

  private static final int LAYOUT_ITEMBMARTPRODUCTDETAILGIFT = 53;

  private static final int LAYOUT_ITEMBMARTPRODUCTDETAILGIFTPRODUCT = 54;

  private static final int LAYOUT_ITEMBMARTPRODUCTDETAILHEADER = 55;

  private static final int LAYOUT_ITEMBMARTPRODUCTDETAILLABELEDCONTENTS = 56;

  private static final int LAYOUT_ITEMBMARTPRODUCTDETAILNOTICE = 57;

  private static final int LAYOUT_ITEMBMARTPRODUCTDETAILREVIEWDASHBOARD = 58;

  /**
   * `item_bmart_product_detail_review_dashboard_photo` is the third multi-root layout. Like the
   * other two, it appears in both `getDataBinder` overloads.
   */
  private static final int LAYOUT_ITEMBMARTPRODUCTDETAILREVIEWDASHBOARDPHOTO = 59;

  private static final int LAYOUT_ITEMBMARTPRODUCTDETAILTEXT = 60;

  private static final int LAYOUT_ITEMBMARTPRODUCTREVIEW = 61;

  private static final int LAYOUT_ITEMBMARTPRODUCTREVIEWLISTDASHBOARD = 62;

  private static final int LAYOUT_ITEMBMARTPRODUCTREVIEWLISTDASHBOARDPHOTO = 63;

  private static final int LAYOUT_ITEMBMARTPRODUCTREVIEWLISTDASHBOARDPHOTOMORE = 64;

  private static final int LAYOUT_ITEMBMARTPRODUCTREVIEWLISTHEADER = 65;

  private static final int LAYOUT_ITEMBMARTREVIEWDETAILHEADER = 66;

  private static final int LAYOUT_ITEMBMARTREVIEWDETAILPHOTO = 67;

  private static final int LAYOUT_ITEMBMARTSEARCHRESULTPREVIEWPRODUCT = 68;

  private static final int LAYOUT_ITEMBMARTSEARCHRESULTPREVIEWSECTION = 69;

  private static final int LAYOUT_ITEMBMARTSEARCHRESULTPROOFREADING = 70;

  private static final int LAYOUT_ITEMBMARTSEARCHRESULTSORT = 71;

  private static final int LAYOUT_ITEMCATALOGCLASSIFICATIONNAME = 72;

  private static final int LAYOUT_ITEMCATALOGGROUPDIVIDER = 73;

  private static final int LAYOUT_ITEMEXHIBITIONPRODUCTS = 74;

  private static final int LAYOUT_ITEMHMRRETURNEXCHANGEOPTION = 75;

  private static final int LAYOUT_ITEMMENUHOMECATALOGNAME = 76;

  private static final int LAYOUT_ITEMMENUHOMECATALOGSPECIALCONTENT = 77;

  private static final int LAYOUT_ITEMMENUHOMECATALOGSPECIALCONTENTS = 78;

  private static final int LAYOUT_ITEMMENUHOMEFOOTER = 79;

  private static final int LAYOUT_ITEMMENUHOMETOP = 80;

  private static final int LAYOUT_ITEMSINGLELINEPRODUCTS = 81;

  /**
   * Ids 82 to 106 are the `viewholder_` layouts, split between the second block (82 to 100) and
   * the third (101 to 106).
   */
  private static final int LAYOUT_VIEWHOLDERBANNERAD = 82;

  private static final int LAYOUT_VIEWHOLDERBANNERBIG = 83;

  private static final int LAYOUT_VIEWHOLDERBMARTREVIEWREPORTETCITEM = 84;

  private static final int LAYOUT_VIEWHOLDERBMARTREVIEWREPORTITEM = 85;

  private static final int LAYOUT_VIEWHOLDERBMARTREVIEWREPORTTITLE = 86;

  private static final int LAYOUT_VIEWHOLDERBMARTSALEPRODUCTS = 87;

  private static final int LAYOUT_VIEWHOLDERBMARTSUBPRODUCTROW = 88;

  private static final int LAYOUT_VIEWHOLDERCATALOGCONTENTSFILTER = 89;

  private static final int LAYOUT_VIEWHOLDERCATALOGCONTENTSFILTERFORBINDING = 90;

  private static final int LAYOUT_VIEWHOLDERCATALOGCONTENTSTOP = 91;

  private static final int LAYOUT_VIEWHOLDERDELIVERYTIME = 92;

  private static final int LAYOUT_VIEWHOLDERHMRRETURNANDEXCHANGEINFO = 93;

  private static final int LAYOUT_VIEWHOLDERHOMEEXHIBITIONMOREPRODUCT = 94;

  private static final int LAYOUT_VIEWHOLDERHOMEEXHIBITIONPRODUCTSROWFORBINDING = 95;

  private static final int LAYOUT_VIEWHOLDERHOMEMULTIPRODUCTS = 96;

  private static final int LAYOUT_VIEWHOLDERHOMEMULTIPRODUCTSROW = 97;

  private static final int LAYOUT_VIEWHOLDERHOMESINGLEPRODUCTSROWFORBINDING = 98;

  private static final int LAYOUT_VIEWHOLDERMARKETMAINFOOTER = 99;

  /**
   * Id 100 closes the second block: (100 - 1) / 50 = 1, and the division truncates, so 99 / 50 is
   * still 1.
   */
  private static final int LAYOUT_VIEWHOLDERMARKETSUBCATALOGLIST = 100;

  /**
   * Id 101 opens the third block, because (101 - 1) / 50 = 2. Ids 101 to 106 are built in
   * `createDataBinderForTag`, not in `getDataBinder` itself.
   */
  private static final int LAYOUT_VIEWHOLDERMARKETTWOGRIDPRODUCTROW = 101;

  private static final int LAYOUT_VIEWHOLDERMENUHOMEBANNER = 102;

  private static final int LAYOUT_VIEWHOLDERNORMALQUICKMENU = 103;

  private static final int LAYOUT_VIEWHOLDERNORMALQUICKMENUITEM = 104;

  private static final int LAYOUT_VIEWHOLDERRECOMMENDCATALOGSECTIONTITLE = 105;

  /**
   * 106 is the highest local id. It equals the number of layouts and the initial capacity given to
   * the lookup table, so a new layout would take 107 and would also need a case in the third
   * block.
   */
  private static final int LAYOUT_VIEWHOLDERRECOMMENDCATALOGTAB = 106;

  /**
   * Maps each `R.layout` resource id (key) to the local id above (value). `SparseIntArray` keeps
   * its keys sorted and finds them by binary search, and a missing key reads as 0. The capacity of
   * 106 gives one slot per layout, so filling the table in the static block never has to grow it.
   * The field is public, so other code can read it, but only the static block below writes to it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(106);

  static {
    // This block runs once, when the class is first initialised, so the table is full before any
    // method can read it. Adding a layout takes three coordinated edits: a constant, a put here,
    // and a case in the switch whose block matches the new id. If the put is left out, the lookup
    // returns 0 and `getDataBinder` quietly returns null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bmart_my_review_detail, LAYOUT_ACTIVITYBMARTMYREVIEWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bmart_photo_reviews, LAYOUT_ACTIVITYBMARTPHOTOREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bmart_product_detail, LAYOUT_ACTIVITYBMARTPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bmart_review_detail_sequence, LAYOUT_ACTIVITYBMARTREVIEWDETAILSEQUENCE);
    // From here to id 17 the keys are the `bmart_` layouts. Each key is the compiled resource id,
    // whose numeric value is fixed by the resource build rather than by this class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmart_exhibition_detail_category_tab, LAYOUT_BMARTEXHIBITIONDETAILCATEGORYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmart_floating_cart_button, LAYOUT_BMARTFLOATINGCARTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmart_home_sale_selected_product, LAYOUT_BMARTHOMESALESELECTEDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmart_my_review_above_photo, LAYOUT_BMARTMYREVIEWABOVEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmart_product_review_photo1, LAYOUT_BMARTPRODUCTREVIEWPHOTO1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmart_product_review_photo2, LAYOUT_BMARTPRODUCTREVIEWPHOTO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmart_product_review_photo3, LAYOUT_BMARTPRODUCTREVIEWPHOTO3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmart_product_review_photo4, LAYOUT_BMARTPRODUCTREVIEWPHOTO4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmart_rating_dashboard, LAYOUT_BMARTRATINGDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmart_rating_progress, LAYOUT_BMARTRATINGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmart_review_in_product_list, LAYOUT_BMARTREVIEWINPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmart_review_profile, LAYOUT_BMARTREVIEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bmart_review_report_and_like, LAYOUT_BMARTREVIEWREPORTANDLIKE);
    // The fragment entries begin here. The table does not depend on the order of these puts,
    // because the array sorts itself by key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmart_exhibition_detail, LAYOUT_FRAGMENTBMARTEXHIBITIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmart_exhibition_list, LAYOUT_FRAGMENTBMARTEXHIBITIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmart_favorite_list, LAYOUT_FRAGMENTBMARTFAVORITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmart_home, LAYOUT_FRAGMENTBMARTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmart_menu_home, LAYOUT_FRAGMENTBMARTMENUHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmart_my_review_list, LAYOUT_FRAGMENTBMARTMYREVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmart_product_detail_tab, LAYOUT_FRAGMENTBMARTPRODUCTDETAILTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmart_product_detail_web, LAYOUT_FRAGMENTBMARTPRODUCTDETAILWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmart_product_review_list, LAYOUT_FRAGMENTBMARTPRODUCTREVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmart_review_detail, LAYOUT_FRAGMENTBMARTREVIEWDETAIL);
    // Only one entry is needed for `fragment_bmart_review_modify`. The default version and the
    // `layout-h720dp` version share a single `R.layout` id, and the two binding classes are told
    // apart later by the root view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmart_review_modify, LAYOUT_FRAGMENTBMARTREVIEWMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmart_review_report, LAYOUT_FRAGMENTBMARTREVIEWREPORT);
    // As with review modify, one `R.layout` id serves both the default and the `layout-h720dp`
    // version of `fragment_bmart_review_write`.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmart_review_write, LAYOUT_FRAGMENTBMARTREVIEWWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bmart_search_result, LAYOUT_FRAGMENTBMARTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catalog_contents, LAYOUT_FRAGMENTCATALOGCONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hmr_return_exchange, LAYOUT_FRAGMENTHMRRETURNEXCHANGE);
    // The item entries begin here. Each maps to a local id from 34 to 81.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_catalog_contents_big_product, LAYOUT_ITEMBMARTCATALOGCONTENTSBIGPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_exhibition_detail_categories, LAYOUT_ITEMBMARTEXHIBITIONDETAILCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_exhibition_detail_coupon, LAYOUT_ITEMBMARTEXHIBITIONDETAILCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_exhibition_detail_coupons, LAYOUT_ITEMBMARTEXHIBITIONDETAILCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_exhibition_detail_filter, LAYOUT_ITEMBMARTEXHIBITIONDETAILFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_exhibition_detail_header, LAYOUT_ITEMBMARTEXHIBITIONDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_exhibitions_active, LAYOUT_ITEMBMARTEXHIBITIONSACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_exhibitions_ready, LAYOUT_ITEMBMARTEXHIBITIONSREADY);
    // The `R.layout` field name must match the resource name exactly. `getLayoutId` finds this
    // same field by reflection using the text taken from the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_home_recommnded_catalog_loading, LAYOUT_ITEMBMARTHOMERECOMMNDEDCATALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_home_search, LAYOUT_ITEMBMARTHOMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_my_review, LAYOUT_ITEMBMARTMYREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_my_review_detail_header, LAYOUT_ITEMBMARTMYREVIEWDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_my_review_detail_photo, LAYOUT_ITEMBMARTMYREVIEWDETAILPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_my_review_header, LAYOUT_ITEMBMARTMYREVIEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_photo_review_group_big_left, LAYOUT_ITEMBMARTPHOTOREVIEWGROUPBIGLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_photo_review_group_big_right, LAYOUT_ITEMBMARTPHOTOREVIEWGROUPBIGRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_photo_review_group_flat, LAYOUT_ITEMBMARTPHOTOREVIEWGROUPFLAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_photo_review_list, LAYOUT_ITEMBMARTPHOTOREVIEWLIST);
    // Registered like any other layout, even though its binding takes an array of roots; the table
    // does not record which constructor a layout uses.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_product_base, LAYOUT_ITEMBMARTPRODUCTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_product_detail_gift, LAYOUT_ITEMBMARTPRODUCTDETAILGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_product_detail_gift_product, LAYOUT_ITEMBMARTPRODUCTDETAILGIFTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_product_detail_header, LAYOUT_ITEMBMARTPRODUCTDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_product_detail_labeled_contents, LAYOUT_ITEMBMARTPRODUCTDETAILLABELEDCONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_product_detail_notice, LAYOUT_ITEMBMARTPRODUCTDETAILNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_product_detail_review_dashboard, LAYOUT_ITEMBMARTPRODUCTDETAILREVIEWDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_product_detail_review_dashboard_photo, LAYOUT_ITEMBMARTPRODUCTDETAILREVIEWDASHBOARDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_product_detail_text, LAYOUT_ITEMBMARTPRODUCTDETAILTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_product_review, LAYOUT_ITEMBMARTPRODUCTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_product_review_list_dashboard, LAYOUT_ITEMBMARTPRODUCTREVIEWLISTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_product_review_list_dashboard_photo, LAYOUT_ITEMBMARTPRODUCTREVIEWLISTDASHBOARDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_product_review_list_dashboard_photo_more, LAYOUT_ITEMBMARTPRODUCTREVIEWLISTDASHBOARDPHOTOMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_product_review_list_header, LAYOUT_ITEMBMARTPRODUCTREVIEWLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_review_detail_header, LAYOUT_ITEMBMARTREVIEWDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_review_detail_photo, LAYOUT_ITEMBMARTREVIEWDETAILPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_search_result_preview_product, LAYOUT_ITEMBMARTSEARCHRESULTPREVIEWPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_search_result_preview_section, LAYOUT_ITEMBMARTSEARCHRESULTPREVIEWSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_search_result_proofreading, LAYOUT_ITEMBMARTSEARCHRESULTPROOFREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bmart_search_result_sort, LAYOUT_ITEMBMARTSEARCHRESULTSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_catalog_classification_name, LAYOUT_ITEMCATALOGCLASSIFICATIONNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_catalog_group_divider, LAYOUT_ITEMCATALOGGROUPDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exhibition_products, LAYOUT_ITEMEXHIBITIONPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hmr_return_exchange_option, LAYOUT_ITEMHMRRETURNEXCHANGEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menuhome_catalog_name, LAYOUT_ITEMMENUHOMECATALOGNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menuhome_catalog_special_content, LAYOUT_ITEMMENUHOMECATALOGSPECIALCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menuhome_catalog_special_contents, LAYOUT_ITEMMENUHOMECATALOGSPECIALCONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menuhome_footer, LAYOUT_ITEMMENUHOMEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menuhome_top, LAYOUT_ITEMMENUHOMETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_line_products, LAYOUT_ITEMSINGLELINEPRODUCTS);
    // The viewholder entries begin here. Each maps to a local id from 82 to 106.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_banner_ad, LAYOUT_VIEWHOLDERBANNERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_banner_big, LAYOUT_VIEWHOLDERBANNERBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_bmart_review_report_etc_item, LAYOUT_VIEWHOLDERBMARTREVIEWREPORTETCITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_bmart_review_report_item, LAYOUT_VIEWHOLDERBMARTREVIEWREPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_bmart_review_report_title, LAYOUT_VIEWHOLDERBMARTREVIEWREPORTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_bmart_sale_products, LAYOUT_VIEWHOLDERBMARTSALEPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_bmart_sub_product_row, LAYOUT_VIEWHOLDERBMARTSUBPRODUCTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_catalog_contents_filter, LAYOUT_VIEWHOLDERCATALOGCONTENTSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_catalog_contents_filter_for_binding, LAYOUT_VIEWHOLDERCATALOGCONTENTSFILTERFORBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_catalog_contents_top, LAYOUT_VIEWHOLDERCATALOGCONTENTSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_delivery_time, LAYOUT_VIEWHOLDERDELIVERYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_hmr_return_and_exchange_info, LAYOUT_VIEWHOLDERHMRRETURNANDEXCHANGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_home_exhibition_more_product, LAYOUT_VIEWHOLDERHOMEEXHIBITIONMOREPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_home_exhibition_products_row_for_binding, LAYOUT_VIEWHOLDERHOMEEXHIBITIONPRODUCTSROWFORBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_home_multi_products, LAYOUT_VIEWHOLDERHOMEMULTIPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_home_multi_products_row, LAYOUT_VIEWHOLDERHOMEMULTIPRODUCTSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_home_single_products_row_for_binding, LAYOUT_VIEWHOLDERHOMESINGLEPRODUCTSROWFORBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_market_main_footer, LAYOUT_VIEWHOLDERMARKETMAINFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_market_sub_catalog_list, LAYOUT_VIEWHOLDERMARKETSUBCATALOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_market_two_grid_product_row, LAYOUT_VIEWHOLDERMARKETTWOGRIDPRODUCTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_menuhome_banner, LAYOUT_VIEWHOLDERMENUHOMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_normal_quick_menu, LAYOUT_VIEWHOLDERNORMALQUICKMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_normal_quick_menu_item, LAYOUT_VIEWHOLDERNORMALQUICKMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_recommend_catalog_section_title, LAYOUT_VIEWHOLDERRECOMMENDCATALOGSECTIONTITLE);
    // This is the 106th put. Putting a key that is already present would overwrite its value
    // rather than add a slot, so two layouts can never share one key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_recommend_catalog_tab, LAYOUT_VIEWHOLDERRECOMMENDCATALOGTAB);
  }

  /**
   * Returns the other mappers the data-binding library should also consult, so that layouts
   * belonging to those modules can be bound too. A new list holding new instances is built on
   * every call, and nothing here caches it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five adds below, so the list never resizes. The first entry is
    // the base-adapters mapper that ships with the androidx data-binding library, and the other
    // four belong to other modules of the program.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalberio.livecommerce.client.DataBinderMapperImpl());
    result.add(new com.dalberio.nx.common.image.DataBinderMapperImpl());
    result.add(new com.dalberio.nx.common.ui.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The result depends on two inputs: the layout id,
   * which must be in the table, and the root view's tag, which must equal the exact text for that
   * layout. A foreign layout id gives null, so another mapper can try it; a known id with a
   * missing or wrong tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not registered here, the lookup yields 0. For example, the key
    // `R.layout.fragment_bmart_home` yields 21, which is `LAYOUT_FRAGMENTBMARTHOME`.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values come from the table, so this test just separates "registered" (1 to
    // 106) from "not registered" (0). A layout not registered here goes straight to the final
    // return of null.
    if(localizedLayoutId > 0) {
      // The root view's tag carries the folder and resource name, for example
      // `"layout/fragment_bmart_home_0"`. Each case checks it before building anything, so a view
      // inflated from another layout cannot be bound with the wrong class.
      final Object tag = view.getTag();
      // A missing tag fails here, before any case is examined. The error is a `RuntimeException`
      // rather than the `IllegalArgumentException` used for a wrong tag, so callers catching only
      // one of the two types will not catch the other.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50 ids; the third block goes to a separate method.
      int block = (localizedLayoutId - 1) / 50;
      // The first block covers local ids 1 to 50. With id 28, for example, (28 - 1) / 50 = 0, so
      // the review modify case below is the one reached.
      if (block == 0) {
        switch(localizedLayoutId) {
          // In every case the literal is compared with `tag` through `String.equals`. A tag that
          // is not a `String`, such as an `Integer`, compares false and ends in the exception
          // below instead of a `ClassCastException`.
          case  LAYOUT_ACTIVITYBMARTMYREVIEWDETAIL: {
            if ("layout/activity_bmart_my_review_detail_0".equals(tag)) {
              return new ActivityBmartMyReviewDetailBinding(component, view);
            }
            // The message builds the received tag in by string concatenation, which calls its
            // `toString`, so a wrong tag set by other view code shows up in the error text.
            throw new IllegalArgumentException("The tag for activity_bmart_my_review_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYBMARTPHOTOREVIEWS: {
            if ("layout/activity_bmart_photo_reviews_0".equals(tag)) {
              return new ActivityBmartPhotoReviewsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_bmart_photo_reviews is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYBMARTPRODUCTDETAIL: {
            if ("layout/activity_bmart_product_detail_0".equals(tag)) {
              return new ActivityBmartProductDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_bmart_product_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYBMARTREVIEWDETAILSEQUENCE: {
            if ("layout/activity_bmart_review_detail_sequence_0".equals(tag)) {
              return new ActivityBmartReviewDetailSequenceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_bmart_review_detail_sequence is invalid. Received: " + tag);
          }
          case  LAYOUT_BMARTEXHIBITIONDETAILCATEGORYTAB: {
            if ("layout/bmart_exhibition_detail_category_tab_0".equals(tag)) {
              return new BmartExhibitionDetailCategoryTabBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bmart_exhibition_detail_category_tab is invalid. Received: " + tag);
          }
          // The floating cart button binding takes an array of views. On this single-view path the
          // one root is wrapped in a one-element array, so both overloads reach the same
          // constructor.
          case  LAYOUT_BMARTFLOATINGCARTBUTTON: {
            if ("layout/bmart_floating_cart_button_0".equals(tag)) {
              return new BmartFloatingCartButtonBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for bmart_floating_cart_button is invalid. Received: " + tag);
          }
          case  LAYOUT_BMARTHOMESALESELECTEDPRODUCT: {
            if ("layout/bmart_home_sale_selected_product_0".equals(tag)) {
              return new BmartHomeSaleSelectedProductBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bmart_home_sale_selected_product is invalid. Received: " + tag);
          }
          case  LAYOUT_BMARTMYREVIEWABOVEPHOTO: {
            if ("layout/bmart_my_review_above_photo_0".equals(tag)) {
              return new BmartMyReviewAbovePhotoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bmart_my_review_above_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_BMARTPRODUCTREVIEWPHOTO1: {
            if ("layout/bmart_product_review_photo1_0".equals(tag)) {
              return new BmartProductReviewPhoto1Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for bmart_product_review_photo1 is invalid. Received: " + tag);
          }
          case  LAYOUT_BMARTPRODUCTREVIEWPHOTO2: {
            if ("layout/bmart_product_review_photo2_0".equals(tag)) {
              return new BmartProductReviewPhoto2Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for bmart_product_review_photo2 is invalid. Received: " + tag);
          }
          case  LAYOUT_BMARTPRODUCTREVIEWPHOTO3: {
            if ("layout/bmart_product_review_photo3_0".equals(tag)) {
              return new BmartProductReviewPhoto3Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for bmart_product_review_photo3 is invalid. Received: " + tag);
          }
          case  LAYOUT_BMARTPRODUCTREVIEWPHOTO4: {
            if ("layout/bmart_product_review_photo4_0".equals(tag)) {
              return new BmartProductReviewPhoto4Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for bmart_product_review_photo4 is invalid. Received: " + tag);
          }
          case  LAYOUT_BMARTRATINGDASHBOARD: {
            if ("layout/bmart_rating_dashboard_0".equals(tag)) {
              return new BmartRatingDashboardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bmart_rating_dashboard is invalid. Received: " + tag);
          }
          case  LAYOUT_BMARTRATINGPROGRESS: {
            if ("layout/bmart_rating_progress_0".equals(tag)) {
              return new BmartRatingProgressBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bmart_rating_progress is invalid. Received: " + tag);
          }
          case  LAYOUT_BMARTREVIEWINPRODUCTLIST: {
            if ("layout/bmart_review_in_product_list_0".equals(tag)) {
              return new BmartReviewInProductListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bmart_review_in_product_list is invalid. Received: " + tag);
          }
          case  LAYOUT_BMARTREVIEWPROFILE: {
            if ("layout/bmart_review_profile_0".equals(tag)) {
              return new BmartReviewProfileBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bmart_review_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_BMARTREVIEWREPORTANDLIKE: {
            if ("layout/bmart_review_report_and_like_0".equals(tag)) {
              return new BmartReviewReportAndLikeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bmart_review_report_and_like is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBMARTEXHIBITIONDETAIL: {
            if ("layout/fragment_bmart_exhibition_detail_0".equals(tag)) {
              return new FragmentBmartExhibitionDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bmart_exhibition_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBMARTEXHIBITIONLIST: {
            if ("layout/fragment_bmart_exhibition_list_0".equals(tag)) {
              return new FragmentBmartExhibitionListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bmart_exhibition_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBMARTFAVORITELIST: {
            if ("layout/fragment_bmart_favorite_list_0".equals(tag)) {
              return new FragmentBmartFavoriteListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bmart_favorite_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBMARTHOME: {
            if ("layout/fragment_bmart_home_0".equals(tag)) {
              return new FragmentBmartHomeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bmart_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBMARTMENUHOME: {
            if ("layout/fragment_bmart_menu_home_0".equals(tag)) {
              return new FragmentBmartMenuHomeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bmart_menu_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBMARTMYREVIEWLIST: {
            if ("layout/fragment_bmart_my_review_list_0".equals(tag)) {
              return new FragmentBmartMyReviewListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bmart_my_review_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBMARTPRODUCTDETAILTAB: {
            if ("layout/fragment_bmart_product_detail_tab_0".equals(tag)) {
              return new FragmentBmartProductDetailTabBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bmart_product_detail_tab is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBMARTPRODUCTDETAILWEB: {
            if ("layout/fragment_bmart_product_detail_web_0".equals(tag)) {
              return new FragmentBmartProductDetailWebBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bmart_product_detail_web is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBMARTPRODUCTREVIEWLIST: {
            if ("layout/fragment_bmart_product_review_list_0".equals(tag)) {
              return new FragmentBmartProductReviewListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bmart_product_review_list is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBMARTREVIEWDETAIL: {
            if ("layout/fragment_bmart_review_detail_0".equals(tag)) {
              return new FragmentBmartReviewDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bmart_review_detail is invalid. Received: " + tag);
          }
          // Two tags are accepted for id 28. The default-folder tag builds
          // `FragmentBmartReviewModifyBinding`; the `layout-h720dp` tag, from the variant used on
          // screens at least 720dp tall, builds `FragmentBmartReviewModifyLargeBinding`. Any other
          // tag throws. Callers should hold the result as a shared supertype, because the concrete
          // class depends on which resource the system picked at inflation time.
          case  LAYOUT_FRAGMENTBMARTREVIEWMODIFY: {
            if ("layout/fragment_bmart_review_modify_0".equals(tag)) {
              return new FragmentBmartReviewModifyBinding(component, view);
            }
            // The two tag texts differ only in the folder part, so the order of these two checks
            // makes no difference to the result.
            if ("layout-h720dp/fragment_bmart_review_modify_0".equals(tag)) {
              return new FragmentBmartReviewModifyLargeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bmart_review_modify is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBMARTREVIEWREPORT: {
            if ("layout/fragment_bmart_review_report_0".equals(tag)) {
              return new FragmentBmartReviewReportBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bmart_review_report is invalid. Received: " + tag);
          }
          // Review write works like review modify, with its checks in the opposite order: the
          // `layout-h720dp` tag gives `FragmentBmartReviewWriteLargeBinding` and the
          // default-folder tag gives `FragmentBmartReviewWriteBinding`. The two strings can never
          // both match, so the order is immaterial.
          case  LAYOUT_FRAGMENTBMARTREVIEWWRITE: {
            if ("layout-h720dp/fragment_bmart_review_write_0".equals(tag)) {
              return new FragmentBmartReviewWriteLargeBinding(component, view);
            }
            if ("layout/fragment_bmart_review_write_0".equals(tag)) {
              return new FragmentBmartReviewWriteBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bmart_review_write is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTBMARTSEARCHRESULT: {
            if ("layout/fragment_bmart_search_result_0".equals(tag)) {
              return new FragmentBmartSearchResultBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_bmart_search_result is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCATALOGCONTENTS: {
            if ("layout/fragment_catalog_contents_0".equals(tag)) {
              return new FragmentCatalogContentsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_catalog_contents is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHMRRETURNEXCHANGE: {
            if ("layout/fragment_hmr_return_exchange_0".equals(tag)) {
              return new FragmentHmrReturnExchangeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_hmr_return_exchange is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTCATALOGCONTENTSBIGPRODUCT: {
            if ("layout/item_bmart_catalog_contents_big_product_0".equals(tag)) {
              return new ItemBmartCatalogContentsBigProductBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_catalog_contents_big_product is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTEXHIBITIONDETAILCATEGORIES: {
            if ("layout/item_bmart_exhibition_detail_categories_0".equals(tag)) {
              return new ItemBmartExhibitionDetailCategoriesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_exhibition_detail_categories is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTEXHIBITIONDETAILCOUPON: {
            if ("layout/item_bmart_exhibition_detail_coupon_0".equals(tag)) {
              return new ItemBmartExhibitionDetailCouponBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_exhibition_detail_coupon is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTEXHIBITIONDETAILCOUPONS: {
            if ("layout/item_bmart_exhibition_detail_coupons_0".equals(tag)) {
              return new ItemBmartExhibitionDetailCouponsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_exhibition_detail_coupons is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTEXHIBITIONDETAILFILTER: {
            if ("layout/item_bmart_exhibition_detail_filter_0".equals(tag)) {
              return new ItemBmartExhibitionDetailFilterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_exhibition_detail_filter is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTEXHIBITIONDETAILHEADER: {
            if ("layout/item_bmart_exhibition_detail_header_0".equals(tag)) {
              return new ItemBmartExhibitionDetailHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_exhibition_detail_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTEXHIBITIONSACTIVE: {
            if ("layout/item_bmart_exhibitions_active_0".equals(tag)) {
              return new ItemBmartExhibitionsActiveBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_exhibitions_active is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTEXHIBITIONSREADY: {
            if ("layout/item_bmart_exhibitions_ready_0".equals(tag)) {
              return new ItemBmartExhibitionsReadyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_exhibitions_ready is invalid. Received: " + tag);
          }
          // The tag text and the error message keep the resource spelling `recommnded`, while the
          // class built is `ItemBmartHomeRecommendedCatalogLoadingBinding`. A tag written with the
          // other spelling would not match.
          case  LAYOUT_ITEMBMARTHOMERECOMMNDEDCATALOGLOADING: {
            if ("layout/item_bmart_home_recommnded_catalog_loading_0".equals(tag)) {
              return new ItemBmartHomeRecommendedCatalogLoadingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_home_recommnded_catalog_loading is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTHOMESEARCH: {
            if ("layout/item_bmart_home_search_0".equals(tag)) {
              return new ItemBmartHomeSearchBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_home_search is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTMYREVIEW: {
            if ("layout/item_bmart_my_review_0".equals(tag)) {
              return new ItemBmartMyReviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_my_review is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTMYREVIEWDETAILHEADER: {
            if ("layout/item_bmart_my_review_detail_header_0".equals(tag)) {
              return new ItemBmartMyReviewDetailHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_my_review_detail_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTMYREVIEWDETAILPHOTO: {
            if ("layout/item_bmart_my_review_detail_photo_0".equals(tag)) {
              return new ItemBmartMyReviewDetailPhotoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_my_review_detail_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTMYREVIEWHEADER: {
            if ("layout/item_bmart_my_review_header_0".equals(tag)) {
              return new ItemBmartMyReviewHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_my_review_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTPHOTOREVIEWGROUPBIGLEFT: {
            if ("layout/item_bmart_photo_review_group_big_left_0".equals(tag)) {
              return new ItemBmartPhotoReviewGroupBigLeftBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_photo_review_group_big_left is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTPHOTOREVIEWGROUPBIGRIGHT: {
            if ("layout/item_bmart_photo_review_group_big_right_0".equals(tag)) {
              return new ItemBmartPhotoReviewGroupBigRightBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_photo_review_group_big_right is invalid. Received: " + tag);
          }
          // Id 50 is the last case of the first block. Its tag follows the same
          // `"layout/<name>_0"` pattern as the others.
          case  LAYOUT_ITEMBMARTPHOTOREVIEWGROUPFLAT: {
            if ("layout/item_bmart_photo_review_group_flat_0".equals(tag)) {
              return new ItemBmartPhotoReviewGroupFlatBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_photo_review_group_flat is invalid. Received: " + tag);
          }
        }
        // Reached only when no case in this switch matched. It returns null directly, without
        // testing the later blocks, because a block-0 id cannot belong to them.
        return null;
      }
      // The second block covers local ids 51 to 100. For example, id 77 gives (77 - 1) / 50 = 1
      // and lands in the special-content case below.
      if (block == 1) {
        switch(localizedLayoutId) {
          case  LAYOUT_ITEMBMARTPHOTOREVIEWLIST: {
            if ("layout/item_bmart_photo_review_list_0".equals(tag)) {
              return new ItemBmartPhotoReviewListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_photo_review_list is invalid. Received: " + tag);
          }
          // `item_bmart_product_base` is bound here through a one-element array, the same
          // constructor the array overload calls with every root view.
          case  LAYOUT_ITEMBMARTPRODUCTBASE: {
            if ("layout/item_bmart_product_base_0".equals(tag)) {
              return new ItemBmartProductBaseBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for item_bmart_product_base is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTPRODUCTDETAILGIFT: {
            if ("layout/item_bmart_product_detail_gift_0".equals(tag)) {
              return new ItemBmartProductDetailGiftBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_product_detail_gift is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTPRODUCTDETAILGIFTPRODUCT: {
            if ("layout/item_bmart_product_detail_gift_product_0".equals(tag)) {
              return new ItemBmartProductDetailGiftProductBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_product_detail_gift_product is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTPRODUCTDETAILHEADER: {
            if ("layout/item_bmart_product_detail_header_0".equals(tag)) {
              return new ItemBmartProductDetailHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_product_detail_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTPRODUCTDETAILLABELEDCONTENTS: {
            if ("layout/item_bmart_product_detail_labeled_contents_0".equals(tag)) {
              return new ItemBmartProductDetailLabeledContentsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_product_detail_labeled_contents is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTPRODUCTDETAILNOTICE: {
            if ("layout/item_bmart_product_detail_notice_0".equals(tag)) {
              return new ItemBmartProductDetailNoticeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_product_detail_notice is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTPRODUCTDETAILREVIEWDASHBOARD: {
            if ("layout/item_bmart_product_detail_review_dashboard_0".equals(tag)) {
              return new ItemBmartProductDetailReviewDashboardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_product_detail_review_dashboard is invalid. Received: " + tag);
          }
          // The third multi-root layout, also wrapped in a one-element array on this path.
          case  LAYOUT_ITEMBMARTPRODUCTDETAILREVIEWDASHBOARDPHOTO: {
            if ("layout/item_bmart_product_detail_review_dashboard_photo_0".equals(tag)) {
              return new ItemBmartProductDetailReviewDashboardPhotoBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for item_bmart_product_detail_review_dashboard_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTPRODUCTDETAILTEXT: {
            if ("layout/item_bmart_product_detail_text_0".equals(tag)) {
              return new ItemBmartProductDetailTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_product_detail_text is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTPRODUCTREVIEW: {
            if ("layout/item_bmart_product_review_0".equals(tag)) {
              return new ItemBmartProductReviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_product_review is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTPRODUCTREVIEWLISTDASHBOARD: {
            if ("layout/item_bmart_product_review_list_dashboard_0".equals(tag)) {
              return new ItemBmartProductReviewListDashboardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_product_review_list_dashboard is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTPRODUCTREVIEWLISTDASHBOARDPHOTO: {
            if ("layout/item_bmart_product_review_list_dashboard_photo_0".equals(tag)) {
              return new ItemBmartProductReviewListDashboardPhotoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_product_review_list_dashboard_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTPRODUCTREVIEWLISTDASHBOARDPHOTOMORE: {
            if ("layout/item_bmart_product_review_list_dashboard_photo_more_0".equals(tag)) {
              return new ItemBmartProductReviewListDashboardPhotoMoreBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_product_review_list_dashboard_photo_more is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTPRODUCTREVIEWLISTHEADER: {
            if ("layout/item_bmart_product_review_list_header_0".equals(tag)) {
              return new ItemBmartProductReviewListHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_product_review_list_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTREVIEWDETAILHEADER: {
            if ("layout/item_bmart_review_detail_header_0".equals(tag)) {
              return new ItemBmartReviewDetailHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_review_detail_header is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTREVIEWDETAILPHOTO: {
            if ("layout/item_bmart_review_detail_photo_0".equals(tag)) {
              return new ItemBmartReviewDetailPhotoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_review_detail_photo is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTSEARCHRESULTPREVIEWPRODUCT: {
            if ("layout/item_bmart_search_result_preview_product_0".equals(tag)) {
              return new ItemBmartSearchResultPreviewProductBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_search_result_preview_product is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTSEARCHRESULTPREVIEWSECTION: {
            if ("layout/item_bmart_search_result_preview_section_0".equals(tag)) {
              return new ItemBmartSearchResultPreviewSectionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_search_result_preview_section is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTSEARCHRESULTPROOFREADING: {
            if ("layout/item_bmart_search_result_proofreading_0".equals(tag)) {
              return new ItemBmartSearchResultProofreadingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_search_result_proofreading is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMBMARTSEARCHRESULTSORT: {
            if ("layout/item_bmart_search_result_sort_0".equals(tag)) {
              return new ItemBmartSearchResultSortBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_bmart_search_result_sort is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCATALOGCLASSIFICATIONNAME: {
            if ("layout/item_catalog_classification_name_0".equals(tag)) {
              return new ItemCatalogClassificationNameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_catalog_classification_name is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCATALOGGROUPDIVIDER: {
            if ("layout/item_catalog_group_divider_0".equals(tag)) {
              return new ItemCatalogGroupDividerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_catalog_group_divider is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMEXHIBITIONPRODUCTS: {
            if ("layout/item_exhibition_products_0".equals(tag)) {
              return new ItemExhibitionProductsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_exhibition_products is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMHMRRETURNEXCHANGEOPTION: {
            if ("layout/item_hmr_return_exchange_option_0".equals(tag)) {
              return new ItemHmrReturnExchangeOptionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_hmr_return_exchange_option is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMMENUHOMECATALOGNAME: {
            if ("layout/item_menuhome_catalog_name_0".equals(tag)) {
              return new ItemMenuhomeCatalogNameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_menuhome_catalog_name is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMMENUHOMECATALOGSPECIALCONTENT: {
            if ("layout/item_menuhome_catalog_special_content_0".equals(tag)) {
              return new ItemMenuhomeCatalogSpecialContentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_menuhome_catalog_special_content is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMMENUHOMECATALOGSPECIALCONTENTS: {
            if ("layout/item_menuhome_catalog_special_contents_0".equals(tag)) {
              return new ItemMenuhomeCatalogSpecialContentsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_menuhome_catalog_special_contents is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMMENUHOMEFOOTER: {
            if ("layout/item_menuhome_footer_0".equals(tag)) {
              return new ItemMenuhomeFooterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_menuhome_footer is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMMENUHOMETOP: {
            if ("layout/item_menuhome_top_0".equals(tag)) {
              return new ItemMenuhomeTopBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_menuhome_top is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSINGLELINEPRODUCTS: {
            if ("layout/item_single_line_products_0".equals(tag)) {
              return new ItemSingleLineProductsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_single_line_products is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERBANNERAD: {
            if ("layout/viewholder_banner_ad_0".equals(tag)) {
              return new ViewholderBannerAdBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_banner_ad is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERBANNERBIG: {
            if ("layout/viewholder_banner_big_0".equals(tag)) {
              return new ViewholderBannerBigBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_banner_big is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERBMARTREVIEWREPORTETCITEM: {
            if ("layout/viewholder_bmart_review_report_etc_item_0".equals(tag)) {
              return new ViewholderBmartReviewReportEtcItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_bmart_review_report_etc_item is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERBMARTREVIEWREPORTITEM: {
            if ("layout/viewholder_bmart_review_report_item_0".equals(tag)) {
              return new ViewholderBmartReviewReportItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_bmart_review_report_item is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERBMARTREVIEWREPORTTITLE: {
            if ("layout/viewholder_bmart_review_report_title_0".equals(tag)) {
              return new ViewholderBmartReviewReportTitleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_bmart_review_report_title is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERBMARTSALEPRODUCTS: {
            if ("layout/viewholder_bmart_sale_products_0".equals(tag)) {
              return new ViewholderBmartSaleProductsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_bmart_sale_products is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERBMARTSUBPRODUCTROW: {
            if ("layout/viewholder_bmart_sub_product_row_0".equals(tag)) {
              return new ViewholderBmartSubProductRowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_bmart_sub_product_row is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERCATALOGCONTENTSFILTER: {
            if ("layout/viewholder_catalog_contents_filter_0".equals(tag)) {
              return new ViewholderCatalogContentsFilterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_catalog_contents_filter is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERCATALOGCONTENTSFILTERFORBINDING: {
            if ("layout/viewholder_catalog_contents_filter_for_binding_0".equals(tag)) {
              return new ViewholderCatalogContentsFilterForBindingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_catalog_contents_filter_for_binding is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERCATALOGCONTENTSTOP: {
            if ("layout/viewholder_catalog_contents_top_0".equals(tag)) {
              return new ViewholderCatalogContentsTopBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_catalog_contents_top is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERDELIVERYTIME: {
            if ("layout/viewholder_delivery_time_0".equals(tag)) {
              return new ViewholderDeliveryTimeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_delivery_time is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERHMRRETURNANDEXCHANGEINFO: {
            if ("layout/viewholder_hmr_return_and_exchange_info_0".equals(tag)) {
              return new ViewholderHmrReturnAndExchangeInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_hmr_return_and_exchange_info is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERHOMEEXHIBITIONMOREPRODUCT: {
            if ("layout/viewholder_home_exhibition_more_product_0".equals(tag)) {
              return new ViewholderHomeExhibitionMoreProductBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_home_exhibition_more_product is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERHOMEEXHIBITIONPRODUCTSROWFORBINDING: {
            if ("layout/viewholder_home_exhibition_products_row_for_binding_0".equals(tag)) {
              return new ViewholderHomeExhibitionProductsRowForBindingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_home_exhibition_products_row_for_binding is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERHOMEMULTIPRODUCTS: {
            if ("layout/viewholder_home_multi_products_0".equals(tag)) {
              return new ViewholderHomeMultiProductsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_home_multi_products is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERHOMEMULTIPRODUCTSROW: {
            if ("layout/viewholder_home_multi_products_row_0".equals(tag)) {
              return new ViewholderHomeMultiProductsRowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_home_multi_products_row is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERHOMESINGLEPRODUCTSROWFORBINDING: {
            if ("layout/viewholder_home_single_products_row_for_binding_0".equals(tag)) {
              return new ViewholderHomeSingleProductsRowForBindingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_home_single_products_row_for_binding is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOLDERMARKETMAINFOOTER: {
            if ("layout/viewholder_market_main_footer_0".equals(tag)) {
              return new ViewholderMarketMainFooterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_market_main_footer is invalid. Received: " + tag);
          }
          // Id 100 is the last case of the second block.
          case  LAYOUT_VIEWHOLDERMARKETSUBCATALOGLIST: {
            if ("layout/viewholder_market_sub_catalog_list_0".equals(tag)) {
              return new ViewholderMarketSubCatalogListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for viewholder_market_sub_catalog_list is invalid. Received: " + tag);
          }
        }
        // As in the first block, falling out of this switch ends the method with null rather than
        // moving on to the third block.
        return null;
      }
      // Block 2 holds ids 101 to 106. The tag already read and null-checked above is passed along,
      // so `createDataBinderForTag` does not read it again.
      if (block == 2) {
        return createDataBinderForTag(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for any layout id not in the table. Returning null signals "not mine" rather than an
    // error, which leaves room for a dependency mapper to handle the layout.
    return null;
  }

  /**
   * Builds a binding for a layout that has several root views. Only the three multi-root layouts
   * are recognised here. For every other registered layout the switch finds no case and null is
   * returned, even when the tag would match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so `views[0]` below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read and compared. Tags on the other views in the array
      // are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch spans ids from different blocks (6, 52 and 59), with no block split, because
      // it holds just three cases.
      switch(localizedLayoutId) {
        case  LAYOUT_BMARTFLOATINGCARTBUTTON: {
          if ("layout/bmart_floating_cart_button_0".equals(tag)) {
            // The whole array goes to the constructor, not just the first view.
            return new BmartFloatingCartButtonBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for bmart_floating_cart_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBMARTPRODUCTBASE: {
          if ("layout/item_bmart_product_base_0".equals(tag)) {
            return new ItemBmartProductBaseBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for item_bmart_product_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBMARTPRODUCTDETAILREVIEWDASHBOARDPHOTO: {
          if ("layout/item_bmart_product_detail_review_dashboard_photo_0".equals(tag)) {
            return new ItemBmartProductDetailReviewDashboardPhotoBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for item_bmart_product_detail_review_dashboard_photo is invalid. Received: " + tag);
        }
      }
    }
    // Reached both for a layout id not in the table and for a registered layout that is not one of
    // the three multi-root layouts.
    return null;
  }

  /**
   * Turns a root view's tag, "layout/<name>_0", into that layout's id when the layout is one of
   * this module's; any other tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Any tag without both the `layout/` prefix and the `_0` suffix gives 0. A tag from a
    // qualified folder, such as `"layout-h720dp/fragment_bmart_review_write_0"`, fails the prefix
    // test, because the seventh character is `-` and not `/`.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Seven characters are removed from the front (`layout/`) and two from the end (`_0`). For
      // example, `"layout/item_menuhome_top_0"` is 26 characters long, `substring(7, 24)` gives
      // `"item_menuhome_top"`, and that name is looked up as a public static field of `R.layout`.
      // `getInt(null)` reads the field's value without an instance because the field is static.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field that exists in `R.layout` but was never put in the table gives 0, so the method
      // answers only for this module's layouts. A registered layout returns its resource id
      // itself, not the local id.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * Names a BR id. The bindings here take their variables through their own setters and know no BR
   * id, so only BR._all, always 0, has a name.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Id 0 gives `"_all"`; every other id gives null.
    return id == 0 ? "_all" : null;
  }

  /**
   * Builds bindings for local ids 101 to 106, the third block that `getDataBinder` hands off. When
   * it is called through that path, the tag has already been checked for null. Called directly
   * with a null tag, every `equals` test is false and the matching case throws
   * `IllegalArgumentException` with `"null"` in its message. Called with an id outside 101 to 106,
   * no case matches and the method returns null.
   */
  public final ViewDataBinding createDataBinderForTag(final DataBindingComponent component, final View view, final int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 101, the first id of the third block.
      case  LAYOUT_VIEWHOLDERMARKETTWOGRIDPRODUCTROW: {
        if ("layout/viewholder_market_two_grid_product_row_0".equals(tag)) {
          return new ViewholderMarketTwoGridProductRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_market_two_grid_product_row is invalid. Received: " + tag);
      }
      // Id 102. Like every case in this method, it returns the binding on an exact tag match and
      // throws otherwise.
      case  LAYOUT_VIEWHOLDERMENUHOMEBANNER: {
        if ("layout/viewholder_menuhome_banner_0".equals(tag)) {
          return new ViewholderMenuhomeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_menuhome_banner is invalid. Received: " + tag);
      }
      // Id 103. `viewholder_normal_quick_menu` and `viewholder_normal_quick_menu_item` (id 104)
      // are separate layouts with separate tags, so a tag for one never matches the other.
      case  LAYOUT_VIEWHOLDERNORMALQUICKMENU: {
        if ("layout/viewholder_normal_quick_menu_0".equals(tag)) {
          return new ViewholderNormalQuickMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_normal_quick_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOLDERNORMALQUICKMENUITEM: {
        if ("layout/viewholder_normal_quick_menu_item_0".equals(tag)) {
          return new ViewholderNormalQuickMenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_normal_quick_menu_item is invalid. Received: " + tag);
      }
      // Id 105.
      case  LAYOUT_VIEWHOLDERRECOMMENDCATALOGSECTIONTITLE: {
        if ("layout/viewholder_recommend_catalog_section_title_0".equals(tag)) {
          return new ViewholderRecommendCatalogSectionTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_recommend_catalog_section_title is invalid. Received: " + tag);
      }
      // Id 106, the highest local id. A layout added after it would need a new case here, since
      // (107 - 1) / 50 = 2 still falls in this block.
      case  LAYOUT_VIEWHOLDERRECOMMENDCATALOGTAB: {
        if ("layout/viewholder_recommend_catalog_tab_0".equals(tag)) {
          return new ViewholderRecommendCatalogTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_recommend_catalog_tab is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside this method's six cases, which happens only when it is called
    // directly with such an id.
    return null;
  }
}
