/*
 * Shows a dialog of nine franchise-category buttons plus a close button and reports the chosen
 * category code to an OnCategorySelectListener. Each button's tag holds its
 * Config.FranchiseCategory code, and onClick reports that tag rather than deriving a code from the
 * view id. On creation, the button whose code equals the shared CommonData.franchiseCategory is
 * marked selected. Picking a category reports its code and then dismisses, while the close button
 * only dismisses. A touch outside the dialog cancels it without reporting anything.
 */
package com.galradex.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.renrinex.R;
import com.galradex.config.Config;
import com.galradex.utils.storage.CommonData;

public class FranchiseCategory extends Dialog implements View.OnClickListener {

	
	private ImageButton mIbAll;
	private ImageButton mIbChicken;
	private ImageButton mIbChinese;
	private ImageButton mIbCutlet;
	private ImageButton mIbFastfood;
	private ImageButton mIbKorean;
	private ImageButton mIbLunchbox;
	private ImageButton mIbPizza;
	private ImageButton mIbPork;
	private Context mContext;
	private CommonData mCommonData;
	private OnCategorySelectListener mOnCategorySelectListener;

	public FranchiseCategory(Context context, OnCategorySelectListener onCategorySelectListener) {
		super(context, R.style.Dialog);
		mContext = context;
		mCommonData = CommonData.getInstance();
		mOnCategorySelectListener = onCategorySelectListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.popup_franchise_category, null);

		Button ibClose = (Button) layout.findViewById(R.id.bt_close);
		ibClose.setOnClickListener(this);
		
		mIbAll = (ImageButton) layout.findViewById(R.id.franchise_category_all_ib);
		mIbChicken = (ImageButton) layout.findViewById(R.id.franchise_category_chicken_ib);
		mIbChinese = (ImageButton) layout.findViewById(R.id.franchise_category_chinese_ib);
		mIbPizza = (ImageButton) layout.findViewById(R.id.franchise_category_pizza_ib);
		mIbPork = (ImageButton) layout.findViewById(R.id.franchise_category_pork_ib);
		mIbFastfood = (ImageButton) layout.findViewById(R.id.franchise_category_fastfood_ib);
		mIbKorean = (ImageButton) layout.findViewById(R.id.franchise_category_korean_ib);
		mIbLunchbox = (ImageButton) layout.findViewById(R.id.franchise_category_lunchbox_ib);
		mIbCutlet = (ImageButton) layout.findViewById(R.id.franchise_category_cutlet_ib);
		
		// These tags are the values passed to onSelect, so each button must keep the code that
		// matches its id. A mismatch would report the wrong category without any error.
		mIbAll.setTag(Config.FranchiseCategory.ALL.code);
		mIbChicken.setTag(Config.FranchiseCategory.Chicken.code);
		mIbChinese.setTag(Config.FranchiseCategory.Chinese.code);
		mIbCutlet.setTag(Config.FranchiseCategory.Cutlet.code);
		mIbFastfood.setTag(Config.FranchiseCategory.Fastfood.code);
		mIbKorean.setTag(Config.FranchiseCategory.Korean.code);
		mIbLunchbox.setTag(Config.FranchiseCategory.Lunchbox.code);
		mIbPizza.setTag(Config.FranchiseCategory.Pizza.code);
		mIbPork.setTag(Config.FranchiseCategory.Pork.code);
		
		mIbAll.setOnClickListener(this);
		mIbChicken.setOnClickListener(this);
		mIbChinese.setOnClickListener(this);
		mIbCutlet.setOnClickListener(this);
		mIbFastfood.setOnClickListener(this);
		mIbKorean.setOnClickListener(this);
		mIbLunchbox.setOnClickListener(this);
		mIbPizza.setOnClickListener(this);
		mIbPork.setOnClickListener(this);
		
		// Must run after the buttons above are found, because it calls setSelected on them.
		initButton();
		
		setCanceledOnTouchOutside(true);

		setContentView(layout);
	}
	
	private void initButton(){
		// Calls equals on the shared value, so a null franchiseCategory throws here. The checks
		// run in order and stop at the first match, so at most one button is selected, and a code
		// matching none leaves all buttons unselected.
		if(mCommonData.franchiseCategory.equals(Config.FranchiseCategory.ALL.code)) {
			mIbAll.setSelected(true);
		}
		else if(mCommonData.franchiseCategory.equals(Config.FranchiseCategory.Chicken.code)) {
			mIbChicken.setSelected(true);
		}
		else if(mCommonData.franchiseCategory.equals(Config.FranchiseCategory.Chinese.code)) {
			mIbChinese.setSelected(true);
		}
		else if(mCommonData.franchiseCategory.equals(Config.FranchiseCategory.Cutlet.code)) {
			mIbCutlet.setSelected(true);
		}
		else if(mCommonData.franchiseCategory.equals(Config.FranchiseCategory.Fastfood.code)) {
			mIbFastfood.setSelected(true);
		}
		else if(mCommonData.franchiseCategory.equals(Config.FranchiseCategory.Korean.code)) {
			mIbKorean.setSelected(true);
		}
		else if(mCommonData.franchiseCategory.equals(Config.FranchiseCategory.Lunchbox.code)) {
			mIbLunchbox.setSelected(true);
		}
		else if(mCommonData.franchiseCategory.equals(Config.FranchiseCategory.Pizza.code)) {
			mIbPizza.setSelected(true);
		}
		else if(mCommonData.franchiseCategory.equals(Config.FranchiseCategory.Pork.code)) {
			mIbPork.setSelected(true);
		}
	}
	@Override
	public void onClick(View v) {
		 switch(v.getId()){
		     case R.id.franchise_category_all_ib:
		     case R.id.franchise_category_chicken_ib:
		     case R.id.franchise_category_chinese_ib:
		     case R.id.franchise_category_pizza_ib:
		     case R.id.franchise_category_pork_ib:
		     case R.id.franchise_category_fastfood_ib:
		     case R.id.franchise_category_korean_ib:
		     case R.id.franchise_category_lunchbox_ib:
		     case R.id.franchise_category_cutlet_ib:
		    	    // With no break, a category tap falls through to the close case. The listener
		    	    // therefore receives the code first and the dialog is dismissed afterwards.
		    	    mOnCategorySelectListener.onSelect((String)v.getTag());
		     case R.id.bt_close:
		    	 dismiss();
		    	 break;
		  default:
		   break;
		 }
	}
	
	/**
	 * Receives the tag code of the tapped category button. It is never called for the close button
	 * or an outside touch.
	 */
	public interface OnCategorySelectListener {

		public void onSelect(String code);
		
	}
	
}
