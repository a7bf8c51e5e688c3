/*
 * Opens the review photo viewer. startPhotoDetailActivity turns a review's image list into
 * parallel key, URL and type arrays and launches DetailBoardImage from the activity given to the
 * constructor, opening at the chosen image.
 */
package com.renrinex.etc.review;

import android.app.Activity;
import android.content.Intent;

import com.renrinex.etc.DetailBoardImage;
import com.galradex.json.shopdetail.ReviewImageItem;
import com.galradex.json.shopdetail.Review_Item;

import java.util.List;

public class ReviewUtil {
	private Activity mActivity;
	
	public ReviewUtil(Activity activity) {
		mActivity = activity;
	}

	public void startPhotoDetailActivity(Review_Item reviewItem, int initViewNum){
    	List<ReviewImageItem> imageList = reviewItem.getReview_Img_List();
    	int size = 0;
		
		// A null image list gives size 0, so all three arrays are empty and the loop does not run.
		if(imageList != null)
			size = imageList.size();
		
		String image_key[] = new String[size];
		String image_url[] = new String[size];
		String image_type[] = new String[size];
		
		// Entry i of each array describes the same image, so initViewNum indexes the same image in
		// the viewer.
		for(int i=0; i<=size - 1; i++){
			ReviewImageItem imageItem = imageList.get(i);
			String imageUrl = (new StringBuilder(String.valueOf(imageItem.getReview_Img_Host())))
										.append("/").append(imageItem.getReview_Img_Path()).append("/")
										.append(imageItem.getReview_Img_File()).toString();
			
			image_key[i] = imageItem.getReview_Img_Seq();
			image_url[i] = imageUrl;
			image_type[i] = "n";
		}
		
		Intent image = new Intent(mActivity, DetailBoardImage.class);
		image.putExtra("image_key", image_key);
		image.putExtra("image", image_url);
		image.putExtra("image_type", image_type);
		
		// The review sequence must be numeric text, or Integer.parseInt throws
		// NumberFormatException; a null sequence leaves review_num out.
		if(reviewItem.getShop_Review_Seq() != null)
			image.putExtra("review_num", Integer.parseInt(reviewItem.getShop_Review_Seq()));
		
		image.putExtra("title", reviewItem.getNick_Nm());
		image.putExtra("num",initViewNum);
		mActivity.startActivity(image);
    }
	
}
