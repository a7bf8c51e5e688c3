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
 * Draws a bitmap in a rounded rectangle, optionally over a larger rounded rectangle of the border
 * paint, with padding shifting the rectangles.
 */
public class RoundedDrawable extends Drawable {

	protected float mCornerRadius = 20f;
	protected boolean isGradation = false;
	protected boolean isAntiAlias = true;
	
	private RectF mGradatioRect = new RectF();;
	private RectF mRoundRect = new RectF();
	
	private Paint mRoundPaint;
	private Paint mGradationPaint;
	
	private int mPaddingLeft;
	private int mPaddingTop;
	private int mPaddingRight;
	private int mPaddingBottom;
	
	protected int mGradationSize;
	protected int mGradationColor;
	protected Style mGradationStyle;
	protected int mGradatioAlpha;
	
	protected BitmapShader mBitmapShader;
	
	private int mBitmapWidth;
	private int mBitmapHeight;
	
	public RoundedDrawable(Bitmap bitmap) {
		
		if(bitmap==null) {
			mBitmapWidth = 0;
			mBitmapHeight = 0;
			// With no bitmap the paint has no shader and draws plain paint colour.
			mRoundPaint = new Paint();
		} else {
			mBitmapWidth = bitmap.getWidth();
			mBitmapHeight = bitmap.getHeight();
			mBitmapShader = new BitmapShader(bitmap, TileMode.CLAMP, TileMode.CLAMP);
			
			mRoundPaint = new Paint();
			// Anti-alias is fixed at construction, so a later setAntiAlias does not change the
			// image paint.
			mRoundPaint.setAntiAlias(isAntiAlias);
			mRoundPaint.setShader(mBitmapShader);
		}
	}
	
	
	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		
		if(isGradation) {
			// Padding is added to all four edges, so right and bottom padding move those edges
			// outward rather than inward.
			mGradatioRect.set(0+mPaddingLeft, 0+mPaddingTop, (float)bounds.width()+mPaddingRight, (float)bounds.height()+mPaddingBottom);
		}
		
		// Example: bounds 100x80, border 1, padding 0 gives 1,1 to 99,79. The border must be set
		// before bounds change for the inset to apply.
		mRoundRect.set(mGradationSize+mPaddingLeft, mGradationSize+mPaddingTop, (float)bounds.width()+mPaddingRight-mGradationSize, (float)bounds.height()+mPaddingBottom-mGradationSize);
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		if(isGradation) {
			// Both shapes use the same corner radius, so the ring is not of uniform width at the
			// corners.
			canvas.drawRoundRect(mGradatioRect, mCornerRadius, mCornerRadius, mGradationPaint);
		}
		
		canvas.drawRoundRect(mRoundRect, mCornerRadius, mCornerRadius, mRoundPaint);
	}

	
	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		mRoundPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mRoundPaint.setColorFilter(cf);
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
	 * @return RoundedDrawable
	 */
	public RoundedDrawable setAntiAlias(boolean antiAlias){
		isAntiAlias = antiAlias;
		return this;
	}
	
	/**
	 * 전달받은 수치로 모퉁이 둥글게 한다. 
	 * @param cornerRadius 
	 * @return RoundedDrawable
	 */
	public RoundedDrawable setCornerRadius(float cornerRadius){
		mCornerRadius = cornerRadius;
		return this;
	}
	
	/**
	 * 검은색으로 외곽선 테두리 그린다.
	 * @return RoundedDrawable
	 */
	public RoundedDrawable drawGradation() {
		// Default border here is black at alpha 50 out of 255, unlike OvalDrawable's opaque
		// default.
		drawGradation(1, Color.BLACK, Style.FILL, 50, true);
		return this;
	}
	
	
	/**
	 * 검은색으로 외곽선 테두리 그린다.
	 * @param isGradation 
	 * @return RoundedDrawable
	 */
	public RoundedDrawable drawGradation(boolean isGradation) {
		drawGradation(1, Color.BLACK, Style.FILL, 50, isGradation);
		return this;
	}
	
	/**
	 * 전달받은 값으로 테두리 그린다. 
	 * @param gradationSize
	 * @param color
	 * @param style 	Paint.Style.FILL : Fills the shape's area, ignoring the color's alpha value<br>
	 * 					Paint.Style.FILL_AND_STROKE : Fills the shape's area and draws the outline. In this mode, all alpha values are honored<br>
	 * 					Paint.Style.STROKE : Draws the shape's outline. In this mode, the alpha value for the color is honored
	 * @param alpha 
	 * @param isGradation
	 * @return RoundedDrawable
	 */
	public RoundedDrawable drawGradation(int gradationSize, int color, Style style, int alpha, boolean isGradation) {
		mGradationSize = gradationSize;
		mGradationColor = color;
		mGradationStyle = style;
		mGradatioAlpha = alpha;
		
		initGradation(isGradation);
		
		return this;
	}
	
	/**
	 * 정의된 값으로 테두리 그린다. 
	 * @param isGradation 
	 */
	protected void initGradation(boolean isGradation) {
		mGradationPaint = new Paint();
		// Uses isAntiAlias as set at call time; set it before drawGradation.
		mGradationPaint.setAntiAlias(isAntiAlias);
		mGradationPaint.setStyle(mGradationStyle);
		mGradationPaint.setColor(mGradationColor);
		mGradationPaint.setAlpha(mGradatioAlpha);
		
		this.isGradation = isGradation;
	}
	
	/**
	 * 패딩값을 지정한다. 
	 * @param left 왼쪽
	 * @param top 위쪽
	 * @param right 오른쪽
	 * @param bottom 아래쪽
	 * @return RoundedDrawable
	 */
	public RoundedDrawable setPadding(int left, int top, int right, int bottom) {
		// Stored only; takes effect at the next onBoundsChange.
		mPaddingLeft = left;
		mPaddingTop = top;
		mPaddingRight = right;
		mPaddingBottom = bottom;
		return this;
	}
}
