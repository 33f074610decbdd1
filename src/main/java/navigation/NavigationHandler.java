package navigation;

import com.alleren.base.repository.database.entities.PhoneNumber;

import app.navigationmenu.BannerVO;

/**
 * What the side menu asks of the screen that hosts it (NavigationMenuView and its rows, empty view
 * and banners): open the profile, support, help, log out, switch to or act on a number, get a
 * number, and open or close a banner.
 */
public interface NavigationHandler {
    void openProfile();

    void openSupport();

    void openHelp();

    void logout();

    void onNumberSwitched(PhoneNumber number, PhoneNumber previousNumber);

    void onExtendNumber(PhoneNumber number);

    void onRestoreNumber(PhoneNumber number);

    void onDeleteNumber(PhoneNumber number);

    void onNumberSettings(PhoneNumber number);

    void onGetNumber();

    void showBottomPromo(BannerVO banner);

    void onAdCampaignCloseRequest(BannerVO banner);
}
