package screens;

import com.alleren.base.repository.database.entities.PhoneNumber;

/**
 * A host activity that runs the number header's actions (reactivate, upgrade, cancel, primary action).
 */
public interface NumberUiController {
    void reactivateNumber(PhoneNumber number);

    void upgradeNumber();

    void cancelNumber();

    void performPrimaryAction(PhoneNumber number);
}
