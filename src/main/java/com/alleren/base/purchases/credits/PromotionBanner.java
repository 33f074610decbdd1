/*
 * Shows a credits promotion: updateBannerInfo fills the discount description from the promotion's
 * percentage and then uses its validTo time to choose a display. With more than 24 hours left it
 * shows a formatted end date; otherwise it shows an hours, minutes and seconds countdown. The
 * countdown runs on a java.util.Timer that calls updateCountdown every second on a background
 * thread, and that method posts text updates or the expiry callback back to the UI thread through
 * the hosting Activity. countdownTimer and endDate are shared between the timer thread and UI
 * calls, and the timer keeps running until clearCountdownTimer is called or the end date passes.
 */
package com.alleren.base.purchases.credits;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alleren.base.R;
import com.alleren.base.repository.http.entities.BannerPromotion;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class PromotionBanner extends LinearLayout {


    /**
     * Called on the UI thread once the countdown finds the end date has passed.
     */
    public interface PromoBannerInterface {
        void onCreditPromoExpired();
    }

    @BindView(R.id.tvDescription)
    protected CustomFontTextView tvDescription;
    @BindView(R.id.tvFullDate)
    protected CustomFontTextView tvFullDate;
    @BindView(R.id.tvHour)
    protected CustomFontTextView tvHour;
    @BindView(R.id.tvMinute)
    protected CustomFontTextView tvMinute;
    @BindView(R.id.tvSecond)
    protected CustomFontTextView tvSecond;
    @BindView(R.id.endsIn)
    protected CustomFontTextView endsIn;
    @BindView(R.id.tvHourPrefix)
    protected CustomFontTextView tvHourPrefix;
    @BindView(R.id.tvMinutePrefix)
    protected CustomFontTextView tvMinutePrefix;
    @BindView(R.id.tvSecondPrefix)
    protected CustomFontTextView tvSecondPrefix;

    /**
     * Non-null only while a countdown is scheduled, so repeated updateBannerInfo calls reuse it
     * instead of starting a second timer.
     */
    private Timer countdownTimer;
    /**
     * Written by updateBannerInfo and read by every timer tick, so it has to be set before the
     * timer is started.
     */
    private Date endDate;
    private PromoBannerInterface bannerInterface;

    public PromotionBanner(Context context) {
        super(context);
        init(context);
    }

    public PromotionBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Toggles every countdown view together; the caller toggles the full-date view separately, to
     * the opposite state.
     */
    private void endsInVisibility(int visibility) {
        tvHour.setVisibility(visibility);
        tvMinute.setVisibility(visibility);
        tvSecond.setVisibility(visibility);
        endsIn.setVisibility(visibility);
        tvHourPrefix.setVisibility(visibility);
        tvMinutePrefix.setVisibility(visibility);
        tvSecondPrefix.setVisibility(visibility);
    }

    private void init(Context context) {
        // Inflates the layout resource with this id into the banner itself, then binds the
        // annotated fields to the views in it.
        View view = inflate(context, 2131558797, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Runs on the timer thread and once directly from updateBannerInfo; all view changes are
     * posted to the UI thread, and getContext() must be an Activity or the cast throws.
     */
    private void updateCountdown() {
        Date now = new Date();
        long diffMillis = (endDate.getTime() - now.getTime());

        // Past the end date, the timer is cancelled and cleared first so no further ticks run,
        // then the listener is told on the UI thread.
        if (diffMillis < 0) {
            //Promo is over
            Timer timer = countdownTimer;
            if (timer != null) {
                timer.cancel();
            }
            countdownTimer = null;
            ((Activity) getContext()).runOnUiThread(() -> {
                if (bannerInterface != null) {
                    bannerInterface.onCreditPromoExpired();
                }
            });
        } else {
            //Promo is still going on

            //Get hours remaining
            int hours = (int) Math.floor(diffMillis / (3600 * 1000));

            //Get remaining milliseconds, now only left with minutes and seconds
            diffMillis = diffMillis - (hours * 3600L * 1000);

            //Get minutes remaining
            int minutes = (int) Math.floor(diffMillis / (60 * 1000));

            //Get remaining milliseconds, now only left with seconds
            diffMillis = diffMillis - (minutes * 1000 * 60);

            // Example: 3,725,400 ms left gives hours 1 with 125,400 ms remaining, then minutes 2
            // with 5,400 ms remaining, then seconds 5, because integer division drops the last 400
            // ms.
            int seconds = (int) (diffMillis / 1000);


            ((Activity) getContext()).runOnUiThread(() -> {
                // Values are shown without zero padding, so 5 seconds reads 5 rather than 05;
                // hours can reach 24 because the countdown starts at 24 hours or less.
                tvHour.setText(String.valueOf(hours));
                tvMinute.setText(String.valueOf(minutes));
                tvSecond.setText(String.valueOf(seconds));
            });
        }

    }

    /**
     * Repeat calls do nothing, because the field is already null after the first one.
     */
    public void clearCountdownTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public void setBannerInterface(PromoBannerInterface bannerInterface) {
        this.bannerInterface = bannerInterface;
    }

    /**
     * Touches views directly, so it must run on the UI thread. A null percentage leaves whatever
     * description was shown before.
     */
    public void updateBannerInfo(BannerPromotion bannerPromotionResult) {

        if (bannerPromotionResult.getPercentage() != null) {
            // The "00" pattern pads to at least two digits, so 5 becomes "05"; the string resource
            // is then parsed as HTML.
            String descriptionTxt = getResources().getString(2132017620, new DecimalFormat("00").format(bannerPromotionResult.getPercentage()));

            tvDescription.setHtmlText(Html.fromHtml(descriptionTxt));
        }

        endDate = new Date(bannerPromotionResult.getValidTo());
        long difference = endDate.getTime() - new Date().getTime();

        // 24 * 3600 * 1000 is 86,400,000, which fits in an int. More than that switches to the
        // absolute date; exactly 24 hours or less switches to the live countdown.
        if (difference > 24 * 3600 * 1000) {
            //Promo has more than a day left
            tvFullDate.setVisibility(View.VISIBLE);
            endsInVisibility(View.GONE);

            Calendar cal = Calendar.getInstance();
            cal.setTime(endDate);

            // Calendar.getInstance uses the device's default time zone, so the date and zone shown
            // follow the device, and the result is upper-cased before going into the string
            // resource.
            String endDateTxt = getResources().getString(2132017621, DateFormat.format("MMMM d, yyyy h:mma zz", cal).toString().toUpperCase());
            tvFullDate.setText(endDateTxt);

        } else {
            //Promo may last less or equal to 24 hours
            tvFullDate.setVisibility(View.GONE);
            endsInVisibility(View.VISIBLE);

            // Only the first call starts a timer; later calls just refresh the text. The first
            // tick comes one second after scheduling, and each later tick follows one second after
            // that.
            if (countdownTimer == null) {
                countdownTimer = new Timer();
                countdownTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        updateCountdown();
                    }
                }, 1000, 1000);
            }

            // Fills the countdown immediately instead of waiting a second for the first tick; if
            // the end date has already passed, this call fires onCreditPromoExpired.
            updateCountdown();
        }


    }
}
