/*
 * Shows a draggable floating button over an Activity's content frame and reports its callbacks and
 * new positions to the caller through stored UZModuleContext objects. One shared instance comes
 * from obtain(), and initFloatView must run first: it inflates the button, adds it to the
 * android.R.id.content view and wires the speak and move listeners. removeFloatView,
 * updateFloatView, onPause/onResume and the animation methods then act on that installed view. The
 * fields contentView, params, mCaptureLl and isMove are shared between these public calls and the
 * listeners, so the null checks on them decide whether each call does anything.
 */
package com.dorrobex.floatbutton.zhaofei;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
public class FloatService {
	private Context mContext;
	// Created on the first obtain() call and returned unchanged on every later call.
	private static FloatService floatManager;
	private LinearLayout mCaptureLl;
	private ImageViewPlus imageView;
	private UZModuleContext clickListenerContext;
	private UZModuleContext coordinateListenerContext;
	private ViewGroup contentView;
	// When false, the move listener ignores drag updates; initFloatView resets it to true.
	private boolean isMove;
	// The same params object is given to addView and then changed and reapplied on each drag, so
	// margins always hold the button's current pixel position.
	private FrameLayout.LayoutParams params;
	
	// Holds the parsed line colour, or 0 when the config gives no colour or one that
	// Color.parseColor rejects; only getLineColor reads it.
	private int mLineColor;

	public static FloatService obtain() {
		if (floatManager == null) {
			floatManager = new FloatService();
			return floatManager;
		} else {
			return floatManager;
		}
	}

	@SuppressWarnings("deprecation")
	public void initFloatView(Context context, final FloatConfig config) {
	  // Detaches the button from an earlier initFloatView call so that repeated calls replace the
	  // button instead of adding a second one.
	  if (contentView != null) {
		contentView.removeView(mCaptureLl);
	  }
      mCaptureLl = null;
	  isMove = true;
	  mContext = context;
	  if (!TextUtils.isEmpty(config.getLineColor())) {
		try {
			mLineColor = Color.parseColor(config.getLineColor());
		} catch (Exception e) {
			mLineColor = 0;
		}
	  } else {
	    mLineColor = 0;
	  }
		LayoutInflater inflater = LayoutInflater.from(context);
		mCaptureLl = (LinearLayout) inflater.inflate(R.layout.float_button_view, null);
		imageView = mCaptureLl.findViewById(R.id.iv_floatbtn);
		// getStatusHeight can return -1 when its lookup fails, and that value is passed on as is.
		if (!config.isInImmerseState()) {
			imageView.setStatusHeight(getStatusHeight(context));
		}
		if (!TextUtils.isEmpty(config.getBtnPic())) {
			// A ".gif" suffix loads the picture as an animation; any other value is loaded as a
			// centre-cropped bitmap. Both show a grey placeholder and fall back to float_btn_icon
			// on error.
			if (config.getBtnPic().endsWith(".gif")) {
				Glide.with(mContext).load(config.getBtnPic())
						.asGif()
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.error(R.drawable.float_btn_icon)
						.placeholder(new ColorDrawable(UZCoreUtil.parseColor("#DDDDDD")))
						.dontAnimate()
						.into(imageView);
	        } else {
			    Glide.with(mContext).load(config.getBtnPic())
						.asBitmap()
                        .centerCrop()
						.error(R.drawable.float_btn_icon)
						.placeholder(new ColorDrawable(UZCoreUtil.parseColor("#DDDDDD")))
						.dontAnimate()
						.into(new BitmapImageViewTarget(imageView) {
							@Override
							protected void setResource(Bitmap resource) {
								imageView.setImageBitmap(resource);
							}
						});
            }
		}
		// The cast requires the context to be an Activity, and the button is laid over that
		// Activity's content frame.
		contentView = ((Activity) context).findViewById(android.R.id.content);
		// Config size and position are in dp and are converted to pixels here.
		params = new FrameLayout.LayoutParams(UZCoreUtil.dipToPix(config.getViewW()), UZCoreUtil.dipToPix(config.getViewH()));
		params.leftMargin = UZCoreUtil.dipToPix(config.getViewX());
		params.topMargin = UZCoreUtil.dipToPix(config.getViewY());
		contentView.addView(mCaptureLl, params);
		imageView.setOnSpeakListener(new ImageViewPlus.OnSpeakListener() {
			@Override
			public void onSpeakListener() {
				JSONObject ret = new JSONObject();
				setJSONObject(ret, "status", true);
				if (clickListenerContext != null) {
					clickListenerContext.success(ret, false);
				}
			}
		});
		imageView.setOnMoveListener(new ImageViewPlus.OnMoveListener() {
			@Override
			public void updateViewPosition(float x, float y, float mTouchStartX, float mTouchStartY) {
				if (isMove) {
					// The new top-left corner is the touch point minus where the touch started
					// inside the button, clamped at 0 so the button cannot leave the left or top
					// edge.
					int l = (int) (x - mTouchStartX);
					int t = (int) (y - mTouchStartY);
					if (l < 0) {
						l = 0;
					}
					if (t < 0) {
						t = 0;
					}
					DisplayMetrics outMetrics = new DisplayMetrics();
                    // getRealMetrics measures the whole display, while getMetrics gives the app's
                    // usable area, so isOverAll lets the button reach screen parts outside that
                    // area.
                    if (config.isOverAll()) {
						((Activity)mContext).getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
					} else {
						((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
					}
					int screenW = outMetrics.widthPixels;
					int screenH = outMetrics.heightPixels;
					// Outside immersive mode, the status bar height is subtracted so the bottom
					// clamp matches the usable height.
					if (!config.isInImmerseState()) {
						screenH = outMetrics.heightPixels - getStatusHeight(mContext);
					}
					// If dipToPix(viewW) gives 150 and screenW is 1080, a left of 1000 would
					// overflow (1150), so it becomes 930 and the right edge touches the screen
					// edge.
					if (l + UZCoreUtil.dipToPix(config.getViewW()) > screenW) {
						l = screenW - UZCoreUtil.dipToPix(config.getViewW());
					}
					if (t + UZCoreUtil.dipToPix(config.getViewH()) > screenH) {
						t = screenH - UZCoreUtil.dipToPix(config.getViewH());
					}
					params.leftMargin = l;
					params.topMargin = t;
					contentView.updateViewLayout(mCaptureLl, params);
					JSONObject ret = new JSONObject();
					// Positions go back to the caller in dp, the unit the config uses.
					setJSONObject(ret, "x", (UZCoreUtil.pixToDip(l)));
					setJSONObject(ret, "y", (UZCoreUtil.pixToDip(t)));
					if (coordinateListenerContext != null) {
						coordinateListenerContext.success(ret, false);
					}
				}
			}
		});
		Animation enlargeAnimation = AnimationUtils.loadAnimation(context, R.anim.image_enlarge);
		enlargeAnimation.setFillAfter(true);
		imageView.startAnimation(enlargeAnimation);
	}

	public boolean removeFloatView() {
	  if (contentView == null) {
        return false;
      }
      // Stops any running enlarge or loop animation so the shrink starts from the current view.
      imageView.clearAnimation();
      Animation shrinkAnimation = AnimationUtils.loadAnimation(mContext, R.anim.image_small);
      shrinkAnimation.setFillAfter(true);
      // The button being shrunk. If initFloatView replaces it before the shrink ends, the end
      // leaves the new button and contentView alone.
      final LinearLayout shrinking = mCaptureLl;
      shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {}
		@Override
		public void onAnimationRepeat(Animation animation) {}
		@Override
		public void onAnimationEnd(Animation animation) {
            if (mCaptureLl != shrinking) {
                return;
            }
            if (mCaptureLl != null) {
				contentView.removeView(mCaptureLl);
			}
			mCaptureLl = null;
			// Clearing contentView makes later remove and update calls return false until
			// initFloatView runs again.
			contentView = null;
        }});
      imageView.startAnimation(shrinkAnimation);
      return true;
	}

	// Returns false before initFloatView or after a remove has finished; otherwise it reloads the
	// picture with the same suffix rule as initFloatView.
	public boolean updateFloatView(String btnPic) {
      if (contentView == null) {
        return false;
      }
      if (btnPic.endsWith(".gif")) {
        Glide.with(mContext).load(btnPic)
		   .error(R.drawable.float_btn_icon)
		   .placeholder(new ColorDrawable(UZCoreUtil.parseColor("#DDDDDD")))
		   .dontAnimate()
		   .into(imageView);
      } else {
		Glide.with(mContext).load(btnPic).asBitmap()
				.centerCrop()
				.error(R.drawable.float_btn_icon)
				.placeholder(new ColorDrawable(UZCoreUtil.parseColor("#DDDDDD")))
				.dontAnimate()
				.into(new BitmapImageViewTarget(imageView) {
					@Override
					protected void setResource(Bitmap resource) {
						imageView.setImageBitmap(resource);
					}
				});
      }
      return true;
	}
	
	public void setClickListenerContext(UZModuleContext context) {
		clickListenerContext = context;
	}

	public void setCoordinateListenerContext(UZModuleContext context) {
		coordinateListenerContext = context;
	}
		
	public int getLineColor() {
		return mLineColor;
	}
	
	// GONE hides the button and also frees its layout space; it stays attached, so onResume can
	// show it again.
	public boolean onPause() {
		if (mCaptureLl == null) {
			return false;
		}
		mCaptureLl.setVisibility(View.GONE);
		return true;
	}

	public boolean onResume() {
		if (mCaptureLl != null) {
			mCaptureLl.setVisibility(View.VISIBLE);
			return true;
		}
		return false;
	}

	// Reads the status_bar_height resource id by reflection and resolves it to pixels; any failure
	// along the way leaves the result at -1.
	public static int getStatusHeight(Context context) {

		int statusHeight = -1;
		try {
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
			statusHeight = context.getResources().getDimensionPixelSize(height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}
	
	public boolean startAnimation() {
		if (imageView == null) {
			return false;
		}
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.image_animation);
		// A linear interpolator keeps the looping animation at a constant speed; unlike the
		// enlarge and shrink animations, it does not keep its final frame.
		animation.setInterpolator(new LinearInterpolator());
		imageView.startAnimation(animation);
		return true;
	}

	public boolean stopAnimation() {
		if (imageView == null) {
			return false;
		}
		imageView.clearAnimation();
		return true;
	}

	public void setIsMove(boolean isMove) {
		this.isMove = isMove;
	}

	// A JSONException is printed and dropped, so the key is simply missing from the sent object.
	public void setJSONObject(JSONObject jsonObject, String key, Object value) {
		try {
			jsonObject.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
