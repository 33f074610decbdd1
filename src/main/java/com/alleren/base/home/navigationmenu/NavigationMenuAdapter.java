/*
 * Backs the navigation menu list with a swipe-capable RecyclerView adapter that mixes banner
 * header rows and phone number rows. Each number row swipes to reveal settings on the left and
 * either delete or a subscription manage button on the right. updateData replaces the rows and the
 * unread counts, which are keyed by number string, then redraws everything. Row taps reach the
 * NumberItemViewHolder, which marks the selection in the adapter and calls back into the adapter
 * as its NavigationListener. The adapter saves the chosen number to SharedData and preferences and
 * forwards the event to the NavigationHandler when one is set.
 */
package com.alleren.base.home.navigationmenu;

import app.navigation.NavigationItem;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.ExpiryFormatter;
import com.alleren.base.core.util.IconResolver;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.sharedData.SharedData;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.alleren.base.core.util.PhoneNumberFormatter;
import navigation.NavigationHandler;

public class NavigationMenuAdapter extends RecyclerSwipeAdapter implements NavigationListener {
    /**
     * selectedItem and selectedView track the highlighted row; selectedView is a row's background
     * view and is written both by bindNumberItem and by the view holder.
     */
    private NavigationItem.NumberItem selectedItem;
    private View selectedView;
    private NavigationHandler navigationHandler;

    /**
     * unreadCounts is read with number strings as keys and Long values, and items holds header or
     * number NavigationItem objects; updateData swaps both as whole references.
     */
    private Map unreadCounts = new HashMap<>();
    private List items = new ArrayList<>();
    /**
     * Tracks which swipe layouts are open so closeAllItems can close them; bindView is called for
     * each number row as it is bound.
     */
    private SwipeItemRecyclerMangerImpl swipeHelper = new SwipeItemRecyclerMangerImpl(this);

    NavigationMenuAdapter() {
    }

    /**
     * Fills one number row from the item's PhoneNumber. Visibility, alpha, selection and texts are
     * set again on every call, because a recycled holder keeps whatever the previous row set.
     */
    private void bindNumberItem(NavigationItem.NumberItem item,NumberItemViewHolder holder) {
        PhoneNumber number = item.getPhoneNumber();
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.btnNumberSettings);
        // An active subscription number hides delete and shows the manage button, with its icon
        // chosen from the account subscription; any other number puts delete on the right edge
        // instead.
        if(number.isSubscription() && number.isActive()){
            holder.btnDelete.setVisibility(View.GONE);
            int icon = IconResolver.getSubscriptionIcon(number.getAccountSubscription());
            ((ImageView) holder.btnManage).setImageResource(icon);
            holder.btnManage.setVisibility(View.VISIBLE);
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.btnManage);
        }else {
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnManage.setVisibility(View.GONE);
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.btnDelete);
        }

        holder.item = item;
        holder.tvSupertitle.setText(number.getNumberPackageName());
        String groupIconType = number.getNumberTypeIcon();

        holder.numberImage.setImageResource(IconResolver.getNumberGroupIcon(groupIconType, true));

        holder.tvTitle.setText(number.getName());
        holder.tvSubtitle.setText(PhoneNumberFormatter.format(number.getNumber()));

        // Resets the row to fully opaque before the expiry check, which may fade it to 0.3 for an
        // expired number that cannot be restored.
        holder.background.setAlpha(1);

        String expiryText = ExpiryFormatter.getExpiryText(number);

        holder.tvExpiry.setText(expiryText);
        holder.tvTimeLeft.setText(expiryText);

        // Action label: an expired, restorable number shows restore; any other expired number
        // shows inactive and fades the row; a number that has not expired shows extend.
        if (number.isExpired()) { // Number has expired
            if (number.isRestorable()) {
                holder.tvExtendAction.setText(R.string.restore);
            } else {
                holder.tvExtendAction.setText(R.string.inactive);
                holder.background.setAlpha(.3f);
            }
        } else {
            holder.tvExtendAction.setText(R.string.extend);
        }

        // The extend box replaces the time box when the number expires soon or can be restored;
        // its click goes to onExtendClicked, which picks extend or restore from the same two
        // flags.
        if (number.isSoonExpired() || number.isRestorable()) {
            holder.extendContainer.setVisibility(View.VISIBLE);
            holder.timeContainer.setVisibility(View.GONE);
            holder.extendContainer.setOnClickListener((view) -> onExtendClicked(number, view));
        } else {
            holder.extendContainer.setVisibility(View.GONE);
            holder.timeContainer.setVisibility(View.VISIBLE);
        }
        // A row is highlighted only when the selected number has a non-null id equal to this row's
        // id, ignoring case; the matching background becomes selectedView so a later tap can clear
        // its highlight.
        if ( selectedItem != null) {
            PhoneNumber selectedNumber = selectedItem.getPhoneNumber();
            PhoneNumber itemNumber = item.getPhoneNumber();

            boolean selected = selectedNumber != null && selectedNumber.getId() != null && selectedNumber.getId().equalsIgnoreCase(itemNumber.getId());
            holder.background.setSelected(selected);
            if (selected) {
                selectedView = holder.background;
            }
        } else {
            holder.background.setSelected(false);
        }
        // 4102444800000L is 2100-01-01, used as the "never expires" date
        if ((number.getExpiresAt() ==  4102444800000L || number.isSubscription()) && !number.isExpired() && !number.isSoonExpired()) {
            // This applies only to numbers that are neither expired nor expiring soon, and it
            // overrides the expiry texts set above.
            holder.tvExpiry.setText("");    // There is no expiry date. Leave it blank
            holder.tvTimeLeft.setText(R.string.duration_forever);
        }
        // The badge shows only for a count above zero, and a missing entry counts as 0. A count
        // above 999 shows the holder's unread string resource instead of the number: 1500 shows
        // that string, while 42 shows 42.
        Long unreadCount = (Long) unreadCounts.get(number.getNumber());
        holder.unreadBadge.setVisibility(unreadCount != null && unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.tvUnread.setText(String.valueOf( unreadCount == null ? 0 : unreadCount));
        holder.tvUnread.setText(unreadCount != null && unreadCount > 999 ? holder.unreadNotificationsNumber : String.valueOf(unreadCount == null ? 0 : unreadCount));

        holder.idRequiredCell.setVisibility(number.isIdVerificationRequired() ? View.VISIBLE : View.GONE);
    }

    /**
     * Saves the item's number as selected, then reports the switch to the handler. With no
     * previous item, the new number is passed as both the current and the previous number. The
     * method always returns true.
     */
    private boolean notifyNumberSwitched(NavigationItem.NumberItem item, NavigationItem.NumberItem previousItem) {
        PhoneNumber number = saveSelectedNumber(item);
        PhoneNumber previousNumber;
        if (previousItem != null) {
            previousNumber = previousItem.getPhoneNumber();
        } else {
            previousNumber = number;
        }
        if(navigationHandler != null) {
            navigationHandler.onNumberSwitched(number, previousNumber);
        }
        return true;
    }
    /**
     * The soon-expired check wins, so a number that is both soon expired and restorable is
     * extended, not restored. Nothing happens when no handler is set.
     */
    private void onExtendClicked(PhoneNumber number, View view) {
        if (navigationHandler != null) {
            if (number.isSoonExpired()) {
                navigationHandler.onExtendNumber(number);
            } else if (number.isRestorable()) {
                navigationHandler.onRestoreNumber(number);
            }
        }
    }
    /**
     * Stores the number in the SharedData singleton and its id in shared preferences under
     * screen_last_number_id; apply writes the preference asynchronously.
     */
    private PhoneNumber saveSelectedNumber(NavigationItem.NumberItem item) {
        PhoneNumber number = item.getPhoneNumber();
        SharedData.getInstance().setNumber(number);
        SharedPreferences preferences = AllerenApp.instance.getSharedPreferences();
        preferences.edit().putString("screen_last_number_id",number.getId()).apply();
        return number;
    }


    @Override
    public void onItemClick2(NavigationItem.NumberItem item, View view, NavigationItem.NumberItem previousItem) {
        if(notifyNumberSwitched(item, previousItem)){
            setSelectedItem(item);
        }

    }

    @Override
    public void closeAllItems() {
        // Closes each open swipe layout without animation.
        for (SwipeLayout v : (List<SwipeLayout>) swipeHelper.getOpenLayouts())
            v.close(false);
    }

    @Override
    public void onDeleteClick(NavigationItem.NumberItem item) {
        navigationHandler.onDeleteNumber(item.getPhoneNumber());
    }

    @Override
    public void onSettingsClick(NavigationItem.NumberItem item) {
        saveSelectedNumber(item);
        if(navigationHandler != null) {
            navigationHandler.onNumberSettings(item.getPhoneNumber());
        }
    }

    @Override
    public void onManageClick(NumberItemViewHolder holder) {
        // Opens the subscription screen for the holder's number, using the context unwrapped from
        // the row view; no handler is involved.
        NavigationItem.NumberItem item = holder.item;
        PhoneNumber number = item.getPhoneNumber();
        AppUtils.openSubscriptionForNumber(AppUtils.unwrapContext(holder.itemView),number);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows are type 0 and every other row is type 1; onCreateViewHolder relies on these
        // two values to pick the layout.
        return items.get(position) instanceof NavigationItem.HeaderItem ? 0 : 1;
    }

    /**
     * Returns the first number row whose id equals currentNumberId exactly. Unlike the selection
     * check in bindNumberItem, this comparison is case sensitive. The result is null when nothing
     * matches or when currentNumberId is null.
     */
    NavigationItem.NumberItem findNumberById(String  currentNumberId) {
        for(Object j : items){
            if(j instanceof NavigationItem.NumberItem) {
                NavigationItem.NumberItem numberItem = (NavigationItem.NumberItem) j;
                PhoneNumber number = numberItem.getPhoneNumber();
                if(number.getId() != null && number.getId().equals(currentNumberId)) {
                    return numberItem;
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NavigationItem item = (NavigationItem) items.get(position);
        if(item instanceof NavigationItem.NumberItem) {
            // Registers the row with the swipe manager for this position; header rows are not
            // registered.
            swipeHelper.bindView(holder.itemView, position);
            bindNumberItem(( NavigationItem.NumberItem) item,( NumberItemViewHolder) holder);
        } else if (item instanceof NavigationItem.HeaderItem) {
            BannerHolder bannerHolder =(BannerHolder)holder;
            bannerHolder.bind(( NavigationItem.HeaderItem) item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder viewHolder ;
        if (viewType ==1){
            // The adapter is passed both as the listener and as the adapter reference, so holder
            // clicks come straight back to this class.
            viewHolder = new NumberItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view_navigation_number,parent,false),this,this);

        }else{
            viewHolder = new BannerHolder(LayoutInflater.from(context).inflate(R.layout.view_navigationmenu_banner,parent,false));
        }

        return viewHolder;
    }
    /**
     * Keeps the given list and map references rather than copies, then redraws every row.
     */
    public void updateData(List items, Map unreadCounts) {
        this.items = items;
        this.unreadCounts = unreadCounts;
        notifyDataSetChanged();
    }
    void setNavigationHandler(NavigationHandler handler){
        navigationHandler = handler;
    }
    void setSelectedItem(NavigationItem.NumberItem item){
        selectedItem = item;
    }

    /**
     * Holds one number row's views. Clicks on its buttons and background go to the listener, and
     * the selection methods write the adapter's selectedView and selectedItem directly.
     */
    static class NumberItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.swipe_layout) SwipeLayout swipeLayout;
        @BindView(R.id.btn_number_settings)  View btnNumberSettings;
        @BindView(R.id.btn_delete) View btnDelete;
        @BindView(R.id.btn_manage) View btnManage ;
        @BindView(R.id.tv_unread) CustomFontTextView tvUnread;
        @BindView(R.id.tv_supertitle) CustomFontTextView tvSupertitle;
        @BindView(R.id.number_item_tv_title) CustomFontTextView tvTitle;
        @BindView(R.id.number_item_tv_subtitle) CustomFontTextView tvSubtitle;
        @BindView(R.id.tv_expiry) CustomFontTextView tvExpiry;
        @BindView(R.id.tv_extend_action) CustomFontTextView tvExtendAction;
        @BindView(R.id.extend_container) LinearLayout extendContainer;
        @BindView(R.id.unread_badge) View unreadBadge;
        @BindView(R.id.background) RelativeLayout background;
        @BindView(R.id.time_container) RelativeLayout timeContainer;
        @BindView(R.id.tv_time_left) CustomFontTextView tvTimeLeft;
        @BindView(R.id.number_image) ImageView numberImage;
        @BindString(R.string.unread_notifications_number) String unreadNotificationsNumber;
        @BindView(R.id.id_required_cell) ConstraintLayout idRequiredCell;

        private NavigationMenuAdapter adapter;
        private NavigationItem.NumberItem item;
        private NavigationListener listener;

        NumberItemViewHolder(View itemView,NavigationListener listener,NavigationMenuAdapter navigationMenuAdapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            adapter = navigationMenuAdapter;
        }
        /**
         * Highlights this row, clears the previous highlight if it belongs to a different view,
         * and records this row and item as the adapter's selection before the listener runs.
         */
        private void selectItem(){
            background.setSelected(true);
            View selectedView= adapter.selectedView;
            if(!background.equals(selectedView) && selectedView != null) {
                selectedView.setSelected(false);
            }
            adapter.selectedView = background;
            // point to the newly selected item
            adapter.setSelectedItem(item);
        }

        @OnClick(R.id.btn_manage)
        void onManageNumberClicked(){
            // The swipe is closed before the listener opens the manage screen.
            swipeLayout.close();
            if (listener != null) {
                listener.onManageClick(this);
            }
        }
        @OnClick(R.id.btn_delete)
        void onNumberDeleteClicked(){
            swipeLayout.close();
            if (listener != null) {
                listener.onDeleteClick(item);
            }
        }
        @OnClick(R.id.btn_number_settings)
        void onNumberSettingsClicked(){
            // A settings tap also selects the row, and the adapter saves it as the selected number
            // before opening settings, but the handler is not told of a number switch.
            if (listener != null) {
                selectItem();
                listener.onSettingsClick(item);
            }
        }
        @OnClick(R.id.background)
        void onItemClick(View view){
            if (listener != null) {
                // The previous item must be read before selectItem overwrites
                // adapter.selectedItem; otherwise onItemClick2 would receive the new item as the
                // previous one.
                NavigationItem.NumberItem previousItem = adapter.selectedItem;
                selectItem();
                listener.onItemClick2(item,view,previousItem);
            }
        }
    }

}
