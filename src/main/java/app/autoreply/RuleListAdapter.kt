/*
 * Feeds auto-reply rule rows into a swipe-enabled RecyclerView. setData diffs the new list against
 * the current one by id, swaps it in and dispatches the changes. Each item's section picks a view
 * type, which in turn picks a holder and layout. Holders report actions through innerListener,
 * which closes open swipe rows for most actions before forwarding to actionListener. The replace
 * and swap callbacks also copy the enabled flag onto the stored item with the same id. Only
 * specific-rule rows are registered with the swipe manager.
 */
package app.autoreply

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.alleren.base.R
import com.alleren.base.number.settings.AutoReplyInputBoxItemHolder
import com.alleren.base.number.settings.AutoReplyViewObject
import com.alleren.base.number.settings.BaseRuleItemHolder
import com.alleren.base.number.settings.DisclaimerItemHolder
import com.alleren.base.number.settings.GeneralRuleDefaultItemHolder
import com.alleren.base.number.settings.RuleHeaderItemHolder
import com.alleren.base.number.settings.SpecificRuleItemHolder
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter as SwipeRecyclerBaseAdapter
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl as SwipeItemManager

class RuleListAdapter(private val actionListener: MessageInputHandler) : SwipeRecyclerBaseAdapter<BaseRuleItemHolder>() {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct.
     */
    companion object {
        private const val ROW_TYPE_HEADER = 0
        private const val ROW_TYPE_GENERAL = 1
        private const val ROW_TYPE_ANSWER = 2
        private const val ROW_TYPE_DEFAULT_MODE = 3
        private const val ROW_TYPE_LEGAL_TEXT = 4
    }

    /**
     * Given to every holder except the disclaimer one, so holder actions pass through here before
     * reaching actionListener.
     */
    private val innerListener : MessageInputHandler = object : MessageInputHandler {
        override fun onPageChanged(page: Int)  {
            swipeItemManager.closeAllItems()
            actionListener.onPageChanged(page)
        }

        override fun onCancel()  {
            swipeItemManager.closeAllItems()
            actionListener.onCancel()
        }

        override fun onSave()  {
            swipeItemManager.closeAllItems()
            actionListener.onSave()
        }

        override fun onMessageInputRequest(vo: AutoReplyViewObject, inputBoxType: ReplyType)  {
            swipeItemManager.closeAllItems()
            actionListener.onMessageInputRequest(vo, inputBoxType)
        }

        // Delete and edit forward without closing swiped rows, unlike the other callbacks.
        override fun onRuleDeleted(vo: AutoReplyViewObject)  {
            actionListener.onRuleDeleted(vo)
        }
        override fun onRuleEdited(vo: AutoReplyViewObject)  {
            actionListener.onRuleEdited(vo)
        }

        override fun onRuleReplaced(currentVo: AutoReplyViewObject, oldVo: AutoReplyViewObject) {
            swipeItemManager.closeAllItems()
            // Matching is by id; when no stored item has that id, only the forward at the end
            // runs.
            val ruleVO = items.firstOrNull{ it.id == currentVo.id }
            ruleVO?.let {
                // This mutates the stored object in place, and setData copies only the list, so
                // this object is the one compared on the next diff. The "" payload reaches the
                // payload overload of onBindViewHolder.
                it.enabled = currentVo.enabled
                notifyItemChanged(items.indexOf(it), "")
             }
            actionListener.onRuleReplaced(currentVo, oldVo)
        }

        override fun onRulesSwapped(currentVo: AutoReplyViewObject, oldVo: AutoReplyViewObject) {
            swipeItemManager.closeAllItems()
            // If no stored item has currentVo's id, nothing is forwarded.
            items.firstOrNull{ it.id == currentVo.id }?.let {
                if (it.type != AutoReplySection.AUTO_REPLY_INPUT) {
                    it.enabled = currentVo.enabled
                    actionListener.onRulesSwapped(currentVo, oldVo)
                } else {
                    // for the input box, the expanded rule is forwarded instead
                    items.firstOrNull{ it.state == RuleDisplayMode.EXPANDED}?.let { inputBoxVo ->
                        actionListener.onRulesSwapped(inputBoxVo.copy(), inputBoxVo.copy())
                    }
                }
            }
         }

    }

    /**
     * Used by innerListener's callbacks, which only run after construction, so declaring it after
     * innerListener is harmless.
     */
    private val swipeItemManager = SwipeItemManager(this)
    /**
     * Replaced only by setData; starts empty, so the item count is 0 until the first call.
     */
    private var items : List<AutoReplyViewObject> = emptyList()

    override fun getItemCount() = items.size
    override fun getItemViewType(position: Int): Int {
        // A when expression with no else, so every AutoReplySection value needs a branch here.
        return when(items[position].type) {
            AutoReplySection.HEADER -> ROW_TYPE_HEADER
            AutoReplySection.AUTO_REPLY_INPUT -> ROW_TYPE_DEFAULT_MODE
            AutoReplySection.GENERAL_RULE_DEFAULT -> ROW_TYPE_GENERAL
            AutoReplySection.SPECIFIC_RULE_DEFAULT -> ROW_TYPE_ANSWER
            AutoReplySection.DISCLAIMER -> ROW_TYPE_LEGAL_TEXT
        }
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        // Every position reports the same swipe layout id, but only rows bound in bindSwipeItem
        // are tracked.
        return R.id.swipe_layout
    }

    /**
     * Closes rows through both the base adapter and this adapter's own manager instance, which
     * innerListener uses.
     */
    override fun closeAllItems() {
        super.closeAllItems()
        swipeItemManager.closeAllItems()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRuleItemHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type without a branch, including ROW_TYPE_GENERAL, falls to the general-rule
        // holder.
        return when(viewType) {
            ROW_TYPE_HEADER -> RuleHeaderItemHolder( layoutInflater.inflate(R.layout.item_rules_header, parent, false) , innerListener)
            ROW_TYPE_ANSWER -> SpecificRuleItemHolder( layoutInflater.inflate(R.layout.item_rules_specific_rule, parent, false), innerListener)
            ROW_TYPE_DEFAULT_MODE -> AutoReplyInputBoxItemHolder( layoutInflater.inflate(R.layout.item_rules_input_box, parent, false), innerListener)
            ROW_TYPE_LEGAL_TEXT -> DisclaimerItemHolder( layoutInflater.inflate(R.layout.item_rules_disclaimer, parent, false))
            else -> GeneralRuleDefaultItemHolder( layoutInflater.inflate(R.layout.item_rules_default_rule, parent, false), this.innerListener)
        }
    }

    /**
     * Only SpecificRuleItemHolder rows have their swipe state tracked by position.
     */
    private fun bindSwipeItem(holder: BaseRuleItemHolder, position: Int) {
        when (holder) {
            is SpecificRuleItemHolder -> swipeItemManager.bindView(holder.itemView, position)
            else -> {}
        }
    }

    override fun onBindViewHolder(holder: BaseRuleItemHolder, position: Int) {
        bindSwipeItem(holder, position)
        holder.bind(items[position])
    }

    override fun onBindViewHolder(
        holder: BaseRuleItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindSwipeItem(holder, position)
        // Only the first payload is used. An empty list becomes "", so a null diff payload and
        // notifyItemChanged(pos, "") both reach bind as "".
        val payload = if(payloads.isEmpty()) "" else payloads[0]
        holder.bind(items[position], payload)
    }

    override fun onViewAttachedToWindow(holder: BaseRuleItemHolder) {
        when (holder) {
            is AutoReplyInputBoxItemHolder -> holder.focusWhenLaidOut()
            else -> {}
        }
    }

    fun setData(vos: List<AutoReplyViewObject>) {
        // Copying both lists keeps the diff baseline fixed even if the caller later changes its
        // list.
        val oldList = items.toList()
        val newList = vos.toList()
        val diffUtilResult = DiffUtil.calculateDiff(RuleDiffCallback(oldList, newList))
        // Assigned before dispatch so that the binds triggered by dispatchUpdatesTo read the new
        // list.
        items = newList
        diffUtilResult.dispatchUpdatesTo(this)
    }

    private class RuleDiffCallback(
        private val oldList: List<AutoReplyViewObject>,
        private val newList: List<AutoReplyViewObject>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Identity is the id; contents are compared with equals, so any field change marks the
         * item changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].id == newList[newItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // A non-null payload is returned only when the state changed and neither side is
            // EDITING; for example, a change from EXPANDED to EDITING returns the default null
            // instead.
            return if (
                (oldItem.state != newItem.state) &&
                (newItem.state != RuleDisplayMode.EDITING &&
                        oldItem.state != RuleDisplayMode.EDITING)
            ) {
                Any()
            } else {
                super.getChangePayload(oldItemPosition, newItemPosition)
            }
        }
    }

}
