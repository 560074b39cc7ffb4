// Stand-in for the youth Banner library: a ViewPager of images that turns by itself, with a "page/total"
// indicator and a listener told which slide was tapped.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final TextView indicator;
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private boolean indicatorShown = true;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setBackgroundColor(0x80000000);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        lp.setMargins(pad, pad, pad, pad);
        addView(indicator, lp);
        indicator.setVisibility(GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** 0 hides the page indicator; any other style shows it. */
    public Banner setBannerStyle(int bannerStyle) {
        indicatorShown = bannerStyle != 0;
        return this;
    }

    /** 5 puts the indicator at the left, 6 in the middle, anything else at the right. */
    public Banner setIndicatorGravity(int type) {
        int horizontal = type == 5 ? Gravity.LEFT : type == 6 ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicator.requestLayout();
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the slides from the images given so far and starts turning them. */
    public Banner start() {
        viewPager.setAdapter(new SlideAdapter(new ArrayList<>(images)));
        showIndicator(0);
        removeCallbacks(turnPage);
        postDelayed(turnPage, delayTime);
        return this;
    }

    private void showIndicator(int position) {
        int count = viewPager.getAdapter().getCount();
        indicator.setVisibility(indicatorShown && count > 0 ? VISIBLE : GONE);
        indicator.setText((position + 1) + "/" + count);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turnPage);
        postDelayed(turnPage, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    /** Holds its own copy of the images, so a later setImages changes nothing until start(). */
    private class SlideAdapter extends PagerAdapter {
        private final List<Object> slides;

        SlideAdapter(List<Object> slides) {
            this.slides = slides;
        }

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), slides.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
