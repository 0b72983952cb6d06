// Stand-in for the unserved Banner 1.x library (com.youth.banner): a ViewPager of the given images,
// each loaded through the ImageLoader, played one after another every delay ms, with a dot
// (style 1) or "n/total" (other styles) indicator, reporting the clicked page to OnBannerListener.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final TextView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> images = new ArrayList<>();
    private List<Object> shown = new ArrayList<>();
    private ImageLoader loader;
    private OnBannerListener listener;
    private int style = 1;
    private int gravity = 6;
    private int delay = 2000;
    private boolean scroll = true;
    private boolean playing;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (playing && shown.size() > 1) {
                // The modulo sends play from the last page straight back to the first, scrolling
                // across every page between, whereas Banner 1.x pads its adapter with extra pages
                // at both ends so play keeps moving one way.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % shown.size(), true);
                handler.postDelayed(this, delay);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return scroll && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return scroll && super.onTouchEvent(ev);
            }
        };
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        loader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener bannerListener) {
        listener = bannerListener;
        return this;
    }

    /** 0: no indicator, 1: dots, any other: "n/total". */
    public Banner setBannerStyle(int bannerStyle) {
        style = bannerStyle;
        return this;
    }

    /** 5: left, 6: centre, 7: right. */
    public Banner setIndicatorGravity(int type) {
        gravity = type;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        delay = delayTime;
        return this;
    }

    public Banner setViewPagerIsScroll(boolean isScroll) {
        scroll = isScroll;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
        return this;
    }

    public Banner start() {
        shown = new ArrayList<Object>(images);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (loader != null) {
                    loader.displayImage(getContext(), shown.get(position), imageView);
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnBannerClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showIndicator(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        playing = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, delay);
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the play; lifting it starts a new full delay.
        int action = ev.getActionMasked();
        if (playing && action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(next);
        } else if (playing && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void showIndicator(int position) {
        int count = shown.size();
        indicator.setVisibility(style == 0 || count < 2 ? GONE : VISIBLE);
        // Dots are text characters here, where Banner 1.x draws indicator images; that library's
        // styles 3 to 5 also show titles, which this stub never shows, and styles 4 and 5 fall to
        // the "n/total" branch here.
        if (style == 1) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < count; i++) {
                dots.append(i == position ? '●' : '○');
            }
            indicator.setText(dots);
        } else {
            indicator.setText((position + 1) + "/" + count);
        }
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | (gravity == 5 ? Gravity.START : gravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        indicator.setLayoutParams(lp);
    }
}
