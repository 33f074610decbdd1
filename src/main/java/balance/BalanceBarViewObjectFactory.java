package balance;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.database.entities.Account;
import com.alleren.base.repository.database.entities.PhoneNumber;

import java.text.DateFormat;
import java.util.Date;

/**
 * Builds a balance bar's text for its location: the account's credit, the number's expiry date, or
 * the minutes or texts that the number's balance pays for at its prices (a subscription's number:
 * its expiry date).
 */
public class BalanceBarViewObjectFactory {
    private final AccountManager accountManager;

    public BalanceBarViewObjectFactory(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    public BalanceBarViewObject create(BalanceBarLocation location, PhoneNumber number) {
        if (number == null || location == BalanceBarLocation.MAIN_MENU) {
            Account account = accountManager.getAccount();
            return text(R.string.balance_bar_credit, account == null ? 0d : account.getBalance());
        }
        // a number on a subscription has no minute or text limit: its bar tells its date
        if (location == BalanceBarLocation.EXPIRY || number.isUnlimited()) {
            return text(R.string.balance_bar_expires, DateFormat.getDateInstance().format(new Date(number.getExpiresAt())));
        }
        switch (location) {
            case CALL:
                return text(R.string.balance_bar_minutes, unitsLeft(number.getBalance(), number.getPriceVoice()));
            default:
                return text(R.string.balance_bar_texts, unitsLeft(number.getBalance(), number.getPriceText()));
        }
    }

    private static long unitsLeft(double balance, double price) {
        return price > 0 ? (long) Math.floor(balance / price) : 0;
    }

    private static BalanceBarViewObject text(int resId, Object value) {
        return new BalanceBarViewObject(AllerenApp.getAppContext().getString(resId, value));
    }
}
