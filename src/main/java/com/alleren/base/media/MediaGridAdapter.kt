/*
 * Shows EventViewObject items in a grid RecyclerView and gives each MediaGridViewHolder the shared
 * AttachmentActions. setData compares the current list with the new one through DiffUtil, swaps
 * the list in, and then sends only the resulting change notifications. When a holder is recycled,
 * its Glide image request is cleared.
 */
package com.alleren.base.media

import com.alleren.base.R
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.util.AppUtils
import app.messages.EventViewObject

class MediaGridAdapter(
  private val sharedMediaHelper: MediaGridViewHolder.AttachmentActions
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var items: List<EventViewObject> = emptyList()

  private fun updateItems(
    oldItems: List<EventViewObject>,
    newItems: List<EventViewObject>
  ) {
    // The diff is computed before items is replaced, with move detection on. The updates are
    // dispatched after the swap, so getItemCount already returns the new size when RecyclerView
    // applies the changes.
    val result = DiffUtil.calculateDiff(
      MediaDiffCallback(oldItems, newItems), true
    )
    items = newItems
    result.dispatchUpdatesTo(this)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  fun bindItem(holder: MediaGridViewHolder, position: Int) {
    holder.bind(items[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, i: Int): MediaGridViewHolder {
    // The view is inflated with no parent, so the layout params on the layout's root are not
    // applied.
    val itemView = AppUtils.getLayoutInflater(parent).inflate(R.layout.list_item_media_grid, null)
    return MediaGridViewHolder(itemView, sharedMediaHelper)
  }

  fun recycleViewHolder(holder: MediaGridViewHolder) {
    super.onViewRecycled(holder)
    // Clearing the Glide request stops an image load still in progress from landing in a holder
    // that will next show a different item.
    Glide.with(AllerenApp.getAppContext()).clear(holder.mediaImageView)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    bindItem(holder as MediaGridViewHolder, position)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    recycleViewHolder(holder as MediaGridViewHolder)
  }

  fun setData(sharedMediaEventViewObjects: List<EventViewObject>) {
    updateItems(items, sharedMediaEventViewObjects)
  }

  private class MediaDiffCallback(
    private val oldList: List<EventViewObject>,
    private val newList: List<EventViewObject>
  ) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
      return oldList.size
    }

    override fun getNewListSize(): Int {
      return newList.size
    }

    /**
     * Two entries are the same item when their messageId matches. Their contents count as
     * unchanged when isSameLocalFile returns true, so a matched item is rebound only when that
     * check fails.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldList[oldItemPosition].messageId == newList[newItemPosition].messageId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      return oldList[oldItemPosition].isSameLocalFile(newList[newItemPosition])
    }
  }
}
