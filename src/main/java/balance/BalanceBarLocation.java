package balance;

/**
 * Where a balance bar shows, which decides what it tells: the account's credit in the main menu and
 * purchase screens, the number's expiry on its calls and contacts, minutes left on the dial pad and
 * texts left on the messages list.
 */
public enum BalanceBarLocation {
    MAIN_MENU, EXPIRY, CALL, SMS
}
