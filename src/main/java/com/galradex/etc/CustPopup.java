/*
 * Builds the app's popup dialogs, each through a small static builder class that inflates a layout
 * into a CustPopup, wires its buttons and returns the dialog for the caller to show. Callers
 * construct a builder with a context and usually a Handler and the shared CommonData, then call
 * create(). Most builders store the new dialog in CommonData.Custdialog (the loading popup uses
 * CommonData.loadingAniPopup instead), and some clear that slot again when the dialog is dismissed
 * or cancelled. Results leave the popups through the caller's Handler as Messages, through
 * SharedPreferences, or through separate listener classes that are handed the builder and the
 * dialog.
 */
package com.galradex.etc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.LabelName;
import com.galradex.analytics.google.ScreenName;
import com.galradex.analytics.kontagent.KontEnum;
import com.galradex.analytics.kontagent.KontagentManager;
import com.galradex.item.LevelItem;
import com.galradex.item.baro.BaroPriceGroupItem;
import com.galradex.item.baro.BaroPriceItem;
import com.galradex.utils.Util;
import com.galradex.utils.UtilFormat;
import com.galradex.utils.storage.CommonData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description : 각종 팝업창의 집합체
 */
@SuppressLint({ "JavascriptInterface" })
public class CustPopup extends Dialog {

    // Every builder below uses this constructor with R.style.Dialog; the one-argument constructor
    // is not called within this class.
    public CustPopup(Context context, int theme) {
        super( context, theme );
    }

    public CustPopup(Context context) {
        super( context );
    }

    /**
     * class : createAlarmPopup
     * description : 알람(환경설정) 팝업
     *
     */
	public static class createAlarmPopup {
		/**
		 * Settings popup with three on/off switches (push, review alerts, saving store numbers),
		 * each persisted to the "UserInfo" preferences and reported to Google Analytics when
		 * toggled.
		 */
		Context mContext;
		private CommonData mCommon;
		Handler mHandler;

		/**
		 * The handler is stored with the context and CommonData, but only mContext and mCommon are
		 * read in this class.
		 */
		public createAlarmPopup(Context context, Handler handler, CommonData common) {
			mContext = context;
			mHandler = handler;
			mCommon = common;
		}

		/**
		 * Inflates the layout, restores each switch from preferences without animation, and
		 * installs click listeners that flip, persist and report each switch.
		 */
		public CustPopup create() {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			CustPopup dialog = new CustPopup( mContext, R.style.Dialog );
			// The shared slot points at this dialog while it is open; the dismiss listener below
			// sets it back to null.
			mCommon.Custdialog = dialog;
			View layout = inflater.inflate( R.layout.popup_alarm, null );
			dialog.addContentView( layout, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );

			// 구글 분석(스크린뷰)
			gam = GoogleAnalyticsManager.getInstance();
			// gam is assigned here, before any listener is registered, so the toggle listeners
			// below can use the field without a null check.
			gam.sendScreenView(ScreenName.get("AlarmPop"));

			ImageButton close = (ImageButton) layout.findViewById( R.id.popup_alarm_close_btn );
			close.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			} );

			// Closing by the close button, by touching outside, or by cancel all end in dismiss,
			// so this one listener clears the shared slot in every case.
			dialog.setOnDismissListener( new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					mCommon.Custdialog = null;
				}
			} );

			// With no stored value, each key defaults to true, so on first use all three switches
			// appear on.
			SharedPreferences pre = mContext.getSharedPreferences( "UserInfo", Context.MODE_PRIVATE );
			// One Editor is captured by all three listeners; each click commits synchronously, so
			// the change is on disk before the analytics event is sent.
			final SharedPreferences.Editor edit = pre.edit();

			boolean isPush = pre.getBoolean( "Key_alarm_push", true );
			boolean isReview = pre.getBoolean( "Key_alarm_review", true );
			boolean isCall = pre.getBoolean( "Key_alarm_call", true );

			final ImageView pushReceiveSwitcher = (ImageView) layout.findViewById( R.id.popup_alarm_push_receive_switcher_circle );
			final View pushReceiveSwitcherBg = layout.findViewById( R.id.popup_alarm_push_receive_switcher_bg );
			final ImageView reviewNotiSwitcher = (ImageView) layout.findViewById( R.id.popup_alarm_review_noti_switcher_circle );
			final View reviewNotiSwitcherBg = layout.findViewById( R.id.popup_alarm_review_noti_switcher_bg );
			final ImageView storeNumberSaveSwitcher = (ImageView) layout.findViewById( R.id.popup_alarm_store_number_save_switcher_circle );
			final View storeNumberSaveSwitcherBg = layout.findViewById( R.id.popup_alarm_store_number_save_switcher_bg );

			// useAnimation is false here so the knobs jump to their stored positions instead of
			// sliding when the popup opens.
			setSwitcher( pushReceiveSwitcherBg, pushReceiveSwitcher, isPush, false );
			setSwitcher( reviewNotiSwitcherBg, reviewNotiSwitcher, isReview, false );
			setSwitcher( storeNumberSaveSwitcherBg, storeNumberSaveSwitcher, isCall, false );

			// 푸시 수신 전환 버튼 설정
			pushReceiveSwitcherBg.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The background's selected flag is the switch's only stored state;
					// setSwitcher keeps it equal to the on/off value, so its inverse is the new
					// state.
					boolean curPushToggle = !pushReceiveSwitcherBg.isSelected();

					// Animate to the new state, then write it under the same key that create()
					// read it from.
					setSwitcher( pushReceiveSwitcherBg, pushReceiveSwitcher, curPushToggle, true );
					edit.putBoolean( "Key_alarm_push", curPushToggle );
					edit.commit();

					// 구글 분석(이벤트)
					gam.sendEventAllParam( LabelName.get("Switch"), LabelName.get("AlarmPush"),
							curPushToggle ? LabelName.get("ON") : LabelName.get("OFF"), 0);
				}
			} );

			// 후기알림 전환 버튼 설정
			reviewNotiSwitcherBg.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same flip-persist-report sequence as the push switch, using the
					// "Key_alarm_review" key.
					boolean curReviewNoti = !reviewNotiSwitcherBg.isSelected();

					setSwitcher( reviewNotiSwitcherBg, reviewNotiSwitcher, curReviewNoti, true );
					edit.putBoolean( "Key_alarm_review", curReviewNoti );
					edit.commit();

					// 구글 분석(이벤트)
					gam.sendEventAllParam( LabelName.get("Switch"), LabelName.get("AlarmReviewNoti"),
							curReviewNoti ? LabelName.get("ON") : LabelName.get("OFF"), 0);
				}
			} );

			// 전화번호 저장 버튼 설정
			storeNumberSaveSwitcherBg.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same sequence again for the "Key_alarm_call" key.
					boolean curCall = !storeNumberSaveSwitcherBg.isSelected();

					setSwitcher( storeNumberSaveSwitcherBg, storeNumberSaveSwitcher, curCall, true );
					edit.putBoolean( "Key_alarm_call", curCall );
					edit.commit();

					// 구글 분석(이벤트)
					gam.sendEventAllParam( LabelName.get("Switch"), LabelName.get("AlarmSaveStoreNumber"),
							curCall ? LabelName.get("ON") : LabelName.get("OFF"), 0);
				}
			} );

			// Touching outside cancels the dialog, which then dismisses and runs the listener that
			// clears CommonData.Custdialog.
			dialog.setCanceledOnTouchOutside( true );
			dialog.setContentView( layout );
			
			return dialog;
		}

		/**
		 * description : 스위치 설정
		 * desc : 1. 스위치 on-off 설정
		 *        2. 스위치 이미지 변경
		 *        3. 스위치 이동 설정
		 * @param view 기본이 되는 View
		 * @param switcher 스위치에 해당되는 View
		 * @param isChecked 체크 유무
		 * @param useAnimation 애니메이션 사용 유무
		 */
		final void setSwitcher(View view, ImageView switcher, boolean isChecked, boolean useAnimation) {
			// Moves the knob to the on or off end of its track and fades the track background,
			// instantly or animated. The background must be a TransitionDrawable or this cast
			// throws.
			final TransitionDrawable td = (TransitionDrawable) view.getBackground();
			TranslateAnimation ani;

			if (isChecked) {
				// 최대로 이동시킬 수 있는 x 좌표 설정
				int destinationX = view.getWidth() - view.getPaddingRight() - switcher.getWidth();
				// On position is the track's inner right edge minus the knob width; for a 120 px
				// track with 10 px right padding and a 40 px knob, destinationX is 70.
				ani = animateViewX( mContext, switcher, destinationX, 150 );
			} else {
				// 최소로 이동시킬 수 있는 x 좌표 설정
				int destinationX = view.getPaddingLeft();
				// Off position is just inside the left padding, so a track with 10 px left padding
				// gives destinationX 10.
				ani = animateViewX( mContext, switcher, destinationX, 150 );
			}

			// 애니메이션 설정
			if (useAnimation) {
				// Cross-fading lets the first layer fade out while the second fades in, rather
				// than drawing the second over the first.
				td.setCrossFadeEnabled( true );
				switcher.startAnimation( ani );

				if (isChecked) {
					// startTransition fades forward to the on layer over 500 ms; reverseTransition
					// plays the same fade back toward the off layer.
					td.startTransition( 500 );
				} else {
					td.reverseTransition( 500 );
				}

			} else {
				td.setCrossFadeEnabled( true );
				// A zero duration makes the translation land at its end at once, so the initial
				// state is drawn without visible motion.
				ani.setDuration( 0 );
				switcher.startAnimation( ani );

				if (isChecked) {
					td.startTransition( 0 );
				} else {
					// resetTransition shows the first layer immediately, the off appearance, with
					// no fade.
					td.resetTransition();
				}
			}

			// 스위치 버튼 설정
			if (isChecked) {
				// The selected flag is what the click listeners read to decide the next state, so
				// it must be updated on every call.
				view.setSelected( true );
			} else {
				view.setSelected( false );
			}

			// 스위치 애니메이션 셋팅
			ani.setAnimationListener( new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// When the slide ends the knob's real layout position is shifted by its own
					// width (right for on, left for off) and the filled translation is cleared, so
					// the knob's drawn position comes from its layout offset instead of the
					// animation.
					if (isChecked) {
						switcher.offsetLeftAndRight( switcher.getWidth() );
					} else {
						switcher.offsetLeftAndRight( -switcher.getWidth() );
					}

					switcher.clearAnimation();
				}
			} );
		}

		/**
		 * Builds a horizontal slide from the view's current left to destinationX; the delta is
		 * relative, so a view at left 10 sent to 70 gets dx 60, and a negative dx slides left.
		 */
		private TranslateAnimation animateViewX(Context context, View view, int destinationX, int duration) {
			int dx = destinationX - view.getLeft();

			TranslateAnimation anim = new TranslateAnimation( 0f, dx, 0f, 0f );
			anim.setDuration( duration );
			// fillAfter keeps the view drawn at the end point until the end listener in
			// setSwitcher clears the animation.
			anim.setFillAfter( true );
			anim.setInterpolator( AnimationUtils.loadInterpolator( context, android.R.anim.decelerate_interpolator ) );
			return anim;
		}

		/**
		 * Analytics manager shared between create() and the click listeners it registers.
		 */
		private GoogleAnalyticsManager gam;
	}

	// Builds the review-order popup; its close button and two image buttons are handled by
	// listener classes that receive this builder, which gives them mContext, mCommon and
	// mParentHandler.
	public static class createReviewOrderPopup2{
		Handler mParentHandler;
		private Context mContext;
		private CommonData mCommon;

		public createReviewOrderPopup2(Context context, Handler handler, CommonData common) {
			mContext = context;
			mParentHandler = handler;
			mCommon = common;
		}

		public CustPopup create() {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			CustPopup dialog = new CustPopup( mContext, R.style.Dialog );
			// The dialog is published to CommonData.Custdialog; this builder installs no dismiss
			// listener to clear it again.
			mCommon.Custdialog = dialog;
			View layout = inflater.inflate( R.layout.popup_etc_review_order, null );
			dialog.addContentView( layout, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
			//팝업 내 닫기 버튼
			Button close = (Button) layout.findViewById( R.id.bt_close );
			// Each listener is given both this builder and the dialog, so it can read the
			// builder's fields and close the popup.
			close.setOnClickListener(new ReviewOrderPopup2CancelListener(this, dialog));
			ImageButton btnOrderLike = (ImageButton) layout.findViewById( R.id.order_l );
			btnOrderLike.setOnClickListener(new ReviewOrderPopup2FirstListener(this, dialog));
			ImageButton btnOrderReg = (ImageButton) layout.findViewById( R.id.order_d );
			btnOrderReg.setOnClickListener(new ReviewOrderPopup2SecondListener(this, dialog));
			dialog.setContentView( layout );
			// Outside touches cancel the popup.
			dialog.setCanceledOnTouchOutside( true );

			return dialog;
		}
	}

	// Builds the review prompt popup: the first button is handled by ReviewPopupFirstListener,
	// while the second button and the close button only dismiss.
	public static class createReviewPopup {
		private Context mContext;
		Handler mHandler = null;
		private CommonData mCommon;

		public createReviewPopup(Context context, Handler handler, CommonData common) {
			mContext = context;
			mHandler = handler;
			mCommon = common;
		}

		/**
		 * Unlike the alarm popup, touches outside are left at the dialog's default and no dismiss
		 * listener clears CommonData.Custdialog.
		 */
		public CustPopup create() {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			CustPopup dialog = new CustPopup( mContext, R.style.Dialog );
			mCommon.Custdialog = dialog;
			View layout = inflater.inflate( R.layout.popup_review, null );
			dialog.addContentView( layout, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );

			ImageButton ib1 = (ImageButton) layout.findViewById( R.id.review_pop_btn1 );
			ib1.setOnClickListener(new ReviewPopupFirstListener(this, dialog));

			ImageButton ib2 = (ImageButton) layout.findViewById( R.id.review_pop_btn2 );
			ib2.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			} );

			ImageButton close = (ImageButton) layout.findViewById( R.id.popup_review_close_btn );
			close.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			} );

			dialog.setContentView( layout );
			return dialog;
		}
	}
	
	/**
	 * @Param 팝업 타입 0: callpopup1 / 1: callpopup2 / 2: callpopup3 / 3: 웹뷰
	 * @Description 전화 안내 팝업
	 */
	public static class createCallPopup {

		/**
		 * Phone-call guidance popup whose layout and extra content depend on mPopuptype; confirm
		 * and cancel are handled by separate listener classes.
		 */
		Context mContext;
		private CommonData mCommon;
		private String mMessage;
		private String mAddInfo;
		Handler mHandler;
		int mReturnValue;
		/**
		 * Popup type: 0, 1 and 2 select callpopup1 to callpopup3, and 3 selects callpopup4, which
		 * holds a WebView.
		 */
		private int mPopuptype = 0;

		/**
		 * mAddInfo means different things by type: the delivery-time text for type 2 and the URL
		 * to load for type 3; it is not read for types 0 and 1.
		 */
		public createCallPopup(Context context,CommonData common, String message,String addInfo, int type, Handler handler,int returnValue) {
			mContext = context;
			mCommon = common;
			mMessage = message;
			mAddInfo = addInfo;
			mPopuptype = type;
			mHandler = handler;
			mReturnValue=returnValue;
		}

		public CustPopup create() {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			CustPopup dialog = new CustPopup( mContext, R.style.Dialog );
			mCommon.Custdialog = dialog;
			View layout = null;
			// For a type outside 0–3, layoutid stays 0 and the inflate call below cannot find a
			// layout.
			int layoutid = 0;
			if (mPopuptype == 0) {
				layoutid = R.layout.callpopup1;
			}else if (mPopuptype == 1) {
				layoutid = R.layout.callpopup2;
			}else if (mPopuptype == 2) {
				layoutid = R.layout.callpopup3;
			}else if (mPopuptype == 3) {
				layoutid = R.layout.callpopup4;
			}
			layout = inflater.inflate( layoutid, null );
			dialog.addContentView( layout, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );

			// Type 2 shows mAddInfo in the baedal_time view only when it is non-null; otherwise
			// the layout's own text remains.
			if(mPopuptype==2){
				if(mAddInfo!=null){
					TextView Baedal = (TextView) layout.findViewById( R.id.baedal_time );
					Baedal.setText(mAddInfo);
				}
			}else if(mPopuptype==3){
				WebView mWebView = (WebView) layout.findViewById( R.id.webview );

				mWebView.setVerticalScrollbarOverlay(true);

				mWebView.clearView();
				// JavaScript and zoom are enabled before loadUrl so the first page load already
				// uses these settings.
				mWebView.getSettings().setJavaScriptEnabled(true);
				mWebView.getSettings().setSupportZoom(true);

				// Above API 7 the two-argument loadUrl, which takes extra request headers, is
				// available, so the headers built by Util.setUserBaedal are sent; older systems
				// load the URL without them.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
					Map<String, String> Header = Util.setUserBaedal();
					mWebView.loadUrl(mAddInfo, Header);
				} else {
					mWebView.loadUrl(mAddInfo);
				}

				// Returning the superclass result from shouldOverrideUrlLoading keeps link
				// navigation inside this WebView rather than handing it to another app.
				mWebView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						return super.shouldOverrideUrlLoading(view, url);
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						// Logs the finished URL only when the app is debuggable.
						if(Util.isDebuggable(mContext))Util.QLog(Util.LOG_DEBUG, "WebView shouldOverrideUrlLoading Start page "+url);
						super.onPageFinished(view, url);
					}
				});
				// floating Focus in
				mWebView.requestFocus(View.FOCUS_DOWN); 
				
			}else if(mPopuptype==1){
				// Only type 1 wires a close button; that layout also skips the title below.
				ImageButton ibClose = (ImageButton) layout.findViewById( R.id.bt_close );
				ibClose.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				} );
			}
			//메시지가 있으면 제목으로 표시
			if(mPopuptype != 1){
			// For every type except 1, a non-null message becomes the popup's title in the name
			// view.
			if(mMessage != null)
			{
				TextView title = (TextView) layout.findViewById( R.id.name );
				title.setText(mMessage);
			}
			}
			dialog.setContentView( layout );
			
			
			// All four layouts must contain positiveButton and negativeButton, since both are
			// looked up and wired for every type. The confirm listener also receives this builder,
			// giving it the message, extra info and mReturnValue.
			ImageButton btnPositive = (ImageButton) layout.findViewById( R.id.positiveButton );
			btnPositive.setOnClickListener(new CallPopupConfirmClickListener(this, dialog));
			ImageButton btnNegative = (ImageButton) layout.findViewById( R.id.negativeButton );
			btnNegative.setOnClickListener(new CallPopupCancelClickListener(dialog));
			
			return dialog;
		}
		
	}
	
	/**
	 * class : createEventMoaSortPoup
	 * description : 이벤트모아 정렬 팝업
	 *
	 */
	public static class createEventMoaSortPoup {
		/**
		 * Sort popup for the event list with four option buttons and a close button, all served by
		 * one listener.
		 */
		private Context mContext;
		Handler mHandler;
		private CommonData mCommon;
		/**
		 * Kept as a field, not a local, so the shared listener can reach the dialog through this
		 * builder once create() has assigned it.
		 */
		CustPopup dialog;
		
		public createEventMoaSortPoup(Context context, Handler handler, CommonData common) {
			mContext = context;
			mHandler = handler;
			mCommon = common;
		}

		/**
		 * Created when the builder is constructed, before create(); it holds the builder, not the
		 * dialog, so it must not need the dialog before create() runs.
		 */
		View.OnClickListener onClickListener = new EventMoaSortClickListener(this);
		
        public CustPopup create() {
              LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
              dialog = new CustPopup( mContext, R.style.Dialog );
              mCommon.Custdialog = dialog;
              View layout = inflater.inflate( R.layout.popup_eventmoa_sort, null );
              // Outside touches cancel this popup; there is no dismiss listener here to clear
              // CommonData.Custdialog.
              dialog.addContentView( layout, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
              dialog.setCanceledOnTouchOutside( true );

              ImageView allShowButton = (ImageView) layout.findViewById( R.id.popup_eventmoa_allshow_ib );
              allShowButton.setOnClickListener(onClickListener);
              
              ImageView baedalButton = (ImageView) layout.findViewById( R.id.popup_eventmoa_baedal_ib );
              baedalButton.setOnClickListener(onClickListener);
              
              ImageView baroButton = (ImageView) layout.findViewById( R.id.popup_eventmoa_baro_ib );
              baroButton.setOnClickListener(onClickListener);
              
              ImageView franchiseButton = (ImageView) layout.findViewById( R.id.popup_eventmoa_franchise_ib );
              franchiseButton.setOnClickListener(onClickListener);
              
              ImageView close = (ImageView) layout.findViewById( R.id.popup_eventmoa_close_ib );
              close.setOnClickListener(onClickListener);
              dialog.setContentView( layout );

              
		  return dialog;
      }
    }
    
	/**
	 * @Description 파일 다운로드 진행 팝업
	 */
	public static class createDownloadFilePopup {

		/**
		 * Download progress popup plus an ongoing status-bar notification; the popup is not stored
		 * in CommonData.
		 */
		Context mContext;
		String mFileUrl;
		String mFileName;
		Notification mNoti;
		NotificationManager mNotiM;
		/**
		 * mSize and mProgress are the maximum and current values shown by the notification's
		 * progress bar.
		 */
		int mSize;
		int mProgress;
		ProgressBar mProgressBar;
		CustPopup mDialog;
		
		public createDownloadFilePopup(Context context,String fileUrl) {
			mContext = context;
			mFileUrl = fileUrl;
		}
		public CustPopup create() {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			mDialog = new CustPopup( mContext, R.style.Dialog );
			View layout = inflater.inflate( R.layout.popup_download, null );
			mProgressBar = (ProgressBar)layout.findViewById(R.id.downloadProgressBar);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// setMargins takes pixel values, so the 50 px side margins look narrower on denser
			// screens.
			params.setMargins(50, 0, 50, 0);
			mDialog.addContentView( layout , params);
			mDialog.setContentView( layout );
			// download() runs after the content view is set and before the dialog is returned to
			// the caller.
			download();
			
			return mDialog;
		}

		/**
		 * Created with this builder as an instance field initializer, so it exists before create()
		 * is called and is bound to the thread that constructs the builder.
		 */
		Handler handler = new DownloadFileNotificationHandler(this);
		/**
		 * Posts the download notification under id 2; calling it again replaces the shown
		 * notification with the current mSize and mProgress. mFileName must be non-null, because
		 * its slashes are removed for the label.
		 */
		final void downloadNotification(){
			mNotiM = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			// The pending intent wraps an empty Intent with request code 0 and no flags.
			PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, new Intent(), 0);

			mNoti = new Notification(R.drawable.icon,"다운로드 중입니다......", System.currentTimeMillis());
			// Assigning FLAG_ONGOING_EVENT directly replaces any other flags and keeps the user
			// from swiping the notification away.
			mNoti.flags = Notification.FLAG_ONGOING_EVENT;
			RemoteViews contentView = new RemoteViews(mContext.getPackageName(),R.layout.noti_download);
			contentView.setProgressBar(R.id.notiProgressBar, mSize, mProgress, false);
			contentView.setTextViewText(R.id.notiText, mFileName.replace("/", "")+" 다운로드 중입니다.....");
			mNoti.contentIntent = contentIntent;
			mNoti.contentView = contentView;
			mNotiM.notify(2, mNoti);
		}
		
		private void download(){
			Thread t = new Thread(new Runnable(){
				public void run(){
				}
			});
			t.start();
		}
	}	

	/**
	 * @Description 회원가입/로그인 유도 팝업
	 */
	public static class createMemInducePopup {

		/**
		 * Prompts the user to sign up or log in; it takes an Activity rather than a Context, and
		 * the register and login listeners receive this builder to reach it.
		 */
		Activity mActivity;
		
		public createMemInducePopup(Activity activity) {
			mActivity = activity;
		}

		public CustPopup create() {
			LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			CustPopup dialog = new CustPopup( mActivity, R.style.Dialog );

			View layout = inflater.inflate( R.layout.popup_mem_induce, null );
			// Full-screen in both directions; this popup is not recorded in CommonData.
			dialog.addContentView( layout, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT ) );
			
			ImageView btnReg = (ImageView)layout.findViewById( R.id.popup_mem_induce_reg_ImageButton );
			btnReg.setOnClickListener(new MemInduceRegisterListener(this, dialog));
			
			ImageView btnLogin = (ImageView)layout.findViewById( R.id.popup_mem_induce_login_ImageButton );
			btnLogin.setOnClickListener(new MemInduceLoginListener(this, dialog));
			
			ImageView btnClose = (ImageView)layout.findViewById( R.id.popup_mem_induce_close_ImageButton );
			btnClose.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					// 닫기 버튼 클릭
					dialog.dismiss();
				}
			});
			
			dialog.setContentView( layout );
			

			return dialog;
		}
	}

	/**
	 * @Description 로딩 애니메이션 팝업
	 */
	public static class createLoadingAniPopup {

		/**
		 * Full-screen loading popup with two frame animations that the user cannot dismiss with
		 * the back key.
		 */
		private ImageView mLoadingProgressImg;
		private ImageView mLoadingProgressImgText;
		
		AnimationDrawable mLoadingAnimation;
		AnimationDrawable mLoadingAnimationText;
		RelativeLayout mLoadingViewLayout;

		private Context mContext;
		CommonData mCommon;
		Handler mHandler;
		
		public createLoadingAniPopup(Context context, CommonData commonData, Handler handler) {
			mContext = context;
			mCommon = commonData;
			mHandler = handler;
		}
		
		public CustPopup create() {
			
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			CustPopup dialog = new CustPopup( mContext, R.style.Dialog );
			// The loading popup has its own slot in CommonData, separate from Custdialog, so it
			// does not overwrite another open popup; the dismiss listener below clears it.
			mCommon.loadingAniPopup = dialog;
			View layout = inflater.inflate( R.layout.popup_loading, null );
			dialog.addContentView( layout, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT ) );
			
			mLoadingProgressImg = (ImageView) layout.findViewById( R.id.Loding_img);
			// Both image views must use an AnimationDrawable background or these casts throw.
			mLoadingAnimation = (AnimationDrawable) mLoadingProgressImg.getBackground ();
			
			mLoadingViewLayout = (RelativeLayout) layout.findViewById( R.id.Loding_View);
			
			mLoadingProgressImgText = (ImageView) layout.findViewById( R.id.Loding_img_text);
			mLoadingAnimationText = (AnimationDrawable) mLoadingProgressImgText.getBackground ();
			
			mLoadingViewLayout.setVisibility(View.VISIBLE);
			// A tap on the loading area stops the animations and hides the area if the main
			// animation is running (message 0), and otherwise restarts them and shows it (message
			// 1).
			mLoadingViewLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mLoadingAnimation.isRunning()) {
						handler.sendEmptyMessage(0);
					}else {
						handler.sendEmptyMessage(1);
					}
				}
			});
			mLoadingViewLayout.setVisibility(View.VISIBLE);
			// The background thread only posts two Runnables; each start() call runs on the UI
			// thread through the view's message queue.
			new Thread() {
				@Override
				public void run() {
					mLoadingProgressImg.post(new Runnable () {
						public void run () {
							mLoadingAnimation.start ();
						}
					});
					mLoadingProgressImgText.post(new Runnable () {
						public void run () {
							mLoadingAnimationText.start ();
						}
					});
				}
			}.start();
			
			
			// Not cancelable, so neither the back key nor an outside touch closes it; only an
			// explicit dismiss() does, which runs the listener below.
			dialog.setCancelable(false);
			dialog.setOnDismissListener( new OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					mCommon.loadingAniPopup = null;
				}
			} );
			dialog.setOnKeyListener(new Dialog.OnKeyListener () { 

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { 
					// Consumes every back-key event, both down and up, and leaves all other keys
					// to the default handling.
					if ((keyCode ==  KeyEvent.KEYCODE_BACK)) { 
						return true;
					} else { 
						return false;  
					}
				} 
			});
			
			dialog.setContentView( layout );
			
			
			return dialog;
		}
		
		/**
		 * Created when the builder is constructed, so it uses that thread's Looper; construct the
		 * builder on the main thread so the view changes in handleMessage run there.
		 */
		Handler handler = new Handler(){
			public void handleMessage(Message msg){
				switch(msg.what){
				case 0:
					mLoadingAnimation.stop();
					mLoadingAnimationText.stop();
					mLoadingViewLayout.setVisibility(View.GONE);
					break;
				case 1:
					mLoadingAnimation.start();
					mLoadingAnimationText.start();
					mLoadingViewLayout.setVisibility(View.VISIBLE);
					break;
				}
			}
		};
	}	
	
	/**
	 * description : 비밀번호 변경 팝업
	 */
	public static class createPwdChangePopup {

		/**
		 * Password-change popup; the close, save and request steps are delegated to listener and
		 * runnable classes that read this builder's fields.
		 */
		CommonData mCommon;

		/**
		 * The current password and the id given by the caller are kept on the builder for those
		 * classes to read.
		 */
		String mCurPwd;
        String mId;

        /**
         * The three password fields are set by create(), so the save listener and PwdEdit must
         * only run after create().
         */
        EditText mCurrentPwd;
		EditText mNewPwd;
		EditText mNewConfirmPwd;

		Activity mActivity;
		Handler mParentHandler = null;
		
		public createPwdChangePopup(Activity activity, Handler handler, CommonData common, String curPwd, String id) {
			mActivity = activity;
			mParentHandler = handler;
			mCommon = common;
			mCurPwd = curPwd;
            mId = id;
		}
		
		public CustPopup create() {
			LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			CustPopup dialog = new CustPopup( mActivity, R.style.Dialog );
			
			// Published to CommonData.Custdialog; no listener here clears it on dismiss.
			mCommon.Custdialog = dialog;
			
			View layout = inflater.inflate( R.layout.popup_etc_pwd_change, null );
			dialog.addContentView( layout, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT ) );
			//팝업 내 닫기 버튼
			Button closeBtn = (Button) layout.findViewById( R.id.etc_pwd_change_close );
			// The close listener receives only the builder, not the dialog.
			closeBtn.setOnClickListener(new PwdChangeCloseListener(this));
			
			TextView userNickText = (TextView) layout.findViewById( R.id.popup_etc_pwdchange_id_txt );
			mCurrentPwd = (EditText) layout.findViewById( R.id.popup_etc_pwdchange_currentpwd );
			mNewPwd = (EditText)layout.findViewById( R.id.popup_etc_pwdchange_newpwd );
			mNewConfirmPwd = (EditText)layout.findViewById( R.id.popup_etc_pwdchange_confirm );
			// mId is shown followed by a fixed suffix; a null id is shown as the text "null".
			userNickText.setText(mId+" 님의");
			
			Button saveBtn = (Button) layout.findViewById( R.id.popup_etc_pwdchange_save_btn );
			// The save listener receives both the builder and the dialog so it can read the fields
			// and close the popup.
			saveBtn.setOnClickListener(new PwdChangeConfirmListener(this, dialog));

			dialog.setContentView( layout );
			
			return dialog;
		}
		
		/**
		 * Each call starts a new thread with a new runnable, so two calls send two requests.
		 */
		public void PwdEdit(){
			// The request itself is PwdChangeRequestRunnable; it reports back through mParentHandler.
			new Thread(new PwdChangeRequestRunnable(this)).start();
		
		}
	}
	
	/**
	 * class : createFoodPrice
	 * description : 메뉴 가격 옵션 선택 팝업
	 *
	 */
	public static class createFoodPrice {
		/**
		 * Option-selection popup for one price group of a menu item, chosen by StepPostion from
		 * mList. It has a radio mode, where one choice is sent at once, and a check mode with
		 * Min/Max limits that is sent on confirm.
		 */
		private List<BaroPriceGroupItem> mList;
		private Context mContext;
		Handler mHandler;
		private CommonData mCommon;
		//전체리스트 중 선택된 포지션
		private int StepPostion = 0;
		//선택된 카테고리가 선택리스트인지 check 인지 구분해주는 값
		private boolean SelectChoiceMode = true;
		/**
		 * One check-mark view per price item, indexed by item position. Their visibility is the
		 * only record of the current selection: VISIBLE means selected.
		 */
		ImageView [] mRadio = null;
		/**
		 * Minimum and maximum selection counts copied from the group; Max 0 means no upper limit
		 * in check mode.
		 */
		private int Min = 0;
		int Max = 0;
		/**
		 * Check mark of the "none" row; it stays null unless that row is built, which happens only
		 * for a non-radio group with Min_Sel 0.
		 */
		ImageView notSel_cb = null;
		/**
		 * Name labels whose color is reset when selections change: the "none" row's label first
		 * when it exists, then each non-radio item's label. Radio items are not added.
		 */
		List<TextView> tv_name_arr  = new ArrayList<TextView>();
		private LayoutInflater inflater;
		private LinearLayout lay1;
		
		
		public createFoodPrice(Context context, Handler handler, CommonData common ,List<BaroPriceGroupItem> list, int positon) {
			mContext = context;
			mHandler = handler;
			mCommon = common;
			StepPostion = positon;
			mList = list;
		}

        /**
         * Builds the header, the bottom bar and the option rows for the group at StepPostion, then
         * wires close, OK and cancel.
         */
        public CustPopup create() {
            inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            CustPopup dialog = new CustPopup( mContext, R.style.Dialog );
            mCommon.Custdialog = dialog;
            View layout = inflater.inflate( R.layout.popup_baro_food_price, null );
            dialog.addContentView( layout, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );

            ImageButton bt_close = (ImageButton) layout.findViewById( R.id.bt_close );
            bt_close.setOnClickListener( new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            } );

            // StepPostion must be a valid index into mList or this throws.
            BaroPriceGroupItem data = mList.get(StepPostion);
            Min = data.Min_Sel;
            Max = data.Max_Sel;
            TextView tv_title = (TextView) layout.findViewById( R.id.tv_title );
            TextView tv_sel_opt = (TextView) layout.findViewById( R.id.tv_sel_opt );
            lay1 = (LinearLayout) layout.findViewById( R.id.lay1 );

            tv_title.setText(data.shop_Food_Price_Grp_Nm);
            tv_sel_opt.setText(data.shop_Food_Price_Grp_Nm);
            // The subtitle shows "(필수선택)" for radio groups and the limit text for check groups;
            // for example, Max 3 gives "(3개까지 선택가능)", and Max 0 leaves it empty.
            String max_str = "";
            if(data.isRadio){
                tv_sel_opt.setText("(필수선택)");
            }else{
                if(Max > 0){
                    max_str += Max+"개까지 선택가능";
                    max_str = "("+max_str+")";
                }
                tv_sel_opt.setText(max_str);
            }
            // This sets SelectChoiceMode from the group, so it must run before the bottom-bar
            // choice below reads that flag.
            setLayoutChange(data);

            final View lay_bottom = layout.findViewById(R.id.lay_bottom);
            LinearLayout lay_bottom_bt = (LinearLayout) layout.findViewById(R.id.lay_bottom_bt);
            // Radio groups and single-pick check groups (Max 1) show lay_bottom; multi-pick check
            // groups show lay_bottom_bt instead.
            if(SelectChoiceMode){
                lay_bottom.setVisibility(View.VISIBLE);
                lay_bottom_bt.setVisibility(View.GONE);
            }else{
                if(Max == 1){
                    lay_bottom.setVisibility(View.VISIBLE);
                    lay_bottom_bt.setVisibility(View.GONE);
                }else{
                    lay_bottom.setVisibility(View.GONE);
                    lay_bottom_bt.setVisibility(View.VISIBLE);
                }
            }

            ImageButton bt_ok = (ImageButton) layout.findViewById( R.id.bt_ok );
            bt_ok.setOnClickListener( new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first. Radio groups then send an empty Message (what
                    // 0), while check groups go through the minimum-count check and send the
                    // selection array.
                    dialog.dismiss();
                    if(data.isRadio){
                        mHandler.sendMessage(new Message());
                    }else{
                        setBtSendDataCheck();
                    }
                }
            } );

            // Any cancel sends arg1 200, including the cancel() calls in setBtSendDataRadio and
            // setBtSendDataCheck, so after a result message the handler also receives this one.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    Message msg = new Message();
                    msg.arg1 = 200;
                    mHandler.sendMessage(msg);
                }
            });
            dialog.setContentView( layout );
            mCommon.Custdialog = dialog;
            return dialog;
        }

        /**
         * @Param data 선택된 카테고리의 객체
         * @Description 기본선택/멀티선택/필수선택 레이아웃을 다시 그려주는함수.
         */
        private void setLayoutChange(BaroPriceGroupItem data) {
            // Rebuilds the option rows for a group: the optional "none" row first, then one row
            // per price. mRadio is sized here, before setItemLay fills it by index.
            lay1.removeAllViews();
            //라디오 모드 체크
            SelectChoiceMode = data.isRadio;
            //최소가 0이고 라디오모드가 아닐경우
            if(data.Min_Sel == 0 && !SelectChoiceMode){
                //한개도 체크되지 않았을 때를 위한 "선택 안함" 항목을 맨 위에 추가
                View v = inflater.inflate(R.layout.row_baro_popup_item,null,false);
                // The "none" row reuses the item row layout with the name set and the price text
                // empty.
                TextView tv_name1 = (TextView)v.findViewById(R.id.tv_name1);
                TextView tv_name2 = (TextView)v.findViewById(R.id.tv_name2);
                tv_name1.setText("선택 안함");
                tv_name2.setText("");
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting "none" only acts when it is not already checked: every item
                        // check is hidden, every tracked label is reset, and the "none" row alone
                        // is highlighted.
                        if(notSel_cb.getVisibility()==View.GONE){
                            for(int i=0;i<mRadio.length;i++){
                                mRadio[i].setVisibility(View.GONE);
                            }
                            for(int i=0;i<tv_name_arr.size();i++){
                                tv_name_arr.get(i).setTextColor(Color.parseColor("#000000"));
                            }
                            notSel_cb.setVisibility(View.VISIBLE);
                            tv_name_arr.get(0).setTextColor(Color.parseColor("#ff6c00"));
                        }
                    }
                });

                // Assigned after the click listener is created; the listener reads the field when
                // clicked, so it sees this view.
                notSel_cb = (ImageView)v.findViewById(R.id.bt_check);
                tv_name_arr.add(tv_name1);
                lay1.addView(v);
                //선택된 가격이 하나도 없으면 "선택 안함"을 체크 상태로 표시
                boolean check = false;
                // SelectCheckPrice holds the saved check state for each price; if none is true (or
                // the array is empty), "none" starts checked.
                for(int i=0;i<data.SelectCheckPrice.length;i++){
                    if(data.SelectCheckPrice[i]){
                        check = true;
                        break;
                    }
                }
                if(!check){
                    notSel_cb.setVisibility(View.VISIBLE);
                    tv_name1.setTextColor(Color.parseColor("#ff6c00"));
                }
            }
            //전체가격
            int allprice = 0;
            //라디오모드는 아이템 각가격만 표기되고 선택되지 않는 라디오는 가격이 안보이기때문에 체크박스&현재 선택된 가격만 있는경우에는 전체가격 form 필요함.
            for(int i=0;i<data.price.size();i++){
                // The total is only tested for being above zero: if every price is 0, no row shows
                // a price; one price of 500 makes all rows show theirs.
                allprice += Integer.valueOf(data.price.get(i).Food_Price);
            }
            Util.QLog(Util.LOG_DEBUG,"allprice : "+allprice);
            // Replaced on every rebuild so its length always equals the number of price rows.
            mRadio = new ImageView[data.price.size()];
            for(int i = 0 ; i < data.price.size();i++){

                if(SelectChoiceMode){
                    lay1.addView(setItemLay(inflater,data.price.get(i),i,data.SelectPrice,false,allprice));
                }else{
                    // In check mode SelectCheckPrice must have at least as many entries as there
                    // are prices.
                    lay1.addView(setItemLay(inflater,data.price.get(i),i,data.SelectPrice,data.SelectCheckPrice[i],allprice));
                }
            }
        }

        /**
         * @Param LayoutInflater , BaroPriceItem , 아이템의 포지션 , 아이템들의 가격들을 넘겨줌
         * @Description 기본선택/멀티선택/필수선택 아이템별로 처리
         */
        private View setItemLay(LayoutInflater inf,final BaroPriceItem item, final int posi, final int select_posi, boolean select_check,int allprice) {
            // Inflates one option row, registers its check view in mRadio at posi, sets the name
            // and price, applies the initial selection, and routes taps on the row or its check to
            // setBt.
            View v = inf.inflate(R.layout.row_baro_popup_item,null,false);
            ImageView cb = (ImageView)v.findViewById(R.id.bt_check);
            mRadio[posi] = cb;
            mRadio[posi].setVisibility(View.GONE);

            TextView tv_name1 = (TextView)v.findViewById(R.id.tv_name1);
            TextView tv_name2 = (TextView)v.findViewById(R.id.tv_name2);
            tv_name1.setText(item.Food_Price_Nm);
            // Prices are shown only when some price in the group is non-zero. The group at
            // position 0 shows the formatted amount with 원, and later groups prefix it with "+ ".
            if(allprice > 0){
                tv_name2.setVisibility(View.VISIBLE);
                String pri = UtilFormat.returnAmountFormat(String.valueOf(item.Food_Price))+"원";
                if(StepPostion == 0){
                    tv_name2.setText(pri);
                }else{
                    tv_name2.setText("+ "+pri);
                }
            }else{
                tv_name2.setVisibility(View.GONE);
            }

            if(SelectChoiceMode){
                // In radio mode the preselected row is the one whose index equals the group's
                // SelectPrice.
                if(posi == select_posi){
                    cb.setVisibility(View.VISIBLE);
                    tv_name1.setTextColor(Color.parseColor("#ff6c00"));
                }
            }else{
                // In check mode each row's starting state comes from its SelectCheckPrice entry,
                // and its label joins tv_name_arr so later resets recolor it.
                if(select_check){
                    cb.setVisibility(View.VISIBLE);
                    tv_name1.setTextColor(Color.parseColor("#ff6c00"));
                }else{
                    cb.setVisibility(View.GONE);
                }
                tv_name_arr.add(tv_name1);
            }
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBt(posi,tv_name1);
                }
            });
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBt(posi,tv_name1);
                }
            });
            return v;
        }

        /**
         * @Method setBt
         * @Description 모드별 동작을 처리함.
         */
        final void setBt(int posi,TextView tv_name1){
            // Any item tap marks the group as touched, and if a "none" row exists it is unchecked
            // and its label reset.
            mList.get(StepPostion).isSelBt = true;
            if(notSel_cb!=null){
                notSel_cb.setVisibility(View.GONE);
                tv_name_arr.get(0).setTextColor(Color.parseColor("#000000"));
            }
            //필수선택은 동일하게 처리
            if(SelectChoiceMode){
                // Radio: only the tapped row stays checked, and the choice is sent and the popup
                // closed right away.
                for(int i=0;i<mRadio.length;i++){
                    mRadio[i].setVisibility(View.GONE);
                }
                mRadio[posi].setVisibility(View.VISIBLE);
                tv_name1.setTextColor(Color.parseColor("#ff6c00"));
                setBtSendDataRadio(posi);
            }else{
                //Max=1이라는것은 기본선택이라는 뜻이 되므로 필수선택처럼 처리
                if(Max == 1){
                    // A check group with Max 1 acts like a radio: all checks and labels are reset,
                    // the tapped row is checked, and the selection goes through the minimum-count
                    // check at once.
                    if(notSel_cb!=null){
                        notSel_cb.setVisibility(View.GONE);
                    }
                    for(int i=0;i<mRadio.length;i++){
                        mRadio[i].setVisibility(View.GONE);
                    }
                    for(int i=0;i<tv_name_arr.size();i++){
                        tv_name_arr.get(i).setTextColor(Color.parseColor("#000000"));
                    }
                    mRadio[posi].setVisibility(View.VISIBLE);
                    tv_name1.setTextColor(Color.parseColor("#ff6c00"));
                    setBtSendDataCheck();

                }else{
                    // Multi-pick: count the checked rows and note whether the tapped row is one of
                    // them.
                    int size = 0;
                    boolean check = false;
                    for(int i = 0 ; i<mRadio.length;i++){
                        if(mRadio[i].getVisibility() == View.VISIBLE){
                            size++;
                            // A tap on an already checked row is always allowed, even at the
                            // limit, because it unchecks.
                            if(i == posi){
                                check = true;
                            }
                        }
                    }
                    //지금세트의 최대수량이 현재 선택된 숫자와 크거나 같은지 체크
                    if(Max > 0 && size >= Max && !check){
                        //멀티선택에서 최대값을 넘었을때
                        View layout = inflater.inflate( R.layout.cust_toast, null );
                        // The tapped row is blocked only when Max is set, the limit is reached,
                        // and the row is new. For example, with Max 2 and rows 0 and 2 checked,
                        // tapping 1 shows this toast, while tapping 2 unchecks it.
                        TextView tv = (TextView) layout.findViewById(R.id.tv_name1);
                        tv.setText("최대 "+Max+"개 이하입니다.");
                        Toast toast = new Toast(mContext);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(layout);
                        toast.show();
                        // The toast is handed to the caller's handler as message what 500,
                        // delivered after 300 ms.
                        Message msg = Message.obtain(mHandler,500,toast);
                        mHandler.sendMessageDelayed(msg,300);
                    }else{
                        // Below the limit, the tap toggles the row's check and its label color.
                        if(mRadio[posi].getVisibility()==View.VISIBLE){
                            mRadio[posi].setVisibility(View.GONE);
                            tv_name1.setTextColor(Color.parseColor("#000000"));
                        }else{
                            mRadio[posi].setVisibility(View.VISIBLE);
                            tv_name1.setTextColor(Color.parseColor("#ff6c00"));
                        }
                    }
                }
            }
        }

        /**
         * Sends what BARO_FOOD_PRICE with arg1 as the group index and arg2 as the chosen row, then
         * cancels the shared dialog, which also triggers its arg1 200 cancel message.
         */
        private void setBtSendDataRadio(int posi){
            boolean temp[] = new boolean[mRadio.length];
            for(int i=0;i<mRadio.length;i++){
                temp[i] = mRadio[i].getVisibility() == View.VISIBLE;
            }
            mHandler.sendMessage(Message.obtain(mHandler,Util.BARO_FOOD_PRICE,StepPostion,posi));
            mCommon.Custdialog.cancel();
        }

        /**
         * Collects the checked rows into a boolean array in row order and counts them, then sends
         * the array only if the count meets Min.
         */
        final void setBtSendDataCheck(){
            boolean temp[] = new boolean[mRadio.length];
            int size = 0;
            for(int i=0;i<mRadio.length;i++){
                if(mRadio[i].getVisibility() == View.VISIBLE){
                    temp[i] = true;
                    size++;
                }else{
                    temp[i] = false;
                }
            }

            if(Min<=size){
                // The result is what BARO_FOOD_PRICE_CHECKBOX with arg1 as the group index, arg2
                // as 0, and obj as the boolean array.
                mHandler.sendMessage(Message.obtain(mHandler,Util.BARO_FOOD_PRICE_CHECKBOX,StepPostion,0,temp));
                mCommon.Custdialog.cancel();
            }else{
                //최소 선택 개수에 못 미칠 때
                View layout = inflater.inflate( R.layout.cust_toast, null );
                // With Min 1 and nothing checked, size is 0: this toast shows and no result is
                // sent.
                TextView tv = (TextView) layout.findViewById(R.id.tv_name1);
                tv.setText("최소 "+Min+"개 이상입니다.");
                Toast toast = new Toast(mContext.getApplicationContext());
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
                Message msg = Message.obtain(mHandler,500,toast);
                mHandler.sendMessageDelayed(msg,300);
            }
        }
    }
	
    /**
	 * class : createLevelPopupNew
	 * description : 사용자 LEVEL 안내 팝업창
	 */
	public static class createLevelPopupNew {

		/**
		 * Popup showing the user's level, character and amount from the "UserPoint" preferences.
		 */
		private TextView nickName;
		private ImageView levelIcon;
		private TextView levelIconText;

		private ImageView levelImage;

		private ImageView characterWhite;
		private ImageView characterPurple;
		private ImageView characterRed;
		private ImageView characterBlack;
		private String mUserID ;
        private String mUserNick;
		private TextView amout;
		private LevelItem mItem;
		
		private Activity mActivity;
		CustPopup mDialog;

		private CommonData mCommon;
		Handler mParentHandler = null;
		
		public createLevelPopupNew(Activity activity, Handler handler, CommonData common, String userID, String userNick) {
			mActivity = activity;
			mParentHandler = handler;
			mCommon = common;
			mUserID = userID;
            mUserNick = userNick;
			// Filled from preferences by makeLevelUI each time it runs.
			mItem = new LevelItem();
		}
		
		public CustPopup create() {
			LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			mDialog = new CustPopup( mActivity, R.style.Dialog );
			
			// The shared slot is cleared by both listeners below; cancel leads to dismiss, so it
			// may be cleared twice, which has no further effect.
			mCommon.Custdialog = mDialog;
			
			View layout = inflater.inflate( R.layout.popup_mylevel_new, null );
			mDialog.addContentView( layout, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT ) );
			
			//팝업 내 닫기 버튼
			ImageButton closeBtn = (ImageButton) layout.findViewById( R.id.bt_close );
			closeBtn.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			} );
			
			nickName = (TextView) layout.findViewById( R.id.popup_mylevel_nickname_text );
			levelIcon = (ImageView)layout.findViewById( R.id.popup_mylevel_levelIcon );
			levelIconText = (TextView) layout.findViewById( R.id.popup_mylevel_leveltext );
			levelImage = (ImageView)layout.findViewById( R.id.popup_mylevel_contentImage );
			
			characterWhite = (ImageView)layout.findViewById( R.id.popup_mylevel_white_character );
			characterRed = (ImageView)layout.findViewById( R.id.popup_mylevel_red_character );
			characterPurple = (ImageView)layout.findViewById( R.id.popup_mylevel_purple_character );
			characterBlack = (ImageView)layout.findViewById( R.id.popup_mylevel_black_character );
			amout = (TextView) layout.findViewById( R.id.popup_mylevel_amount );
			
			// 팝업이 사라질때 공통 다이얼로그 참조를 해제한다
			mDialog.setOnCancelListener( new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog)
				{
					mCommon.Custdialog = null;
				}
			} );
			mDialog.setOnDismissListener( new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog)
				{
					mCommon.Custdialog = null;
				}
			} );

			//팝업 외부영역을 클릭시 팝업이 닫히도록
			mDialog.setCanceledOnTouchOutside( true );
			
			mDialog.setContentView( layout );
			
			// makeLevelUI writes into the views found above, so it must run after those lookups.
			makeLevelUI();
			
			return mDialog;
		}

		public void makeLevelUI()
		{
			Util.progressbarEnd();

            nickName.setText(mUserNick);

			// Each value falls back to a default, so with nothing stored the user appears at level
			// code 1 with an amount of 0.
			SharedPreferences userPointPref = mActivity.getSharedPreferences("UserPoint", Context.MODE_PRIVATE);
			mItem.amount    = userPointPref.getString("amount",      "0");
			mItem.levelCode = userPointPref.getString("levelCode",   "1");
			mItem.levelName = userPointPref.getString("levelName",   "화이트");
			mItem.levelComment = userPointPref.getString("levelComment",   "바로결제하고 레벨업하세요!"); 
			mItem.pointRate = userPointPref.getString("pointRate",   "2.0"  );
			mItem.pt        = userPointPref.getString("pt",          "0"    );
			if(mItem.levelCode!=null)
			{
				
				// The level code is parsed as an integer: 1 to 4 select white, red, purple and
				// black. A non-numeric code throws, and any other number leaves the views
				// unchanged but still shows the amount.
				switch( Integer.parseInt( mItem.levelCode ) ) {
				case 1: // 화이트 회원

					// Exactly one character view is selected per level, so the layout can
					// highlight that character through its selected state.
					characterBlack.setSelected( false );
					characterPurple.setSelected( false );
					characterRed.setSelected( false );
					characterWhite.setSelected( true );
					
					levelIcon.setImageResource(R.drawable.popup_mylevel_white_icon);
					levelIconText.setText("화이트레벨");
					levelIconText.setTextColor(mActivity.getResources().getColor(R.color.popup_mylevel_icon_text_white));
					
					levelImage.setImageResource(R.drawable.popup_mylevel_white_img);
					
					break;
				case 2: // 레드 회원

					characterBlack.setSelected( false );
					characterPurple.setSelected( false );
					characterRed.setSelected( true );
					characterWhite.setSelected( false );
					
					levelIcon.setImageResource(R.drawable.popup_mylevel_red_icon);
					levelIconText.setText("레드레벨");
					levelIconText.setTextColor(mActivity.getResources().getColor(R.color.popup_mylevel_icon_text_red));
					
					levelImage.setImageResource(R.drawable.popup_mylevel_red_img);
					
					break;
				case 3: // 퍼플 회원

					characterBlack.setSelected( false );
					characterPurple.setSelected( true );
					characterRed.setSelected( false );
					characterWhite.setSelected( false );
					
					levelIcon.setImageResource(R.drawable.popup_mylevel_purple_icon);
					levelIconText.setText("퍼플레벨");
					levelIconText.setTextColor(mActivity.getResources().getColor(R.color.popup_mylevel_icon_text_purple));
					
					levelImage.setImageResource(R.drawable.popup_mylevel_purple_img);
					
					break;
				case 4: // 블랙 회원

					characterBlack.setSelected( true );
					characterPurple.setSelected( false );
					characterRed.setSelected( false );
					characterWhite.setSelected( false );
					
					levelIcon.setImageResource(R.drawable.popup_mylevel_black_icon);
					levelIconText.setText("블랙레벨");
					levelIconText.setTextColor(mActivity.getResources().getColor(R.color.popup_mylevel_icon_text_black));
					
					levelImage.setImageResource(R.drawable.popup_mylevel_black_img);
					
					break;
				}
					//amount 1000원 단위 ,(comma) 붙이기
					
					String resultPt = UtilFormat.returnAmountFormat(mItem.amount);
					// The amount is formatted and followed by 원; the default "0" gives "0원".
					amout.setText(resultPt+"원");
				
			}
			else
			{
				// Reached only when levelCode is null; the popup closes without showing level
				// data.
				mDialog.dismiss();
			}
		}
	}

	/**
	 * class : createSortPopup
	 * description : 가게 리스트 정렬 팝업
	 *
	 */
	public static class createSortPopup {
		/**
		 * Shop-list sort popup; each of the six sort buttons and the close button has its own
		 * listener class, given this builder and the dialog.
		 */
		private Context mContext;
		Handler mHandler;
		private CommonData mCommon;
		KontagentManager mKontagentManager;

		public createSortPopup(Context context, Handler handler, CommonData common) {
			mContext = context;
			mHandler = handler;
			mCommon = common;

			// One KontagentManager is created per builder and is available to the sort listeners
			// through the builder they receive.
			mKontagentManager = new KontagentManager(mContext);
		}
		
		KontEnum.ListSort mSortKont;
		public CustPopup create() {
              LayoutInflater inflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
              CustPopup dialog = new CustPopup( mContext, R.style.Dialog );
              mCommon.Custdialog = dialog;
              View layout = inflater.inflate( R.layout.popup_shoplist_sort, null );
              dialog.addContentView( layout, new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT ) );
              // Touching outside cancels the popup, which ends in the dismiss listener that clears
              // CommonData.Custdialog.
              dialog.setCanceledOnTouchOutside(true);
				
				ImageButton btnDefault = (ImageButton) layout.findViewById( R.id.bt_recom );
				btnDefault.setOnClickListener(new SortDefaultListener(this, dialog));
			  
              ImageButton btnDist = (ImageButton) layout.findViewById( R.id.bt_street );
              btnDist.setOnClickListener(new SortDistanceListener(this, dialog));
              
              ImageButton btnOrder = (ImageButton) layout.findViewById( R.id.bt_order );
              btnOrder.setOnClickListener(new SortOrderListener(this, dialog));
              
              ImageButton btnAvg = (ImageButton) layout.findViewById( R.id.bt_average );
              btnAvg.setOnClickListener(new SortRatingListener(this, dialog));
              
              ImageButton btnReview = (ImageButton) layout.findViewById( R.id.bt_review );
              btnReview.setOnClickListener(new SortReviewListener(this, dialog));

			ImageButton btnPhotoReview = (ImageButton) layout.findViewById( R.id.bt_photo_review );
			btnPhotoReview.setOnClickListener(new SortPhotoReviewListener(this, dialog));

              ImageButton close = (ImageButton) layout.findViewById( R.id.bt_close );
              close.setOnClickListener(new SortCancelListener(this, dialog));

              dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                  @Override
                  public void onDismiss(DialogInterface dialog) {
                      mCommon.Custdialog = null;
                  }
              });

              dialog.setContentView( layout );
              
		  return dialog;
      }
    }
}
