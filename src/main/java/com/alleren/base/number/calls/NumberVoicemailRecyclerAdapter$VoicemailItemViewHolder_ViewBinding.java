/*
 * Wires a voicemail row's view holder to its inflated layout. The constructor looks up each
 * required child view by id, stores it in the holder's fields, attaches click and long-click
 * handlers that call the holder's methods, and resolves two colors from the source view's context.
 * unbind reverses that work by clearing the holder fields and detaching every listener the
 * constructor set. The binding can be cleared only once; a second unbind throws.
 */
package com.alleren.base.number.calls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import com.alleren.base.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import space.siy.waveformview.FixedWaveFormView;

public class NumberVoicemailRecyclerAdapter$VoicemailItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private NumberVoicemailRecyclerAdapter.VoicemailItemViewHolder target;

    /**
     * The clickable views are kept in these fields only so that unbind can remove their listeners.
     */
    private View blockView;

    private View playView;

    private View deleteView;

    private View contactInfoView;

    private View cellContentView;

    public NumberVoicemailRecyclerAdapter$VoicemailItemViewHolder_ViewBinding(final NumberVoicemailRecyclerAdapter.VoicemailItemViewHolder target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field from its description string, when the id
        // is absent or the view has another type, so a layout that drops one of these ids fails
        // when the row is bound instead of leaving a null field.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.voicemail_cell_title, "field 'tvName'", CustomFontTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.voicemail_cell_details, "field 'tvDescription'", CustomFontTextView.class);
        target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.voicemail_cell_date, "field 'tvTimestamp'", CustomFontTextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.voicemail_cell_duration, "field 'tvDuration'", CustomFontTextView.class);
        // A view that is both a field and a click target is found once and then cast, so the same
        // View instance is both the field value and the listener owner.
        view = Utils.findRequiredView(source, R.id.contact_info_button, "field 'btnContactInfo' and method 'btnContactInfoClicked'");
        target.btnContactInfo = Utils.castView(view, R.id.contact_info_button, "field 'btnContactInfo'", RelativeLayout.class);
        contactInfoView = view;
        // The debouncing listener merges rapid repeat taps into one, so a double tap does not call
        // the holder twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnContactInfoClicked();
            }
        });
        target.ivVoicemail = Utils.findRequiredViewAsType(source, R.id.voicemail_cell_icon, "field 'ivVoicemail'", ImageView.class);
        target.waveFormContainer = Utils.findRequiredViewAsType(source, R.id.voicemail_cell_wave_container, "field 'waveFormContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.voicemail_cell_btnPlay, "field 'playBtn' and method 'onPlayButtonClicked'");
        target.playBtn = Utils.castView(view, R.id.voicemail_cell_btnPlay, "field 'playBtn'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayButtonClicked();
            }
        });
        target.waveFormView = Utils.findRequiredViewAsType(source, R.id.voicemail_cell_wave, "field 'waveFormView'", FixedWaveFormView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
        view = Utils.findRequiredView(source, R.id.cbMessage, "field 'btnBlock' and method 'onBlockClicked'");
        target.btnBlock = Utils.castView(view, R.id.cbMessage, "field 'btnBlock'", ImageView.class);
        blockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlockClicked();
            }
        });
        // The spinner is kept as a plain View because the holder only changes its visibility.
        target.progressbar = Utils.findRequiredView(source, R.id.voicemail_cell_spinner, "field 'progressbar'");
        // The content area has no field; it is looked up only to receive a tap and a long press.
        view = Utils.findRequiredView(source, R.id.voicemail_cell_content, "method 'cellContentClicked' and method 'cellContentLongClicked'");
        cellContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cellContentClicked();
            }
        });
        // Long presses are not debounced, and the holder's return value decides whether the long
        // press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.cellContentLongClicked();
            }
        });
        // The delete button gets only a listener; the holder keeps no field for it.
        deleteView = Utils.findRequiredView(source, R.id.cbDelete, "method 'onDeleteClicked'");
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClicked();
            }
        });

        // Colors are resolved once, at binding time, from the row's own context.
        Context context = source.getContext();
        target.darkTextColor = ContextCompat.getColor(context, R.color.color_black_87a);
        target.callOutColor = ContextCompat.getColor(context, R.color.default_color);
    }

    @Override
    public void unbind() {
        NumberVoicemailRecyclerAdapter.VoicemailItemViewHolder target = this.target;
        // The first unbind nulls target, so any later call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvDescription = null;
        target.tvTimestamp = null;
        target.tvDuration = null;
        target.btnContactInfo = null;
        target.ivVoicemail = null;
        target.waveFormContainer = null;
        target.playBtn = null;
        target.waveFormView = null;
        target.swipeLayout = null;
        target.btnBlock = null;
        target.progressbar = null;

        // Detaching the listeners drops the anonymous classes, and with them each view's reference
        // to the holder.
        contactInfoView.setOnClickListener(null);
        contactInfoView = null;
        playView.setOnClickListener(null);
        playView = null;
        blockView.setOnClickListener(null);
        blockView = null;
        // The content area received both a click and a long-click listener, so both are cleared.
        cellContentView.setOnClickListener(null);
        cellContentView.setOnLongClickListener(null);
        cellContentView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
