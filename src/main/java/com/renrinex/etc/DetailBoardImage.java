/*
 * Shows a swipeable set of board images passed in through the launching Intent. Each URL gets one
 * TouchImageView inside a ViewFlipper, and a like count is shown and toggled for the image on
 * screen. onCreate reads the parallel arrays of URLs, keys and key types, fills the flipper
 * through LoadImage, then LoadData fetches the like state of the displayed child on a background
 * thread. Replies and errors come back as message codes to the shared handler, which updates
 * bt_like's text, background and tag on the UI thread and starts or ends the progress bar.
 * mImageLodingYn is shared by image loading and like replies, so a like reply does not end the
 * spinner while an image is still loading.
 */
package com.renrinex.etc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.renrinex.R;
import com.renrinex.etc.youtube.BDYoutube;
import com.galradex.analytics.google.GoogleAnalyticsManager;
import com.galradex.analytics.google.ScreenName;
import com.galradex.network.Network;
import com.galradex.sharedpreferences.UserInfoSharedPreferences;
import com.galradex.utils.Util;
import com.galradex.utils.storage.CommonData;

import org.json.JSONException;
import org.json.JSONObject;

/** 게시판 이미지 상세 화면 
 * */
public class DetailBoardImage extends Activity implements View.OnClickListener {

  
	/**
	 * right_in/right_out animate a move to the previous image and left_in/left_out a move to the
	 * next one.
	 */
	private Animation left_in = null;
	private Animation left_out = null;
	private Animation right_in = null;
	private Animation right_out = null;
	
	
	private ViewFlipper viewFlipper = null;

	
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
	
    int mode = NONE;
    
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;
    /**
     * Index of the child shown first. It comes from the "num" extra, defaults to 1, and is passed
     * to setDisplayedChild once the flipper is filled.
     */
    private int SelectNum = 0;
	
	private Button bt_left ;
    private Button bt_right ;
    
    private Button bt_like = null;
	
    /**
     * imageUrls, key and key_type are parallel arrays indexed by the flipper's displayed child.
     * key[i] goes into the like requests for image i, and a key_type[i] of "y" skips the like
     * lookup for that child.
     */
    private String[] imageUrls = null;
	private String[] key = null;
	private String[] key_type = null;
	/**
	 * Sent with every like request; it is 0 when the "review_num" extra is absent.
	 */
	private int review_num;
	
	/**
	 * Set by every button click so that the single tap the gesture detector also sees for that
	 * click does not toggle the overlay. setTitleHidden clears it.
	 */
	boolean isBtnClick = false;
	private CommonData common;
	
	/**
	 * Overlay holding the arrow buttons, shown or hidden by setTitleHidden.
	 */
	static FrameLayout button_layout;
	
	private GoogleAnalyticsManager gam;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.detail_board_image);
	    
	    gam = GoogleAnalyticsManager.getInstance();
		gam.sendScreenView(ScreenName.get(this.getClass().getSimpleName()));
	    
	    Intent intent = getIntent();
	    
	    
	    common = CommonData.getInstance();
	    
	    // The "image" and "image_key" extras are required: their lengths are read below with no
	    // null check.
	    imageUrls = intent.getStringArrayExtra("image");
	    key = intent.getStringArrayExtra("image_key");
	    
	    key_type = intent.getStringArrayExtra("image_type");
	    
	    review_num = intent.getIntExtra("review_num", 0);
	    
	    String title = intent.getStringExtra("title");
	    
	    TextView image_title = (TextView) findViewById(R.id.image_title);
        // The "title" extra must be present. Line breaks are stripped so the title stays on one
        // line.
        image_title.setText(title.replace("\n", ""));
        
	    SelectNum = intent.getIntExtra("num", 1);
        Util.QLog(Util.LOG_DEBUG, "DetailBoardImage - type select num : "+SelectNum + " , review_num : "+review_num);
	    
	    viewFlipper = (ViewFlipper) findViewById(R.id.image);
	    
	    ImageButton close_bt = (ImageButton) findViewById(R.id.close_bt);
	    close_bt.setOnClickListener(this);
	    
	    button_layout = (FrameLayout) findViewById(R.id.button_layout);
	    
	    // initialize Animations
	    left_in = AnimationUtils.loadAnimation(this, R.anim.left_in);
	    left_out = AnimationUtils.loadAnimation(this, R.anim.left_out);
	    right_in = AnimationUtils.loadAnimation(this, R.anim.right_in);
	    right_out = AnimationUtils.loadAnimation(this, R.anim.right_out);
	    
	    bt_left = (Button) findViewById(R.id.bt_left);
	    bt_right = (Button) findViewById(R.id.bt_right);
	    bt_left.setOnClickListener(this);
	    bt_right.setOnClickListener(this);
	    
	    bt_like = (Button) findViewById(R.id.bt_like);
	    bt_like.setOnClickListener(this);
	    
	    
		imageLoader = ImageLoader.getInstance();
		
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory.
		// considerExifParams makes the loader apply EXIF orientation.
		options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.build();
		
		
		
		// Target size the loader decodes each image toward, so large images are scaled down rather
		// than decoded at full resolution.
		mImageSize = new ImageSize(1024, 1024);
		 
		mGesture = new GestureDetector(this, mOnGesture);
		
		Util.QLog(Util.LOG_DEBUG, "SelectNum : "+SelectNum +" , str :::::: "+ imageUrls.length);
		
		// Without "image_type" every key is treated as "n", so every image gets a like lookup. The
		// array gets key.length entries to keep the indexes parallel.
		if(key_type == null)
		{
			key_type = new String[key.length];
			for(int i = 0; i < key.length; i++)
			{
				key_type[i] = "n";
			}
		}
		
		Util.QLog(Util.LOG_DEBUG, "key_type.length : "+key_type.length +" , key_type[0] : "+ key_type[0]);
		
		// Only the first entry's type is checked. A "y" type with the first image selected hides
		// the like button, and onSingleTapConfirmed reapplies the same rule.
		if(key_type[0].equalsIgnoreCase("y") && SelectNum == 0)
		{
			bt_like.setVisibility(View.INVISIBLE);
		}
		else
		{
			bt_like.setVisibility(View.VISIBLE);
		}
		
		// runOnUiThread runs the work immediately when called on the UI thread, as here. The
		// flipper is therefore filled and positioned before LoadData reads getDisplayedChild.
		LoadImage(imageUrls);
		
		// Type 0 fetches the like count for the child now displayed.
		LoadData(0, "");
		
		// A single image has nothing to flip to, so both arrows are hidden.
		if(imageUrls.length < 2)
		{
			bt_left.setVisibility(View.INVISIBLE);
			bt_right.setVisibility(View.INVISIBLE);
		}
	}
	    
	@Override
	protected void onResume() {
	    super.onResume();
	    
	}
	
	@Override
	protected void onDestroy() {
	    Util.doRecycle(viewFlipper);
		Util.doRecycle(getWindow().getDecorView());
		System.gc();
	    
	    // Stops the loader's pending work so no callback touches views after the activity is gone.
	    imageLoader.stop();
		
		
	    super.onDestroy();
	}
	
	/** onClick 처리 */
	@Override
	public void onClick(View v) {
	    switch(v.getId())
	    {
		case R.id.bt_left:
		{
	    	isBtnClick = true;
		    viewFlipper.setInAnimation(right_in);
		    viewFlipper.setOutAnimation(right_out);
		    // The flipper wraps around, so going back from the first image shows the last one.
		    viewFlipper.showPrevious();
		    
		    // 1003 starts the spinner before the lookup for the newly shown child. The 1001 reply,
		    // or 100 for a "y" child, ends it.
		    handler.sendEmptyMessage(1003);
		    
		    LoadData(0, "");
		}
	    	break;
	    	
		case R.id.bt_right:
		{
	    	isBtnClick = true;
		    viewFlipper.setInAnimation(left_in);
		    viewFlipper.setOutAnimation(left_out);
		    viewFlipper.showNext();
		    
		    handler.sendEmptyMessage(1003);
		    
		    LoadData(0, "");
		}    	
		    
	    	break;
	    
		case R.id.close_bt:
			isBtnClick = true;
			onBackPressed();
			break;
			
		case R.id.bt_like:
		{
			
			UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(DetailBoardImage.this, MODE_PRIVATE);
			boolean isLoginCheck = userInfo.getLoginState();
			if(isLoginCheck)
			{
				isBtnClick = true;
				
				String t;
			    
				// The tag holds the last known state ("Y" or "N"), and the request asks for the
				// opposite. For example, tag "Y" sends "N" to remove the like.
				if("Y".equalsIgnoreCase((String)bt_like.getTag()))
			    {
			    	t = "N";
			    }
			    else
			    {
			    	t = "Y";
			    }
				
				Util.QLog(Util.LOG_INFO, " R.id.bt_like:");
				
				handler.sendEmptyMessage(1003);
				
				
		    	LoadData(1, t);		
			}else
			{
				// Logged-out users only get a toast; no request is sent.
				Toast.makeText(getBaseContext(), getBaseContext().getString(R.string.user_need_login), Toast.LENGTH_SHORT).show();
			}
		}
	    	break;
			
		
	    }
	}
	
	
	/** 좌우버튼 hidden 처리 */
	public void setTitleHidden()
	{
		// The overlay is toggled only for taps not caused by a button. The flag is reset on every
		// call, so one click suppresses exactly one toggle.
		if (!isBtnClick) {
			if (button_layout.getVisibility() == View.INVISIBLE)
			{
				button_layout.setVisibility(View.VISIBLE);
			}
			else
			{
				button_layout.setVisibility(View.INVISIBLE);
			}
		}
		isBtnClick = false;
	}
	
	
	
	private GestureDetector mGesture;
  
  	private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {
  
  	@Override
  
  	public boolean onSingleTapConfirmed(MotionEvent e)  
  	{  

  		// When the first entry is "y", taps on the first child keep the like button hidden and
  		// never toggle the overlay. Other children show the button and toggle the overlay.
  		if (key_type[0].equalsIgnoreCase("y")) 
  		{
	  		if (viewFlipper.getDisplayedChild() == 0)
  			{
  				bt_like.setVisibility(View.INVISIBLE);
  			}
	  		else
	  		{
	  			bt_like.setVisibility(View.VISIBLE);
	  			setTitleHidden();
	  		}
  		}
  		else
  		{
  			setTitleHidden();
  		}
  		
		return true;
  
  	}
  
  }; 
  
  
  
  /**
   * 1003 starts the spinner, 100 ends it, 1000 ends it and finishes, and 10 finishes. 4000 and
   * 4002 show msg.obj in a popup: 4000 passes code 10, the finish case here, and 4002 passes 0.
   * 1001 and 1002 carry like results.
   */
  private Handler handler = new Handler() {
	  public void handleMessage(android.os.Message msg) {

		  int id = msg.what;
		  
		  switch (id)
		  {
		  	case 1003:
		  	{
		  		Util.progressbarStart(DetailBoardImage.this, handler);
		  	}
		  	break;
		  	
		  	
		  	case 100:
		  	{
		  		Util.progressbarEnd();
		  	}
		  	break;
		  	
		  	case 1000:
		  	{
		  		Util.progressbarEnd();
		  		finish();
		  	}
		  	break;
		  	
			case 10:
			{
				finish();
			}
			break;
			
			case 4000:
			{
				String errMessage = (String) msg.obj;
				Util.showNotiPopup(DetailBoardImage.this, common, handler, null, errMessage, getString(R.string.close), 10);
				Util.progressbarEnd();
			}
			break;
			
			case 4002:
			{
				String errMessage = (String) msg.obj;
				Util.showNotiPopup(DetailBoardImage.this, common, handler, null, errMessage, getString(R.string.close), 0);
				Util.progressbarEnd();
			}
			break;
			
			case 1001:
			{
				// For 1001, arg1 is the like count and obj is the "Y"/"N" state. Logged-out users
				// always see the unliked background, but the tag still keeps the server state for
				// the next toggle.
				bt_like.setText(""+msg.arg1);
				
				String temp = (String) msg.obj;
				
				UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(DetailBoardImage.this, MODE_PRIVATE);
				if(!userInfo.getLoginState())
				{
					bt_like.setBackgroundResource(R.drawable.bg_yummy);
					bt_like.setTag(temp);
				}
				else 
				{
					if(temp.equalsIgnoreCase("Y"))
					{
						bt_like.setBackgroundResource(R.drawable.bg_yummy_x);
						bt_like.setTag(temp);
					}
					else
					{
						bt_like.setBackgroundResource(R.drawable.bg_yummy);
						bt_like.setTag(temp);
					}
					
				}
				
				if(!mImageLodingYn)
				{
					Util.progressbarEnd();
				}
			}
			break;
			
			case 1002:
			{
				if(msg.arg1 == 1)
				{
					String likeYn = (String) bt_like.getTag();
					
					// On success (i_result 1) the count and state are flipped locally rather than
					// fetched again. For example, text "5" with tag "Y" becomes "4" with tag "N".
					// Parsing the text relies on an earlier 1001 having set a number.
					int total = Integer.valueOf(bt_like.getText().toString());
					
					if("Y".equalsIgnoreCase(likeYn))
					{
						bt_like.setBackgroundResource(R.drawable.bg_yummy);
						total--;
						
						likeYn = "N";
					}
					else
					{
						bt_like.setBackgroundResource(R.drawable.bg_yummy_x);
						total++;
						
						likeYn = "Y";
					}

					bt_like.setText(total + "");
					bt_like.setTag(likeYn);
				}
				
				if(!mImageLodingYn)
				{
					Util.progressbarEnd();
				}
			}
			break;
			
			case 11200:
			{
				Intent intent = new Intent(DetailBoardImage.this, BDYoutube.class);
				// Always uses the first key as the movie key, whatever child is displayed.
				intent.putExtra("movie_key", key[0]);
				startActivity(intent);
			}
			break;
		  }
	  }
  };
	
  
  ImageLoader imageLoader;		// Imageloader
  
  
  DisplayImageOptions options;  
  
  private ImageSize mImageSize;
  
  /** 이미지 로딩하기 */
  private void LoadImage(final String[] imageUrls)
  {
      runOnUiThread(new Runnable()
      {
          public void run()
          {
        	  // Views are added in URL order, so child i matches imageUrls[i], key[i] and
        	  // key_type[i].
        	  for(int i = 0; i < imageUrls.length; i ++)
        	  {
        		  final int index = i;
        		  
	              final TouchImageView iv = new TouchImageView(DetailBoardImage.this, handler);
	              iv.setLayoutParams(new FrameLayout.LayoutParams(
	                      FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
	              iv.setScaleType(ImageView.ScaleType.MATRIX);
	              
	              // loadImage has no target view, so onLoadingComplete sets the bitmap itself.
	              // With several images loading, mImageLodingYn reflects only the latest callback.
	              imageLoader.loadImage(imageUrls[index], mImageSize, options, new ImageLoadingListener() {
						
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							mImageLodingYn = true;
							handler.sendEmptyMessage(1003);
						}
						
						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							mImageLodingYn = false;
							// Uses 4002, so a failed image shows a popup but leaves the screen
							// open.
							handler.sendMessage(handler.obtainMessage(4002 , "네트워크 상태가 원활하지 않습니다."));
							
						}
						
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							mImageLodingYn = false;
							
							Util.progressbarEnd();
							
							iv.setImageBitmap(loadedImage);
						}
						
						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							mImageLodingYn = false;
							Util.progressbarEnd();
						}
					});

	              viewFlipper.addView(iv);
        	  }
              // An out-of-range index wraps: with the default "num" of 1 and a single image, index
              // 1 is past the end and child 0 is shown.
              viewFlipper.setDisplayedChild(SelectNum);
              
          }
      });
  }
  boolean mImageLodingYn = false;

  /** 이미지 터치용 GestureDetector */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) 
  {    
	  // The views get the event first, and the detector still sees every touch, including ones a
	  // button consumed. That is why clicks set isBtnClick.
	  boolean handled = super.dispatchTouchEvent(ev);
    
	  return handled |= mGesture.onTouchEvent(ev);
  }
  
  /** 좋아요 조회/전송하기 */
  private void LoadData(final int type, final String Yn)
  {
		// The index is read on the calling UI thread, before the worker starts, so the background
		// code never touches the flipper.
		final int current = viewFlipper.getDisplayedChild();
		
		Util.QLog(Util.LOG_DEBUG, "getCurrent : "+current +" , "+viewFlipper.getChildCount());
		
  		new Thread(new Runnable() {
  			
  			public void run() {
  				
  				Network net = new Network(getBaseContext());
  			
  				String result;
  				
  				if(type == 0)
  				{
  					Util.QLog(Util.LOG_INFO, "getCurrent : "+current+ " key_type[getCurrent] : "+key_type[current]);
  					
  					// "y" children have no like data, so only the spinner is ended.
  					if(key_type[current].equalsIgnoreCase("y"))
  					{
  						handler.sendEmptyMessage(100);
  					}
  					else
  					{
	  					result = net.loadHttp_Detail_imglike(common.configData.getDeviceID(), review_num, key[current]);
	  					
	  					// These defaults are sent when the response does not parse, so a failed
	  					// lookup shows 0 and the unliked state.
	  					int order_date = 0;
	  					String likeyn = "N";
	  					
	  					try
						{
	  						JSONObject order = new JSONObject(result);

	  						order_date = order.getInt("Like_Count");
	  						likeyn = order.getString("LikeYn");
						}
						catch (Exception e)
						{
							Util.QLog(Util.LOG_ERROR, type+", e : "+e.toString());
						}
	  					
	  					// arg1 carries the count, arg2 is unused, and obj carries the "Y"/"N"
	  					// state.
	  					handler.sendMessage(Message.obtain(handler, 1001, order_date, 0, likeyn));
  					}
  				}
  				else
  				{
  					UserInfoSharedPreferences userInfo = new UserInfoSharedPreferences(DetailBoardImage.this, MODE_PRIVATE);
  					String securityKey = userInfo.getSecurityKey();
  					String id = userInfo.getUserId();
  					
  					result = net.loadHttp_Datail_Like_Img(common.configData.getDeviceID(), review_num, key[current], Yn, securityKey, id);
  					
  					// A null result or the literal "exception" counts as a network failure. It
  					// goes to 4000, whose popup uses the finish code.
  					if(result!=null && !result.equalsIgnoreCase("exception"))
					{
						try
						{
							JSONObject order = new JSONObject(result);
							// An errCode means the server rejected the toggle. Its errMessage goes
							// to 4002, which keeps the screen open.
							if(!order.has("errCode"))
							{
								int i_result = order.getInt("i_result");
	
								handler.sendMessage(handler.obtainMessage(1002, i_result, 0));
							}
							else
							{
								String errMessage = order.getString("errMessage");
								
								handler.sendMessage(handler.obtainMessage(4002, errMessage));
							}
						
						}
						catch (JSONException e)
						{
							handler.sendMessage(handler.obtainMessage(4000, "네트워크 상태가 원활하지 않습니다."));
						}					
					}
  					else
  					{
  						handler.sendMessage(handler.obtainMessage(4000, "네트워크 상태가 원활하지 않습니다."));
  					}
  				}
  			}
  		}).start();
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState) {
      // The superclass saves state only while the activity is finishing; otherwise the bundle is
      // left as it came.
      if (isFinishing())
          super.onSaveInstanceState(outState);
  }
}
