package com.galradex.component;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap clipped to an oval, optionally over a larger oval of the border paint that shows
 * as a ring of mGradationSize around it.
 */
public class OvalDrawable extends Drawable {
	
	protected boolean isGradation = false;
	protected boolean isAntiAlias = true;
	
	private RectF mGradatioRect = new RectF();;
	private RectF mCircleRect = new RectF();
	
	private Paint mGradationPaint;
	
	protected int mGradationSize;
	protected int mGradationColor;
	protected Style mGradationStyle;
	protected int mGradatioAlpha;
	
	private Bitmap mBitmap = null;
	private Paint mCirclePaint = null;
	protected BitmapShader mBitmapShader;
	
	/**
	 * Intrinsic size stays that of the bitmap given to the constructor, even after the bitmap is
	 * rescaled to the bounds.
	 */
	private final int mBitmapWidth;
	private final int mBitmapHeight;
	
	public OvalDrawable(Bitmap bitmap) {
		mBitmap = bitmap;
		mCirclePaint = new Paint();
		
		if(bitmap==null) {
			mBitmapWidth = 0;
			mBitmapHeight = 0;
		} else {
			mBitmapWidth = bitmap.getWidth();
			mBitmapHeight = bitmap.getHeight();
		}
	}
	
	private void resizeBitmap(int width, int height) {
		// Each bounds change scales the current bitmap again, so repeated changes resample an
		// already scaled copy. A null bitmap passed to the constructor is skipped by the caller.
		mBitmap = Bitmap.createScaledBitmap(mBitmap, width, height, true);
	}
	
	private void setPaint() {
		// The shader must be rebuilt after rescaling, because it is bound to the bitmap it was
		// created with.
		mBitmapShader = new BitmapShader(mBitmap, TileMode.CLAMP, TileMode.CLAMP);
		
		// Anti-alias is applied here, so setAntiAlias takes effect only at the next bounds change.
		mCirclePaint.setAntiAlias(isAntiAlias);
		mCirclePaint.setShader(mBitmapShader);
	}
	
	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		
		if(isGradation) {
			// Full bounds for the border oval; the image oval below is inset by mGradationSize on
			// every side, e.g. 100x100 bounds with size 1 gives an image oval from 1,1 to 99,99.
			mGradatioRect.set(0, 0, (float)bounds.width(), (float)bounds.height());
		}
		
		// Inset uses mGradationSize even when no border is drawn; it stays 0 until a drawGradation
		// variant sets it.
		mCircleRect.set(mGradationSize, mGradationSize, (float)bounds.width()-mGradationSize, (float)bounds.height()-mGradationSize);
		if(mBitmap != null) {
			resizeBitmap(bounds.width(), bounds.height());
			
			setPaint();
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		if(isGradation) {
			// Drawn first so the image oval covers its centre.
			canvas.drawOval(mGradatioRect, mGradationPaint);
		}
		
		if(mBitmapShader != null) {
			canvas.drawOval(mCircleRect, mCirclePaint);
		}
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha and color filter affect only the image paint, not the border.
		mCirclePaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mCirclePaint.setColorFilter(cf);
	}

	
	@Override
	public int getIntrinsicWidth() {
		return mBitmapWidth;
	}

	@Override
	public int getIntrinsicHeight() {
		return mBitmapHeight;
	}

	/**
	 * 안티에일리어스 사용 여부
	 * @param antiAlias true 적용/ false 적용안함
	 * @return OvalDrawable
	 */
	public OvalDrawable setAntiAlias(boolean antiAlias){
		isAntiAlias = antiAlias;
		return this;
	}
	
	/**
	 * 검은색으로 외곽선 테두리 그린다.
	 * @return OvalDrawable
	 */
	public OvalDrawable drawGradation() {
		// Default border: 1px, black, fill, fully opaque.
		drawGradation(1, Color.BLACK, Style.FILL, 255, true);
		return this;
	}
	
	/**
	 * 검은색으로 외곽선 테두리 그린다.
	 * @param isGradation true 적용/ false 적용안함
	 * @return OvalDrawable
	 */
	public OvalDrawable drawGradation(boolean isGradation) {
		drawGradation(1, Color.BLACK, Style.FILL, 255, isGradation);
		return this;
	}
	
	/**
	 * 전달받은 색상과 두께로 외곽선 테두리 그린다.
	 * @param gradationSize 두께
	 * @param Color 색상
	 * @return OvalDrawable
	 */
	public OvalDrawable drawGradation(int gradationSize, int Color) {
		drawGradation(gradationSize, Color, Style.FILL, 255, true);
		return this;
	}
	
	/**
	 * 전달받은 값으로 테두리 그린다. 
	 * @param gradationSize 외곽선 두께
	 * @param color 색상
	 * @param style 	Paint.Style.FILL : Fills the shape's area, ignoring the color's alpha value<br>
	 * 					Paint.Style.FILL_AND_STROKE : Fills the shape's area and draws the outline. In this mode, all alpha values are honored<br>
	 * 					Paint.Style.STROKE : Draws the shape's outline. In this mode, the alpha value for the color is honored
	 * @param alpha 알파값
	 * @param isGradation true 적용/ false 적용안함
	 * @return OvalDrawable
	 */
	public OvalDrawable drawGradation(int gradationSize, int color, Style style, int alpha, boolean isGradation) {
		mGradationSize = gradationSize;
		mGradationColor = color;
		mGradationStyle = style;
		mGradatioAlpha = alpha;
		
		// Call drawGradation before bounds are set: the rectangles are computed only in
		// onBoundsChange.
		initGradation(isGradation);
		
		return this;
	}
	
	/**
	 * 정의된 값으로 테두리 그린다. 
	 * @param isGradation true 적용/ false 적용안함
	 */
	protected void initGradation(boolean isGradation) {
		mGradationPaint = new Paint();
		// Reads isAntiAlias now, so setAntiAlias must come first to affect the border.
		mGradationPaint.setAntiAlias(isAntiAlias);
		mGradationPaint.setStyle(mGradationStyle);
		mGradationPaint.setColor(mGradationColor);
		mGradationPaint.setAlpha(mGradatioAlpha);
		
		this.isGradation = isGradation;
	}
}
