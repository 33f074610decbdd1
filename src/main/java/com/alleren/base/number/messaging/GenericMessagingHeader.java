/*
 * Header bar for a chat screen that inflates its own layout and fills the avatar, title, subtitle
 * and call-button visibility from a contact, a conversation and the owning number. setUp stores a
 * LoadingView listener and then binds the data. bindConversation can be called again later to
 * refresh the header without changing the listener. Each of the four click handlers forwards to
 * one listener method, and does nothing before setUp or after clearListener.
 */
package com.alleren.base.number.messaging;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleren.base.R;
import com.alleren.base.repository.contacts.Contact;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.widgets.InitialAvatarView;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import app.messages.LoadingView;
import formatting.ContactTextBinder;
import com.alleren.base.core.util.PhoneNumberFormatter;

public class GenericMessagingHeader extends LinearLayout {

    @BindView(R.id.header_avatar)
    InitialAvatarView headerAvatarView;

    @BindView(R.id.tv_title)
    CustomFontTextView headerTitle;

    @BindView(R.id.tv_subtitle)
    CustomFontTextView headerSubtitle;

    @BindView(R.id.button_call)
    View btnCall;

    private LoadingView listener;

    private boolean editMode;

    public GenericMessagingHeader(Context context, AttributeSet attributes) {
        super(context, attributes);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.generic_chat_header, this);
        // Binding has to follow inflate, because the child views it looks up exist only once the
        // layout is attached to this view.
        ButterKnife.bind(this);
    }

    private void populateHeader(Contact contact, Conversation conversation, PhoneNumber owner) {
        setAvatarBackgroundColor(contact.getAvatarPhotoUrlString());
        headerAvatarView.setAvatar(contact.getInitials(), contact.getAvatarPhotoUrlString());
        // A non-empty contact id selects the named form: the title is the contact name and the
        // subtitle is the formatted contact number.
        if (!TextUtils.isEmpty(contact.getId())) {
            ContactTextBinder.bind(headerTitle, contact.getName());
            headerSubtitle.setVisibility(View.VISIBLE);
            headerSubtitle.setText(PhoneNumberFormatter.format(contact.getNumber()));
        } else {
            // Unknown contact: show only the formatted number of the other party
            ContactTextBinder.bind(headerTitle, PhoneNumberFormatter.format(conversation.getOtherNumber()));
            headerSubtitle.setVisibility(View.GONE);
        }
        // Hides the call button for an owner without voice and shows it for an owner with voice.
        if (!owner.hasVoice()) {
            btnCall.setVisibility(GONE);
        } else {
            btnCall.setVisibility(VISIBLE);
        }
    }

    /**
     * Acts only when a photo URL is present: the avatar background becomes transparent and a
     * fallback color is set. With a null or empty URL the view keeps its current background.
     */
    private void setAvatarBackgroundColor(String avatarPhotoUrl) {
        if (avatarPhotoUrl != null && !avatarPhotoUrl.isEmpty()) {
            headerAvatarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            headerAvatarView.setFallbackBackgroundColor(2131099695);
        }
    }

    public void clearListener() {
        listener = null;
    }

    public void setUp(Conversation conversation, PhoneNumber owner, Contact contact, LoadingView listener) {
        this.listener = listener;
        bindConversation(conversation, owner, contact);
    }

    public void bindConversation(Conversation conversation, PhoneNumber owner, Contact contact) {
        // Nothing is drawn when conversation or owner is null. contact is not checked here, so
        // populateHeader needs a non-null contact.
        if (conversation != null && owner != null) {
            populateHeader(contact, conversation, owner);
        }
    }

    @OnClick(R.id.header_back)
    public void handleBackPress() {
        if (listener != null) {
            listener.showContent();
        }
    }

    @OnClick(R.id.button_call)
    public void makeCall() {
        if (listener != null) {
            listener.showError();
        }
    }

    @OnClick(R.id.header_end)
    public void onEditModeClicked() {
        if (listener != null) {
            // Passes the negation of editMode: false while in edit mode, true otherwise. This
            // click does not flip editMode; it changes only through setEditMode.
            listener.setRefreshing(editMode ? false : true);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @OnClick(R.id.header_center)
    public void showConversationInfo() {
        if (listener != null) {
            listener.showEmptyState();
        }
    }
}
