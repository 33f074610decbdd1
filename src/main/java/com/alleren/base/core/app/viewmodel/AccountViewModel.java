/*
 * Base view model that holds the account manager and reads the current account's balance from it.
 */
package com.alleren.base.core.app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.database.entities.Account;

public abstract class AccountViewModel extends ViewModel {
  protected AccountManager accountManager;
  
  public double getAccountBalance() {
    // Kept when no account exists; Double.MIN_VALUE is the smallest positive double (about
    // 4.9e-324), not a negative number.
    double balance = Double.MIN_VALUE;
    Account account = this.accountManager.getAccount();
    if (account != null)
      balance = account.getBalance(); 
    return balance;
  }
}
