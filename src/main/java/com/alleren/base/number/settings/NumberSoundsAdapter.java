/*
 * RecyclerView adapter that lists ringtone or text-tone choices for one phone number. setData
 * replaces the list and refreshes it. Each row shows a display name from resolveToneName and a
 * selected mark when the tone's URI string equals the number's stored ring tone or text tone,
 * chosen by toneType. Row clicks go to an OnToneSelectedListener with the row position and the
 * tone URI.
 */
package com.alleren.base.number.settings;

import com.alleren.base.R;
import app.autoreply.RingToneData;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.widgets.SettingsItemView;

import java.util.ArrayList;
import java.util.List;

public class NumberSoundsAdapter extends RecyclerView.Adapter{
	interface OnToneSelectedListener {
		void onToneSelected(int position, Uri toneUri);
	}


	static class ToneViewHolder extends RecyclerView.ViewHolder {
		private SettingsItemView settingsItem;
		private View selectedIndicator;

		ToneViewHolder(View itemView) {
			super(itemView);
			this.settingsItem = (SettingsItemView) itemView;
			this.selectedIndicator = this.itemView.findViewById(R.id.selected_image);
		}

		void bind(String toneTitle, boolean isSelected) {
			this.settingsItem.setTitle(toneTitle);
			this.selectedIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);
		}
	}
	/**
	 * A raw list of RingToneData items. bindTone casts each element, so setData must receive only
	 * RingToneData.
	 */
	private final List tones = new ArrayList();
	private final PhoneNumber phoneNumber;
	private OnToneSelectedListener toneSelectedListener;
	/**
	 * A value of 0 compares rows against the ring tone and 1 against the text tone. Any other
	 * value marks no row as selected.
	 */
	private int toneType;

	NumberSoundsAdapter(int toneType, PhoneNumber phoneNumber) {
		this.phoneNumber = phoneNumber;
		this.toneType = toneType;
	}

	/**
	 * Compares the URI string with android.resource URIs built from the app package and raw
	 * resource ids. For example, a URI equal to the prefix plus R.raw.new_message_alert gets the
	 * default text tone title. Any other URI keeps originalName.
	 */
	public static String resolveToneName(Context context, String originalName, Uri uri) {
		String uriPrefix = "android.resource://" + AllerenApp.getInstance().getPackageName() + "/";
		String uriStr = uri.toString();
		//Bundled default tones are shown under a generic default title
		if(uriStr.equals(uriPrefix + R.raw.old_phone) ||
				uriStr.equals(uriPrefix + R.raw.default_ring_tone)){
			return context.getString(R.string.default_ringtone);
		}else if(uriStr.equals(uriPrefix+ R.raw.new_message_alert)){
			return context.getString(R.string.default_texttone);
		}
		return originalName;
	}

	private boolean isToneSelected(Uri uri) {
		int i = this.toneType;
		if (i == 0) {
			// The comparison uses the full URI string, so the same sound stored under a
			// differently written URI is not marked.
			return this.phoneNumber.getRingTone().equals(uri.toString());
		}
		if (i != 1) {
			return false;
		}
		return this.phoneNumber.getTextTone().equals(uri.toString());
	}

	@Override
	public int getItemCount() {
		return this.tones.size();
	}

	private void onToneClicked(int position, RingToneData toneData, View view) {
		this.toneSelectedListener.onToneSelected(position, toneData.getUri());
	}

	public void bindTone(ToneViewHolder holder, final int position) {
		RingToneData ringToneData = (RingToneData) this.tones.get(position);
		holder.bind(resolveToneName(holder.itemView.getContext(), ringToneData.getTitle(), ringToneData.getUri()), isToneSelected(ringToneData.getUri()));
		// The listener is checked at bind time, so rows bound before setToneSelectedListener get
		// no click handler until they are bound again.
		if (this.toneSelectedListener != null) {
			// The lambda captures the position at bind time. That position stays valid because
			// setData refreshes the whole list.
			holder.itemView.setOnClickListener(view -> onToneClicked(position, ringToneData, view));
		}
	}

	@Override
	public ToneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ToneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tone, parent, false));
	}

	public void setToneSelectedListener(OnToneSelectedListener toneSelectedListener) {
		this.toneSelectedListener = toneSelectedListener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindTone((ToneViewHolder) holder, position);
	}

	public void setData(List ringtones) {
		this.tones.clear();
		this.tones.addAll(ringtones);
		// A full refresh is used because the whole list is replaced, not edited item by item.
		notifyDataSetChanged();
	}
}
