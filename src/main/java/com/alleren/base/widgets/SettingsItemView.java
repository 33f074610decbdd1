/*
 * Builds one row of a settings list from a layout with a title, subtitle, right-hand title, icon,
 * chevron and switch, configured from XML attributes. The constructor inflates the layout, binds
 * views and resources, and prepares a paint for a bottom border. It then reads the attributes and
 * pushes them to the child views. Each title setter stores the new text and reruns updateViews
 * with every stored value, so any change refreshes the whole row. onDraw paints a thin line along
 * the bottom when the border attribute is on and setHackyDisableBottomBorder has not hidden it.
 */
package com.alleren.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.alleren.base.R;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.widgets.customFont.CustomFontTextView;

/**
 * Represents a settings item that can be turned on/off or selected to drill into
 */

public class SettingsItemView extends RelativeLayout {

    @BindColor(R.color.settingsGridHorizontalLine)
    protected int borderColor;

    @BindColor(R.color.grayText)
    protected int disableColor;

    @BindDimen(R.dimen.settingSideSpacing)
    protected int settingSideSpacing;

    @BindDimen(R.dimen.spacing_small)
    protected int spacingSmall;

    @BindView(R.id.tvTitle)
    protected CustomFontTextView tvTitle;

    @BindView(R.id.tvSubtitle)
    protected CustomFontTextView tvSubtitle;

    @BindView(R.id.tvRightTitle)
    protected CustomFontTextView tvRightTitle;

    @BindView(R.id.settingsText)
    protected LinearLayout settingsText;

    @BindView(R.id.settingsSwitch)
    public SwitchCompat settingsSwitch;

    @BindView(R.id.icon)
    protected ImageView icon;

    @BindView(R.id.ivChevron)
    protected ImageView ivChevron;


    /**
     * Stored copies of the texts and flags, so a single setter can redraw the full row through
     * updateViews.
     */
    private String title;
    private String subTitle;
    private String rightTitle;
    private boolean showChevron;
    private boolean showBottomBorder;
    private boolean showSwitch;
    private int borderWidth;
    private int borderLeft;
    /**
     * Runtime override that suppresses the border even when showBottomBorder is true.
     */
    private boolean hideBottomBorder = false;

    private Paint borderPaint;

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        inflate(getContext(), R.layout.view_settings_item, this);
        // Binding must come before the paint setup, because borderColor is filled in here.
        ButterKnife.bind(this);

        // The bottom border
        borderWidth = AppUtils.dpToPx(1, context);
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(borderColor);
        // A layout skips its own onDraw by default; the border is painted there.
        setWillNotDraw(false);

        // Default style attribute and default style resource are 0, so only the XML attributes and
        // the theme supply values.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingsItemView, 0, 0);
        try {
            title = typedArray.getString(R.styleable.SettingsItemView_svTitle);
            subTitle = typedArray.getString(R.styleable.SettingsItemView_svSubTitle);
            rightTitle = typedArray.getString(R.styleable.SettingsItemView_svRightTitle);
            String rightTitleFontStyle = typedArray.getString(R.styleable.SettingsItemView_svRightTitleFontStyle);
            // A missing padding defaults to 0, and the dimension is truncated to whole pixels.
            int rightTitlePadding = (int) typedArray.getDimension(R.styleable.SettingsItemView_svRightTitlePadding, 0);
            boolean allCaps = typedArray.getBoolean(R.styleable.SettingsItemView_svRightTitleAllCaps, false);
            showChevron = typedArray.getBoolean(R.styleable.SettingsItemView_svShowChevron, false);
            showSwitch = typedArray.getBoolean(R.styleable.SettingsItemView_svShowSwitch, false);
            showBottomBorder = typedArray.getBoolean(R.styleable.SettingsItemView_svShowBottomBorder, false);
            Drawable iconDrawable = typedArray.getDrawable(R.styleable.SettingsItemView_svIcon);
            if (iconDrawable != null) {
                icon.setImageDrawable(iconDrawable);
                icon.setVisibility(View.VISIBLE);

                // With an icon present, the text block is shifted left by spacingSmall and gets
                // the same spacing above and below.
                settingsText.setPadding(-spacingSmall, spacingSmall, 0, spacingSmall);
            }

            // The right-title helpers run after updateViews; a missing font style attribute passes
            // null to setFontName.
            updateViews(title, subTitle, rightTitle, showChevron, showSwitch);
            setRightTitlePaddingInfo(rightTitlePadding);
            setRightTileFontStyleInfo(rightTitleFontStyle);
            setRightTitleAllCaps(allCaps);
        } finally {
            typedArray.recycle();
        }

        // Left inset of the border, so the line starts at the side spacing rather than at the
        // edge.
        borderLeft = settingSideSpacing;
    }

    private void updateViews(final String title, final String subTitle, final String rightTitle, final boolean showChevron, final boolean showSwitch) {
        tvTitle.setText(title);
        tvSubtitle.setText(subTitle);
        tvRightTitle.setText(rightTitle);

        // Only the subtitle collapses when empty; the title and right title keep their place even
        // with no text.
        tvSubtitle.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        ivChevron.setVisibility(showChevron ? VISIBLE : GONE);
        settingsSwitch.setVisibility(showSwitch ? VISIBLE : GONE);
    }

    private void setRightTileFontStyleInfo(final String rightTitleFontStyle) {
        tvRightTitle.setFontName(rightTitleFontStyle);
    }

    private void setRightTitleAllCaps(final Boolean allCaps) {
        tvRightTitle.setAllCaps(allCaps);
    }

    private void setRightTitlePaddingInfo(final int rightTitlePadding) {
        tvRightTitle.setPadding(0,0, rightTitlePadding, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(showBottomBorder && !hideBottomBorder) {
            // Example: with borderWidth 3 and height 150, the rectangle covers y from 147 to 150,
            // and x from borderLeft to the full width.
            canvas.drawRect(borderLeft, getHeight() - borderWidth, getWidth(), getHeight(), borderPaint);
        }
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // Rows without a switch leave the hidden switch's enabled state untouched.
        if (showSwitch) {
            settingsSwitch.setEnabled(enabled);
        }
    }


    public void setHackyDisableBottomBorder(final boolean hideBottomBorder) {
        this.hideBottomBorder = hideBottomBorder;
        // invalidate makes onDraw run again, so the border change becomes visible.
        invalidate();
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
        updateViews(this.title, this.subTitle, this.rightTitle, this.showChevron, this.showSwitch);
        invalidate();
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        updateViews(this.title, this.subTitle, this.rightTitle, this.showChevron, this.showSwitch);
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        updateViews(this.title, this.subTitle, this.rightTitle, this.showChevron, this.showSwitch);
        invalidate();
    }

}
