/*
 * Runs an account withdrawal screen inside a TabGroupActivity parent, which it uses for its
 * dialogs, network calls and finishing. The user picks exactly one of five reasons, with free text
 * only for the fifth, and the sign button is enabled only while one is picked. The button opens a
 * UserWithdrawalPopup whose listener sends the leave request at once for SNS accounts, or first
 * asks other accounts for a password. Network_New reports back through mHandler, which clears the
 * stored login on success or shows the returned message in the password dialog or a notice popup.
 */
package com.renrinex.group5;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrinex.R;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.component.ExpandableScrollView;
import com.galradex.main.TabGroupActivity;
import com.galradex.network.Network_New;
import com.galradex.popup.UserWithdrawalPopup;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

public class UserWithdrawal extends Activity implements View.OnClickListener 
{
	private CommonData mCommon;
	private GoogleAnalyticsManager gam;
	/**
	 * The five reason rows, each holding a String tag "Y" (selected) or "N"; each row must already
	 * carry one of these tags before its first click, because setLayout and setBtSign compare the
	 * tag without a null check.
	 */
	private LinearLayout layReason1, layReason2, layReason3, layReason4, layReason5;
	private EditText etReson;
	private ImageButton bt_sign;
	private Dialog mWithdrawalPopup;
	private Network_New mNetwork;
	private LinearLayout[] lay;
	/**
	 * Zero-based index of the picked reason, sent with the leave request; reason 3 gives 2.
	 */
	private int mSelection = 0;
	
	/**
	 * The password dialog and its error label, set only once its confirm button is pressed, so
	 * mHandler can report into the open dialog instead of a separate popup.
	 */
	private AlertDialog mDlg = null;
	private TextView mTv = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_withdraw);
		mCommon = CommonData.getInstance();
		
		// google analytics 개요 유입 수
		gam = GoogleAnalyticsManager.getInstance();
		gam.sendScreenView(getClass().getSimpleName());
		
		final LinearLayout help1 = (LinearLayout)findViewById( R.id.user_withdraw_help_layout1 );
		final LinearLayout help2 = (LinearLayout)findViewById( R.id.user_withdraw_help_layout2 );
		final ExpandableScrollView scrollView = (ExpandableScrollView)findViewById( R.id.user_withdraw_scrollview );
		// Keeps one of the two help blocks: if the content scrolls, help2 is emptied; if it fits,
		// help1 is emptied and help2 is shown.
		scrollView.setOnAttachStateChangeListener( new ExpandableScrollView.OnAttachStateChangeListener() {
			@Override
			public void onViewDetachedFromWindow( final View v ) {
			}

			@Override
			public void onViewAttachedToWindow( final View v ) {
				if ( scrollView.canScroll() )
					help2.removeAllViews();
				else {
					help1.removeAllViews();
					help2.setVisibility( View.VISIBLE );
				}
			}
		} );
		
		layReason1 = (LinearLayout)findViewById(R.id.layReason1);
		layReason2 = (LinearLayout)findViewById(R.id.layReason2);
		layReason3 = (LinearLayout)findViewById(R.id.layReason3);
		layReason4 = (LinearLayout)findViewById(R.id.layReason4);
		layReason5 = (LinearLayout)findViewById(R.id.layReason5);
		layReason1.setOnClickListener(this);
		layReason2.setOnClickListener(this);
		layReason3.setOnClickListener(this);
		layReason4.setOnClickListener(this);
		layReason5.setOnClickListener(this);
		
		lay = new LinearLayout[]{layReason1,layReason2,layReason3,layReason4,layReason5};
		
		etReson = (EditText)findViewById(R.id.etReson);
		bt_sign = (ImageButton)findViewById(R.id.bt_sign);
		bt_sign.setOnClickListener(this);
		// Starts disabled until setBtSign finds a selected reason.
		bt_sign.setEnabled(false);
		// Request results arrive on mHandler, so the handler field must be initialised before this
		// line, which field initialisers guarantee.
		mNetwork = new Network_New((TabGroupActivity)getParent(), mHandler);
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Closes any open withdrawal popup so its window is not left attached to a destroyed
		// activity.
		dismissWithdrawalPopup();
	}
	
	private void dismissWithdrawalPopup() 
	{
		if (mWithdrawalPopup != null && mWithdrawalPopup.isShowing()) 
		{
			mWithdrawalPopup.dismiss();
		}
		mWithdrawalPopup = null;
	}
	
	/**
	 * Called when the user confirms in the withdrawal popup; chooses the SNS or password path from
	 * the stored SNS key.
	 */
	UserWithdrawalPopup.OnWithdrawalListener onWithdrawalListener = new UserWithdrawalPopup.OnWithdrawalListener() 
	{
		@Override
		public void onWithdrawal() 
		{
			UserInfoSharedPreferences userinfo = new UserInfoSharedPreferences(UserWithdrawal.this, Activity.MODE_PRIVATE);
			String snskey = userinfo.getSnsKey();
			String pwd = userinfo.getUserPw();
			Util.QLog(Util.LOG_DEBUG, "snskey : "+snskey );
			
			// SNS members leave directly; others must enter their password first
			if(snskey.length()>0){
				String mem = userinfo.getMemNo();
				String sec = userinfo.getSecurityKey();
				// Sends the stored password together with mSelection and the typed reason, which
				// is empty unless reason 5 is selected because setEditTextVisble clears it on
				// hide.
				mNetwork.loadHttpUserLeave( mem, pwd, sec, mSelection,  etReson.getText().toString(),snskey);
			}else{
				// Accounts without an SNS key get a dialog that asks for the password; the stored
				// pwd is not sent on this path.
				alertDialog(pwd,userinfo);
			}
		}
	};
	
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			switch (msg.what) 
			{
			// Clears the stored login data, closes the password dialog, asks the parent to finish
			// from "user_edit", then leaves this screen.
			case 100 :
				
				final UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(UserWithdrawal.this, Activity.MODE_PRIVATE);
				userInfo.putLoginState(false);
				userInfo.putAutoLogin(false);
				userInfo.putUserId("");
				userInfo.putUseridName("");
				userInfo.putSnsKey("");
				userInfo.putMemNo( "" );
				
				if ( mDlg != null ) {
					mDlg.dismiss();
					mDlg = null;
				}
				((TabGroupActivity)getParent()).finishFromActivity("user_edit");
				onBackPressed();
				break;
			// msg.obj is read as a String; with the password dialog open it is shown in the
			// dialog's label so the user can retry, otherwise it goes to a notice popup on the
			// parent.
			case 5105:
				if ( mDlg != null ) {
					if ( mTv != null ) {
						mTv.setText( (String)msg.obj );
						mTv.setVisibility( View.VISIBLE );
					}
				}
				else
					Util.showNotiPopup(getParent(),mCommon, null, getString(R.string.inform), (String)msg.obj, getString(R.string.confirm), 1);
				break;
			default:
				break;
			}
		};
	};
	

	/**
	 * Builds the password dialog on the parent's context; it is not cancelable, so it closes only
	 * through its buttons or on success in mHandler.
	 */
	private void alertDialog( final String pwd, final UserInfoSharedPreferences userinfo )
	{
		LayoutInflater li = LayoutInflater.from(getParent());
		View promptsView = li.inflate(R.layout.cust_prompts, null);
		 
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getParent());
 
		alertDialogBuilder.setView(promptsView);
 
        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
        final TextView tv = (TextView) promptsView.findViewById(R.id.textView2);
 
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("취소",  new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // The positive button just cancels, and mDlg stays unset if
                                // confirm was never pressed.
                                dialog.cancel();
                            }
                        })
                .setNegativeButton("확인",new DialogInterface.OnClickListener() {
                            // This empty listener makes the dialog create the negative button, so
                            // getButton can find it in onShow.
                            public void onClick(DialogInterface dialog,int id) {}
                            
                        });
        
        
        final AlertDialog alertDialog = alertDialogBuilder.create();
 
        // the confirm button is rebound so the dialog stays open until the request succeeds
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // A View.OnClickListener set after show replaces the dialog's own click handling,
                // so the dialog no longer dismisses itself and stays open while the request runs.
                Button b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Hides any earlier error before each retry.
                        tv.setVisibility( View.GONE );
                        
                        String mem = userinfo.getMemNo();
                        String sec = userinfo.getSecurityKey();
                        // Sends the typed password with an empty SNS key; every press sends a new
                        // request.
                        mNetwork.loadHttpUserLeave( mem, userInput.getText().toString(), sec, mSelection,  etReson.getText().toString(),"");
                        
                        // Stored so that either reply code from mHandler acts on this dialog.
                        mDlg = alertDialog;
                        mTv = tv;
                    }
                });
            }
        });
 
        // show alert dialog
        alertDialog.show();
    }
	
	/**
	 * Acts only while the text box is visible: hides it, drops its text and closes the keyboard,
	 * so the free-text reason never survives a switch to another reason.
	 */
	private void setEditTextVisble(){
		if(etReson.getVisibility()==View.VISIBLE){
			etReson.setVisibility(View.GONE);
			etReson.setText("");
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(etReson.getWindowToken(), 0);
		}
	}
	
	/**
	 * Toggles one row between selected (orange text, orange check) and unselected (black, gray),
	 * then refreshes the sign button; calling it on an already selected row deselects it.
	 */
	private void setLayout(LinearLayout lay,int tv_id,int iv_id){
		TextView tv = (TextView)findViewById(tv_id);
		ImageView iv = (ImageView)findViewById(iv_id);
		if(lay.getTag().equals("Y")){
			tv.setTextColor(Color.BLACK);
			iv.setBackgroundResource(R.drawable.check_img_gray);
			lay.setTag("N");
		}else{
			tv.setTextColor(0xffff6900);
			iv.setBackgroundResource(R.drawable.check_img_onrange);
			lay.setTag("Y");
		}
		
		setBtSign();
		
	}
	
	/**
	 * Forces a row to unselected without refreshing the button; the following setLayout call does
	 * that.
	 */
	private void setLayoutNot(LinearLayout lay,int tv_id,int iv_id){
			
			TextView tv = (TextView)findViewById(tv_id);
			ImageView iv = (ImageView)findViewById(iv_id);
			tv.setTextColor(Color.BLACK);
			iv.setBackgroundResource(R.drawable.check_img_gray);
			lay.setTag("N");
			
	}
	
	/**
	 * Picks the first "Y" row; with reason 4 selected, mSelection becomes 3 and the button turns
	 * on. With none selected, the button turns off and mSelection keeps its last value.
	 */
	private void setBtSign(){
		boolean check = false;
		for(int i=0;i<lay.length;i++){
			if(lay[i].getTag().equals("Y")){
				check = true;
				mSelection = i;
				break;
			}
		}
		
		bt_sign.setEnabled(check);
		if(check){
			bt_sign.setImageResource(R.drawable.txt_bt_userdraw_on);
		}else{
			bt_sign.setImageResource(R.drawable.txt_bt_userdraw_off);
		}
	}
	

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		// Each reason case clears the other four rows and then toggles the clicked one, so at most
		// one row is ever selected. A second click on a selected reason leaves none selected.
		case R.id.layReason1 :
			setLayoutNot(layReason2, R.id.tvReason2, R.id.ivReason2);
			setLayoutNot(layReason3, R.id.tvReason3, R.id.ivReason3);
			setLayoutNot(layReason4, R.id.tvReason4, R.id.ivReason4);
			setLayoutNot(layReason5, R.id.tvReason5, R.id.ivReason5);
			setLayout(layReason1, R.id.tvReason1, R.id.ivReason1);
			setEditTextVisble();
			break;
		case R.id.layReason2 :
			setLayoutNot(layReason1, R.id.tvReason1, R.id.ivReason1);
			setLayoutNot(layReason3, R.id.tvReason3, R.id.ivReason3);
			setLayoutNot(layReason4, R.id.tvReason4, R.id.ivReason4);
			setLayoutNot(layReason5, R.id.tvReason5, R.id.ivReason5);
			setLayout(layReason2, R.id.tvReason2, R.id.ivReason2);
			setEditTextVisble();
			break;
		case R.id.layReason3 :
			setLayoutNot(layReason2, R.id.tvReason2, R.id.ivReason2);
			setLayoutNot(layReason1, R.id.tvReason1, R.id.ivReason1);
			setLayoutNot(layReason4, R.id.tvReason4, R.id.ivReason4);
			setLayoutNot(layReason5, R.id.tvReason5, R.id.ivReason5);
			setLayout(layReason3, R.id.tvReason3, R.id.ivReason3);
			setEditTextVisble();
			break;
		case R.id.layReason4 :
			setLayoutNot(layReason2, R.id.tvReason2, R.id.ivReason2);
			setLayoutNot(layReason3, R.id.tvReason3, R.id.ivReason3);
			setLayoutNot(layReason1, R.id.tvReason1, R.id.ivReason1);
			setLayoutNot(layReason5, R.id.tvReason5, R.id.ivReason5);
			setLayout(layReason4, R.id.tvReason4, R.id.ivReason4);
			setEditTextVisble();
			break;
		case R.id.layReason5 :
			
			setLayoutNot(layReason2, R.id.tvReason2, R.id.ivReason2);
			setLayoutNot(layReason3, R.id.tvReason3, R.id.ivReason3);
			setLayoutNot(layReason4, R.id.tvReason4, R.id.ivReason4);
			setLayoutNot(layReason1, R.id.tvReason1, R.id.ivReason1);
			setLayout(layReason5, R.id.tvReason5, R.id.ivReason5);
			
			// The free-text box appears only when reason 5 ends up selected; deselecting it hides
			// and clears the box.
			if(layReason5.getTag().equals("Y")){
				etReson.setVisibility(View.VISIBLE);
				etReson.requestFocus();
				InputMethodManager imm = (InputMethodManager) this.getSystemService(
					    INPUT_METHOD_SERVICE);
						imm.showSoftInput(etReson, 0);
			}else{
				setEditTextVisble();
			}
			break;

		case R.id.bt_sign :
			// Closes an earlier popup first so that only one withdrawal popup is ever shown.
			dismissWithdrawalPopup();
			mWithdrawalPopup = new UserWithdrawalPopup(getParent(), onWithdrawalListener);
			mWithdrawalPopup.show();
			break;

		default :
			break;
		}
	}

}
