/*
 * Displays a full-overlay progress panel with an optional title and subtitle, inflating its layout
 * and binding both text views through ButterKnife at construction. show and showWithoutText raise
 * the panel above its siblings and make it visible. hide only sets it GONE and leaves the text as
 * it was.
 */
package com.alleren.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alleren.base.R;
import com.alleren.base.widgets.customFont.CustomFontTextView;

public class ProgressView extends FrameLayout {

    @BindView(R.id.progressDialogSubtitleView)
    CustomFontTextView progressDialogSubtitleView;

    @BindView(R.id.progressDialogTitleView)
    CustomFontTextView progressDialogTitleView;

    public ProgressView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_progress_dialog, this);
        // Must follow inflate, since binding looks up the two text views among the inflated
        // children.
        ButterKnife.bind(this);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void show(String title, String subTitle) {
        bringToFront();
        setVisibility(View.VISIBLE);

        progressDialogTitleView.setText(title);
        // Only null hides the line; an empty string keeps it visible but blank.
        progressDialogTitleView.setVisibility(title == null ? View.GONE : View.VISIBLE);

        progressDialogSubtitleView.setText(subTitle);
        progressDialogSubtitleView.setVisibility(subTitle == null ? View.GONE : View.VISIBLE);
    }

    public void showWithoutText() {
        bringToFront();
        setVisibility(View.VISIBLE);

        progressDialogTitleView.setVisibility(View.GONE);
        progressDialogSubtitleView.setVisibility(View.GONE);
    }
}
