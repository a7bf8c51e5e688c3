/*
 * Shows a paged list of shops for one category or list type. A StoreListUtilNew helper loads and
 * holds the rows, and reports back by posting `what` codes to mHandler. onCreate reads the intent
 * extras and restores a per-category direct-pay filter flag from SharedPreferences. It then builds
 * the title, a header holding the filter toggle and a footer holding the load-more view. Finally
 * it either opens the reposition screen when the stored location is 0,0 or starts the first load.
 * handleMessage turns helper and popup messages into view changes, while the scroll listener asks
 * for the next page when the end of the list is reached. mHasRequestedMore gates paging, and
 * isFinish stops message handling once the activity is destroyed.
 */
package com.renrinex.group1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.renrinex.BDApplication;
import com.renrinex.R;
import com.renrinex.etc.reposition.RepositionSearch;
import com.galradex.Adapter.BDListAdapterNew;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.config.Config;
import com.galradex.item.ShopListDataItem;
import com.galradex.main.TabGroupActivity;
import com.galradex.popup.LocationPopup;
import com.galradex.utils.StoreListUtilNew;
import com.galradex.utils.Util;
import com.galradex.utils.UtilScreen;
import com.galradex.utils.storage.CommonData;

import java.util.List;

/**
 * Runs inside a TabGroupActivity: getParent() is cast to that type for the helper, adapter,
 * analytics and sort popup, so hosting it under any other parent fails with a ClassCastException.
 */
public class StoreListNew extends Activity implements OnClickListener {

	/**
	 * Shared singleton whose reposition flag, locationData, Custdialog and isRecycle fields are
	 * read and written here.
	 */
	private CommonData mCommonData;
    private BDApplication mAppData;

    /**
     * Owns the row list, sort type and paging state; it must exist before the adapter, header and
     * scroll listener use it.
     */
    private StoreListUtilNew mListUtils;

    private BDListAdapterNew mAdapter;

    // list footer - 더보기 영역
    private LinearLayout mFooter;
    // list header - 바로결제 필터
    private LinearLayout mHeader;
    /**
     * Its background is switched in notifyFooterColorChanged to match the ad type of the last row.
     */
    private View mMoreListFooter; // 더보기 버튼 구현

    private ListView mListView;
    private ImageView mNoDataView;
    private RelativeLayout mContentView;
    /**
     * Shown with the shake animation only when the filter is on and the result is empty.
     */
    private ImageView mBaroFilterGuide;
    private Animation mShakeAni;
    
    /**
     * Inflated once; the null check keeps a second call to setBaroMoa from adding it to mHeader
     * again.
     */
    private View baroMoa; // 바로결제 필터 header
    
    private TextView tvTitleText;
    
	private KontagentManager mKontagentManager;
	
	/**
	 * Applied as a pixel value to lp.rightMargin for long titles in alignTitle.
	 */
	private final int TITLE_OVERSIZE_RIGHTMARGIN = 10;
	
	/**
	 * Read in onCreate, passed to the helper at construction, and later flipped by the header
	 * toggle and by messages 10001 and 10002.
	 */
	private boolean isBaroFilter = false;

	/**
	 * Starts true so no page request can fire until loadDataEnd re-arms paging after the first
	 * load.
	 */
	private boolean mHasRequestedMore = true;// 더보기 가능 여부
    private boolean isFinish = false; // activity가 종료되는 경우 handler message 처리 변경

	private int mCategoryCode;
	private String mCategoryName; // google analystics page01
	private String mCategoryNameKo;
	private int mListType;
	/**
	 * Together with mTopOffset, saved in onPause and restored in onResume to keep the scroll
	 * position across pauses.
	 */
	private int mLastViewedPosition = 0;
	private int mTopOffset = 0;
    
    OnScrollListener onScrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) { }

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if(mListUtils.isMoreAvailableList()){
                if (!mHasRequestedMore && mListUtils.getListData().size() > 0 ) {
                    int lastInScreen = firstVisibleItem + visibleItemCount; // 화면의 마지막이 footer 인가
                    if ((lastInScreen >= totalItemCount -1)) {
                        // Set before the load starts so the many onScroll calls that follow do not
                        // queue duplicate requests.
                        mHasRequestedMore = true;
                        mFooter.setVisibility(View.VISIBLE);
                        // 더보기 로딩
                        mListUtils.doDataLoadStart(mListUtils.PROGRESS_TYPE_BOTTOM_ANIMATION);
                    }
                }
                else if (mHasRequestedMore && mFooter.getVisibility() == View.GONE) {
                    // 하단이 아니면 다시 더보기 요청이 가능하도록 한다.
                    int lastInScreen = firstVisibleItem + visibleItemCount; // 화면의 마지막이 footer 인가
                    // Re-arms paging only once the footer is hidden again (the load finished) and
                    // the user has scrolled away from the end.
                    if ((lastInScreen < totalItemCount -1) ) {
                        mHasRequestedMore = false;
                    }
                }
            }
		}
    };

    /**
     * Receives codes from the helper, the location popup and the sort popup; every message is
     * dropped once isFinish is set in onDestroy.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	if(isFinish) return;
        	
            switch (msg.what) {
                case 2: // 로드 완료
                	loadDataEnd();
                    break;
                case 4: // 리스트 갱신
                	// notifyDataSetChanged is skipped for an empty list, and
                	// notifyFooterColorChanged returns early in that case as well.
                	if(mListUtils != null && mListUtils.getListData().size() > 0 && mAdapter != null) {
                		mAdapter.notifyDataSetChanged();
                	}
                	notifyFooterColorChanged();
                    break;
                case 8: // 로드 중지
                	// After stopping the helper's thread, code 2 is posted so the usual
                	// end-of-load handling updates the views.
                	mListUtils.stopThread = true;
                	mListUtils.dismissLoading();
                	mHandler.sendEmptyMessage(2);
                    break;
                case 10000: // 정렬 변경
                	// Hides the list and empty-state views until the re-sorted data arrives;
                	// msg.obj must be a Config.PopSortType or the cast throws.
                	mListView.setVisibility(View.INVISIBLE);
					mNoDataView.setVisibility(View.INVISIBLE);
					mBaroFilterGuide.setVisibility(View.GONE);
					mBaroFilterGuide.clearAnimation();
                    
                    // temp titlebar bg color
            		if ( mListType == Config.ListType.SEASON.typeCode ) {     			 
            			mContentView.setBackgroundResource(R.drawable.list_item_so);             			 
            		} else {
            			 mContentView.setBackgroundResource(R.drawable.list_item_nomal);
            		}
 
                    mListUtils.setSortType( (Config.PopSortType)msg.obj );
                    mListView.setSelection(0);
                    break;
                case 10001:
                	 // String.valueOf then Boolean.valueOf yields true only when the object's text
                	 // is "true" in any letter case; anything else, null included, gives false.
                	 isBaroFilter = Boolean.valueOf(String.valueOf(msg.obj));
                	 removeBaroMoa();
                    break;
                case 10002:
                	isBaroFilter = Boolean.valueOf(String.valueOf(msg.obj));
                	setBaroMoa();
                    break;
                case 10003: // 반경 변경
					changedRadius();
                    break;
                case 10004:
                    mFooter.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Util.QLog(Util.LOG_ERROR, ">>>>>>>>>> StoreListNew onCreate"); 
 
        setContentView(R.layout.storelist);
        mCommonData = CommonData.getInstance();
        mAppData = (BDApplication) getApplication();

        Intent intent = getIntent();

        // Defaults are 1 for both the category code and the list type when the extras are absent.
        mCategoryCode = intent.getIntExtra("categoryCode", 1);
        mCategoryName = intent.getStringExtra("categoryName");
        mCategoryNameKo = intent.getStringExtra("categoryNameKo");
        Util.QLog(Util.LOG_ERROR, ">>>>>>>>>> mCategoryNameKo : " + mCategoryNameKo);
        mListType = intent.getIntExtra("listType", 1);
        String strTitle = intent.getStringExtra("listTitle");
        int titleResource = intent.getIntExtra("titleResource", R.drawable.category_chicken_title);

        // reposition 을 false 해준다.
        mCommonData.reposition = false;
        
        // Kontagent - funnel
        mKontagentManager = new KontagentManager((TabGroupActivity)getParent());
        
        // 바로결제 필터 set
        if (mListType == Config.ListType.CATEGORY.typeCode ||
				mListType == Config.ListType.SEASON.typeCode) {
        	SharedPreferences baroFilterInfo = getSharedPreferences("BaroFilterInfo", Context.MODE_PRIVATE);
        	// The key is per category, e.g. category 12 reads "BaroFilter_12", and defaults to
        	// off.
        	isBaroFilter = baroFilterInfo.getBoolean("BaroFilter_" + mCategoryCode, false);
        	
        	// 바로결제 건수가 없으면 필터를 해제한다.
        	if(mAppData.getBaropayCnt() == 0) {
        		isBaroFilter = false;
        	}
        	
        	// The last argument is "0" when the filter is on and "1" when it is off.
        	mKontagentManager.setKontEvent(KontEnum.Funnel.CAT_LOAD, "0",
        					isBaroFilter ? "0" : "1");
        }

        // Order matters: the views must be found first, the helper must exist before the scroll
        // listener and header use it, and the header and footer are added before setAdapter as
        // ListView requires on older platforms.
        initLayout(strTitle, titleResource);
        setListUtil();
        addMoreListFooter();
        addListHeader();

        setBaroMoa();
        setAdapter();

        // A location of exactly 0 for both coordinates is treated as unset, so the reposition
        // screen is opened from the parent and the empty state is shown instead of loading.
        if ((mCommonData.locationData.getLatitude() == 0) && (mCommonData.locationData.getLongitude() == 0)) {
            Intent positionIntent = new Intent(getParent(), RepositionSearch.class);// (*location change)
            getParent().startActivity(positionIntent);
            loadDataFail();
        } else {
            // If the helper already holds rows, code 2 is posted to run the end-of-load view setup
            // without starting a new load.
            if (mListUtils.getListData().size() == 0) {
                if (isBaroFilter) {
                    mListUtils.doDataLoadStartFilter(true);
                } else {
                    // 최초 로딩
                    mListUtils.doDataLoadStart(mListUtils.PROGRESS_TYPE_POPUP_ANIMATION);
                }
            } else {
                mHandler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes rows and footer colour on every return to the screen.
        mHandler.sendEmptyMessage(4);

        // A set reposition flag reloads for the new location and jumps to the top; otherwise the
        // saved scroll position is restored.
        if (mCommonData.reposition) {
            reposition();
        } else if (mListView != null) {
            mListView.setSelectionFromTop(mLastViewedPosition, mTopOffset);
        }

        // Google Analytics
        mListUtils.setGoogleAnalytics();
    }
 
    @Override
    protected void onPause() {
        super.onPause();

        // Cleared on pause so that only a flag set while this screen is away triggers a reposition
        // on resume.
        mCommonData.reposition = false;

        if (mListView != null) {
            mLastViewedPosition = mListView.getFirstVisiblePosition();
            View v = mListView.getChildAt(0);
            // The top pixel of the first child keeps a partly scrolled row in place; with no
            // children the offset falls back to 0.
            mTopOffset = (v == null) ? 0 : v.getTop();
        }

        // Recycles adapter resources only when it has recycled entries and the shared isRecycle
        // flag allows it.
        if (mAdapter != null && mAdapter.getRecycleListSize() > 0 && mCommonData.isRecycle) {
            mAdapter.recycle();
            System.gc();
        }
    }

    @Override
    protected void onDestroy() {
    	
    	// Set first so that handler messages arriving during or after teardown are ignored.
    	isFinish = true;
     
    	// A non-default sort is reset in the helper so the next screen starts from the default
    	// order.
    	if(!mListUtils.getSortType().equals("default")) {
    		mListUtils.resetList(); 
        }

        if (mAdapter != null) {
            mAdapter = null;
        }

        Util.doRecycle(StoreListNew.this.getWindow().getDecorView());

        System.gc();

        super.onDestroy();
    }
    
    /**
     * 내 위치 재설정
     */
    private void reposition(){
        // Clears the flag so later resumes do not reload again.
        mCommonData.reposition = false;

        mListView.setVisibility(View.INVISIBLE);
		mNoDataView.setVisibility(View.INVISIBLE);
		mBaroFilterGuide.setVisibility(View.GONE);
		mBaroFilterGuide.clearAnimation();

        // temp titlebar bg color
		if ( mListType == Config.ListType.SEASON.typeCode ) {     			 
			mContentView.setBackgroundResource(R.drawable.list_item_so);             			 
		} else {
			 mContentView.setBackgroundResource(R.drawable.list_item_nomal);
		}

        // Reloads rows for the new position; results come back through mHandler.
        mListUtils.doReposition();

        mListView.setSelection(0);
    }     

    private void alignTitle(final View view) {
        runOnUiThread(new Runnable() {
            public void run() {
            	int curDpi = UtilScreen.getDensityDpi(StoreListNew.this.getParent());

            	// Only the categories matched in isOverSizeTitleMenu, on screens below xhigh
            	// density, get the narrower layout.
            	if (isOverSizeTitleMenu() && curDpi < DisplayMetrics.DENSITY_XHIGH) {
            		// The cast requires the title view's parent to be a RelativeLayout.
            		LayoutParams lp = (LayoutParams) view.getLayoutParams();
            		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            		// Keeps the title centred but stops it at the sort button, with a
            		// TITLE_OVERSIZE_RIGHTMARGIN gap.
            		lp.addRule(RelativeLayout.LEFT_OF, R.id.btn_sort);
            		lp.rightMargin = TITLE_OVERSIZE_RIGHTMARGIN;
            		view.setLayoutParams(lp);
            	}
            }
        });
    }

    private void initLayout(String strTitle, int titleResource) {
        // init Layout
        mContentView = (RelativeLayout) findViewById(R.id.storelist_layout);

        mBaroFilterGuide = (ImageView) findViewById(R.id.baro_filter_guide);

        mListView = (ListView) findViewById(R.id.listView);
        
        ImageView ivTitleIamge = (ImageView) findViewById(R.id.category_title_image);
        tvTitleText = (TextView) findViewById(R.id.category_title_text);
        
        // A text title is used when a listTitle extra is given, WHAT2EAT lists get their title in
        // loadDataEnd, and all others show the titleResource image.
        if(strTitle != null) {
        	tvTitleText.setVisibility(View.VISIBLE);
        	tvTitleText.setText(strTitle);
        	
        	// An absent Korean name becomes an empty description rather than null.
        	tvTitleText.setContentDescription((mCategoryNameKo == null) ? "" : mCategoryNameKo); // 접근성

        	alignTitle(tvTitleText);
        } else if(mListType == Config.ListType.WHAT2EAT.typeCode) {  
        	// 제목은 데이터 로드 후 설정한다.
        } else {
        	ivTitleIamge.setVisibility(View.VISIBLE);
        	ivTitleIamge.setImageResource(titleResource);
        	
        	ivTitleIamge.setContentDescription((mCategoryNameKo == null) ? "" : mCategoryNameKo);

        	alignTitle(ivTitleIamge);
        }

        ImageButton btn_repos = (ImageButton) findViewById(R.id.btn_reposition);
        btn_repos.setOnClickListener(this);

        ImageButton btn_sort = (ImageButton) findViewById(R.id.btn_sort);
        btn_sort.setOnClickListener(this);

        mNoDataView = (ImageView) findViewById(R.id.noData);
 
        // 카테고리 타이틀 전체를 버튼화함
        RelativeLayout topbar = (RelativeLayout) findViewById(R.id.title_layout);
        topbar.setOnClickListener(this);

        //로딩 모션 
        mShakeAni = AnimationUtils.loadAnimation(getBaseContext(), R.anim.ani_up_down_shake);
        mShakeAni.setAnimationListener(new TranslateAnimation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
				
			}
			
			// Clears the guide's animation at the end of each run so the next startAnimation in
			// loadDataFail starts fresh.
			public void onAnimationEnd(Animation animation) {
				if (mBaroFilterGuide != null) {
					mBaroFilterGuide.clearAnimation();
				}
			}
		});
        
        // temp titlebar bg color
		if ( mListType == Config.ListType.SEASON.typeCode ) {     			 
			mContentView.setBackgroundResource(R.drawable.list_item_so);             			 
		} else {
			 mContentView.setBackgroundResource(R.drawable.list_item_nomal);
		}
		
    }
    
    private void addListHeader() {
    	View footerView = getLayoutInflater().inflate(R.layout.list_dummy_view, null, false);
    	// The header holds mHeader, whose visibility setBaroMoa and removeBaroMoa toggle.
    	mHeader = (LinearLayout) footerView.findViewById(R.id.list_dymmy);
    	mListView.addHeaderView(footerView, null, true);
    }
    
    /**
     * 리스트 하단 '더보기' 버튼 추가
     */
    private void addMoreListFooter() {
        View footerView = getLayoutInflater().inflate(R.layout.list_dummy_view, null, false);
        mFooter = (LinearLayout) footerView.findViewById(R.id.list_dymmy);
        mMoreListFooter =getLayoutInflater().inflate(R.layout.list_item_more_progress, null, false);
        mFooter.addView(mMoreListFooter);
        // Paging is wired here together with the footer that shows the loading view.
        mListView.setOnScrollListener(onScrollListener);

        mListView.addFooterView(footerView, null, true);
    }
    
    /**
     * Moves v horizontally from its current left edge to nextXPosition: a left of 4 and a target
     * of 60 give dx 56. Fill-after holds the end position until a caller lays the view out there.
     */
    public static TranslateAnimation animateViewX(Context context, View v, int nextXPosition, int durationMillis){
        int currentX = v.getLeft();
        int dx = nextXPosition - currentX;

        TranslateAnimation trans = new TranslateAnimation(0, dx, 0, 0);
        trans.setDuration(durationMillis);
        trans.setFillAfter(true);
        trans.setInterpolator(AnimationUtils.loadInterpolator(
                context,android.R.anim.decelerate_interpolator));

        return trans;
    }
    
    private void startBaroMoaAnimation(final RelativeLayout toggleButton, final ImageView toggleThumb, final boolean isBaroFilter) {
    	TranslateAnimation ani;
    	
    	if (isBaroFilter) {
    		// The right end is the track width minus its right padding minus the thumb width, e.g.
    		// 120 − 4 − 40 = 76.
    		int destinationX = toggleButton.getWidth() - toggleButton.getPaddingRight() - toggleThumb.getWidth();
    		ani = animateViewX(this, toggleThumb, destinationX, 150);
    	} else {
    		int destinationX = toggleButton.getPaddingLeft();
        	ani = animateViewX(this, toggleThumb, destinationX, 150);
    	}
    	
    	toggleThumb.setAnimation(ani);
    	
    	ani.setAnimationListener(new TranslateAnimation.AnimationListener() {
    		
    		public void onAnimationStart(Animation animation) {}
			
			public void onAnimationRepeat(Animation animation) {}
			
			// Replaces the thumb's params with fresh ones that carry only its size and one
			// alignment rule, then clears the animation so its position comes from layout instead
			// of the fill-after transform.
			public void onAnimationEnd(Animation animation) {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(toggleThumb.getWidth(), toggleThumb.getHeight());
				
				if(isBaroFilter) {
				    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				}
				else {
					lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				}
				
				toggleThumb.setLayoutParams(lp);
				toggleThumb.clearAnimation();
			}
		});
    }
    /**
     * 바로결제 건수가 0이면 필터를 해제하고 header 를 숨긴다.
     * 카테고리 리스트의 기본 정렬일 때만 바로결제 필터 header 를 추가한다.
     */
    private void setBaroMoa() {
    	
    	// With no direct-pay shops, the filter is forced off and the header hidden if shown.
    	if (mAppData.getBaropayCnt() == 0) {
    		isBaroFilter = false;
    		if (mHeader.getVisibility() == View.VISIBLE) removeBaroMoa();
    	} else {
            //바로결제 추가
    		if ( (mListType == Config.ListType.CATEGORY.typeCode) && mListUtils.getSortType().equals("default")) {
    		    mHeader.setVisibility(View.VISIBLE);
    		        
    		        
    		    // The toggle's start state is taken from isBaroFilter only at this first
    		    // inflation; later calls just show the header again.
    		    if(baroMoa == null) {
    		        baroMoa = getLayoutInflater().inflate(R.layout.list_header_baro_moa, null, false);
    		            
    		        mHeader.addView(baroMoa);
    		        
    		        final RelativeLayout toggleButton = (RelativeLayout) baroMoa.findViewById(R.id.list_header_baro_moa_filter_toggle);
    		        final ImageView toggleThumb = (ImageView) baroMoa.findViewById(R.id.list_header_baro_moa_filter_toggle_thumb);
    		        
    		        // The alignment rule is added to the thumb's existing params rather than to
    		        // new ones.
    		        final LayoutParams lp = (LayoutParams) toggleThumb.getLayoutParams();
    		        if (isBaroFilter) {
   		                toggleButton.setSelected(true);
    		            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    		            baroMoa.setBackgroundResource(R.color.list_header_baro_moa_bg_check);
    		        } else {
    		            toggleButton.setSelected(false);
    		            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    		            baroMoa.setBackgroundResource(R.color.list_header_baro_moa_bg);
    		        }
    		        
    		        toggleThumb.setLayoutParams(lp);
    		    
    		            // Handles only ACTION_UP but returns true for every event, so the header
    		            // consumes the whole gesture.
    		            baroMoa.setOnTouchListener(new OnTouchListener() {
    						
    						public boolean onTouch(View v, MotionEvent event) {
    							
    							 switch (event.getAction()) {
    				                case MotionEvent.ACTION_UP:
   	    		     		       	// Flips the selection, the flag and the background together so
   	    		     		       	// the three stay in step.
   	    		     		       	if (toggleButton.isSelected()) {
    	    		                       toggleButton.setSelected(false);
    	    		                       isBaroFilter = false;
    	    		                       baroMoa.setBackgroundResource(R.color.list_header_baro_moa_bg);
    	    		                       mNoDataView.setVisibility(View.GONE);
    	    		                       mBaroFilterGuide.setVisibility(View.GONE);
    	    		                       mBaroFilterGuide.clearAnimation();
    	    		     		        } else {
    	    		     		           toggleButton.setSelected(true);
    	    		     		           isBaroFilter = true;
    	    		     		           baroMoa.setBackgroundResource(R.color.list_header_baro_moa_bg_check);
    	    		     		        }
    	    		       	        
    	    		     		        // Reloads using the new selection; the adapter is
    	    		     		        // invalidated and the footer hidden while the reload runs.
    	    		     		        mListUtils.doDataLoadStartFilter(toggleButton.isSelected(), true);
    	    		     		       	mAdapter.notifyDataSetInvalidated();
    	    		     		       	
    				                	mFooter.setVisibility(View.GONE);
    	    		     		        
    	    		     		        // Dividers stay off during the reload; loadDataEnd
    	    		     		        // restores a 1-pixel divider once rows arrive.
    	    		     		        mListView.setDividerHeight(0);
    	    		     		        
    	    		     		        startBaroMoaAnimation(toggleButton, toggleThumb, toggleButton.isSelected());
    				                    break;
    				            }

    				            return true;
    						}
    		            });
    		        }
    		}
    	} 
    }
    
    public void removeBaroMoa() {
    	// Only hides the header; baroMoa stays attached so setBaroMoa can show it again.
    	mHeader.setVisibility(View.GONE);
    }

    private void setAdapter() {
        // The adapter is built once over the helper's list, and later changes reach the screen
        // through notifyDataSetChanged calls.
        mAdapter = new BDListAdapterNew((TabGroupActivity) getParent(), mListUtils.getListData(), true, mListType);
        mListView.setAdapter(mAdapter);
    }
    
    private void setListUtil() {
		// Needs mHandler and isBaroFilter set first, since both are passed at construction;
		// setListInit runs immediately after.
		mListUtils = new StoreListUtilNew((TabGroupActivity)getParent(), mCommonData, mAppData, mHandler, mListType,
				mCategoryCode, isBaroFilter, 25, mCategoryName);
    	mListUtils.setListInit();
    }
    
    // 마지막 가맹점의 광고 종류에 따라 배경 변경
    private void notifyFooterColorChanged(){
    	List<ShopListDataItem> listData = mListUtils.getListData();
		if (listData == null || listData.size() <= 0) {
			return;
		}
    	// Only the last row decides: an ULTRA_CALL ad gives the list_item_so background to both
    	// the content and the footer, and any other value gives list_item_nomal.
    	String lastShopAd = listData.get(listData.size() - 1).shopAd;
		if (lastShopAd.equals(Config.ServiceCode.ULTRA_CALL.code)) {			 
			mContentView.setBackgroundResource(R.drawable.list_item_so);
			mMoreListFooter.setBackgroundResource(R.drawable.list_item_so);
		} else {
			mContentView.setBackgroundResource(R.drawable.list_item_nomal);
			mMoreListFooter.setBackgroundResource(R.drawable.list_item_nomal);
		}
    }

    private void loadDataEnd() {
    	// An empty result shows the failure view and turns dividers off; otherwise the list is
    	// shown and paging may resume.
    	if (mListUtils.getListData().size() == 0) {
			loadDataFail();
			if (mAdapter != null) {
                mAdapter.notifyDataSetInvalidated();
			}
			mListView.setDividerHeight(0);
		} else {
			// TODO 접근성 decription 업데이트 해주기
			if(mListType == Config.ListType.WHAT2EAT.typeCode) { 
		        tvTitleText.setVisibility(View.VISIBLE);
		        tvTitleText.setText(mListUtils.getCategoryName());
		        // 제목이 길경우 두줄로 처리하기 위해 효과적이지 못한 대응
		        if(UtilScreen.getDensityDpi(getParent()) < DisplayMetrics.DENSITY_XHIGH) {
		        	// Below xhigh density the title is capped at half the screen width, e.g. 720
		        	// px gives 360 px, so a long name wraps.
		        	tvTitleText.setMaxWidth(UtilScreen.getScreenWidth(StoreListNew.this.getParent()) / 2);
		        }
			} 
			mNoDataView.setVisibility(View.GONE);
			mBaroFilterGuide.setVisibility(View.GONE);
			mBaroFilterGuide.clearAnimation();
			mListView.setVisibility(View.VISIBLE);
			if (mListView.getDividerHeight() == 0) {
				mListView.setDividerHeight(1);
			}
			
			mFooter.setVisibility(View.GONE);

			//리스트 더보기가 가능한 경우에만 리스트 더보기 가능
			if(mListUtils.isMoreAvailableList()){
				mHasRequestedMore=false;
			}
			mHandler.sendEmptyMessage(4);
		}
		// Both the empty and non-empty paths dismiss the loading indicator and any shared dialog
		// still showing.
		mListUtils.dismissLoading();
		// 떠 있는 다이얼로그 닫기
		if (mCommonData.Custdialog != null && mCommonData.Custdialog.isShowing()) {
			mCommonData.Custdialog.cancel();
		}
    }
    
    private void loadDataFail() {
		mFooter.setVisibility(View.GONE);
		mNoDataView.setVisibility(View.VISIBLE);
		
		// temp titlebar bg color
		if ( mListType == Config.ListType.SEASON.typeCode ) {     			 
			mContentView.setBackgroundResource(R.drawable.list_item_so);             			 
		} else {
			 mContentView.setBackgroundResource(R.drawable.list_item_nomal);
		}
		
		// With the filter on, the list stays visible so the header toggle can still be reached,
		// and the guide shakes. getBaroShopYn selects which empty image is shown.
		if (isBaroFilter) { // 바로결제 가맹점 필터
			mListView.setVisibility(View.VISIBLE);
			mListView.setDividerHeight(0);
			mBaroFilterGuide.setVisibility(View.VISIBLE);
			mBaroFilterGuide.startAnimation(mShakeAni);
			if (mListUtils.getBaroShopYn()) {
				mNoDataView.setImageResource(R.drawable.shoplist_prepare);
			} else {
				mNoDataView.setImageResource(R.drawable.shoplist_nodata_baro);
			}
		} else { // 일반 가맹점 필터
			// Without the filter, the list is removed and only the generic empty image remains.
			mListView.setVisibility(View.GONE);
			mBaroFilterGuide.setVisibility(View.GONE);
			mBaroFilterGuide.clearAnimation();
			mNoDataView.setImageResource(R.drawable.shoplist_nodata);
		}
	}

    // 제목이 긴 카테고리 여부
    private boolean isOverSizeTitleMenu() {
    	boolean result;

		// Returns true for the seven listed category codes and false for any other; used only by
		// alignTitle.
		switch(mCategoryCode) {
			case 10:
			case 12:
			case 13:
			case 16:
			case 18:
			case 20:
			case 29:
				result = true;
				break;
			default:
				result = false;
				break;
		}

		return result;
    }

    /**
     * Applies the same view reset as reposition and sort changes, then reloads at the new distance
     * and jumps to the top.
     */
    private void changedRadius(){
		mListView.setVisibility(View.INVISIBLE);	
		mNoDataView.setVisibility(View.INVISIBLE);	
		mBaroFilterGuide.setVisibility(View.GONE);
		mBaroFilterGuide.clearAnimation();
		// temp titlebar bg color
		if ( mListType == Config.ListType.SEASON.typeCode ) {     			 
			mContentView.setBackgroundResource(R.drawable.list_item_so);             			 
		} else {
			 mContentView.setBackgroundResource(R.drawable.list_item_nomal);
		}
		mListUtils.setDistance();
		mListView.setSelection(0);
	}

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reposition:
                new KontagentManager(getBaseContext()).setKontEvent(KontEnum.LocationSetting.TRY_LIST);
                // The popup receives mHandler so it can post its result back, such as a radius
                // change.
                LocationPopup locationPopup = new LocationPopup(getParent(), mHandler);
                locationPopup.show();
                break;
            case R.id.btn_sort:
                // The sort popup posts its choice to mHandler, which handles it in the sort-change
                // case.
                Util.showSortPopup((TabGroupActivity) getParent(), mCommonData, mHandler);
                break;
            case R.id.title_layout:
                // Tapping anywhere on the title bar scrolls the list back to the top.
                mListView.setSelection(0);
                break;
            default:
                break;
        }
    }
}
