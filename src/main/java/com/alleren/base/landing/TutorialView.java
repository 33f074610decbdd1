/*
 * A sliding layout that shows a five-page onboarding pager with a dot indicator and reports screen
 * views to Analytics. init inflates the layout and binds fields with ButterKnife, then sets up the
 * indicator, adapter, fade transformer and page listener. Binding must happen before screenName,
 * viewPager or progressIndicator are used. Page n shows titleResources[n] with iconResources[n],
 * and tracking only happens when the view's context is an Activity.
 */
package com.alleren.base.landing;

import app.analytics.Analytics;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.alleren.base.R;
import com.alleren.base.widgets.DotIndicatorView;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.sliding.SlidingFrameLayout;

public class TutorialView extends SlidingFrameLayout {

    @BindString(R.string.screen_tutorial_sign_up)
    String screenName;

    @BindString(R.string.screen_view_tutorial_)
    String screenView;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.progress_indicator)
    DotIndicatorView progressIndicator;

    /**
     * Paired by index with titleResources; since the page count comes from titleResources, this
     * array needs at least as many entries in the same order.
     */
    private int[] iconResources = new int[]{
            R.drawable.ic_onborading_alleren2,
            R.drawable.ic_onborading_burnbook,
            R.drawable.ic_onborading_faxfromphone,
            R.drawable.ic_onborading_clips,
            R.drawable.ic_onborading_recordyourcall
    };

    private int[] titleResources = new int[]{
            R.string.tutorial,
            R.string.tutorial_2,
            R.string.tutorial_3,
            R.string.tutorial_4,
            R.string.tutorial_5
    };

    public TutorialView(Context context) {
        super(context);
        init();
    }

    public TutorialView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public TutorialView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init();
    }

    private void init() {

        inflate(getContext(), R.layout.tutorial_view,this);

        ButterKnife.bind(this);

        // Construction records two screen views: screenName once, then the first page as
        // screenView with "0" appended.
        trackScreen(screenName);

        CustomPagerAdapter pagerAdapter = new CustomPagerAdapter(getContext());

        // set the progressIndicator view to match the screen count
        progressIndicator.setIndicatorCount(titleResources.length);
        progressIndicator.setSelected(0);

        viewPager.setAdapter(pagerAdapter);

        trackScreen(screenView + 0);

        // fade in/out pages
        viewPager.setPageTransformer(true, (page, position) -> {
            if (position < -1 //[-Infinity,-1)
                    || position > 1 //(1,+Infinity]
                    ) {
                page.setAlpha(0f);
            } else if (position <= 0 || position <= 1) { //[-1,0]U(0,1]
                page.setAlpha(1 - Math.abs(position) * 2);
            } else if (position == 0) {  //[0]
                page.setAlpha(1);
            }
        });

        viewPager.setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        progressIndicator.setSelected(position);
                        trackScreen(screenView + position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // unused
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // unused
                    }
                }
        );
    }

    private void trackScreen(String viewName) {
        Context context = getContext();

        // Any other kind of context skips tracking without notice.
        if (context instanceof Activity) {
            Analytics.trackScreen( (Activity) context, viewName );
        }
    }

    /**
     * An inner (non-static) class, so it reads the outer view's resource arrays directly.
     */
    class CustomPagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater layoutInflater;

        public CustomPagerAdapter(Context context) {
            this.context = context;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return titleResources.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The inflated page view itself serves as the page key returned by instantiateItem.
            return view == ( object );
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching so it can be filled first and then added to the container
            // explicitly.
            View itemView = layoutInflater.inflate(R.layout.tutorial_item, container, false);

            CustomFontTextView titleView = itemView.findViewById(R.id.tutorial_text);
            titleView.setText(titleResources[position]);
            ImageView iconView = itemView.findViewById(R.id.tutorial_image);
            iconView.setImageDrawable(context.getDrawable(iconResources[position]));
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast means the root of tutorial_item must be a ConstraintLayout, or removal
            // throws ClassCastException.
            container.removeView((ConstraintLayout) object);
        }
    }
}
