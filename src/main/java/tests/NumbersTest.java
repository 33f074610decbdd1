/*
 * Checks the numbers stored on the device and the calling registration in one synchronous pass,
 * adding one message per number and one for the registration to the inherited messages list. The
 * level starts at success and can only be lowered to warn. Any of three cases lowers it: an empty
 * list, any expired number, or a registration other than Registered while numbers exist. The level
 * is written to the result just before the elapsed time is logged and finish is called.
 */
package tests;

import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.settings.support.diagnostics.DiagnosticResult;
import com.alleren.base.settings.support.diagnostics.DiagnosticTest;
import com.alleren.base.telephony.AllerenPhoneConnection;
import com.alleren.base.telephony.RegistrationState2;

import java.util.List;

import diagnostics.DiagnosticTestListener;

/**
 * The numbers stored on the device and whether calls can reach them: no number, an expired one or
 * a calling registration that is not up is a warning.
 */
public class NumbersTest extends DiagnosticTest {
    private final AllerenPhoneConnection phoneConnection;
    private final NumbersDBTransaction numbersTransaction;
    /**
     * Starts at LEVEL_NONE, so getResult has a level before any run; each run overwrites this same
     * object's level instead of building a new result.
     */
    private final DiagnosticResult result = new DiagnosticResult("Phone numbers", DiagnosticResult.ResultLevel.LEVEL_NONE);

    public NumbersTest(DiagnosticTestListener listener, AllerenPhoneConnection phoneConnection, NumbersDBTransaction numbersTransaction) {
        super(listener);
        this.phoneConnection = phoneConnection;
        this.numbersTransaction = numbersTransaction;
    }

    @Override
    public void run() {
        // Clearing first keeps a repeated run from appending to the previous run's lines.
        messages.clear();
        messages.add("Numbers test");
        long start = System.currentTimeMillis();
        DiagnosticResult.ResultLevel level = DiagnosticResult.ResultLevel.LEVEL_SUCCESS;

        List<PhoneNumber> numbers = numbersTransaction.getNumbersList();
        if (numbers.isEmpty()) {
            messages.add("WARNING: no phone number on this device");
            level = DiagnosticResult.ResultLevel.LEVEL_WARN;
        }
        for (PhoneNumber number : numbers) {
            if (number.isExpired()) {
                messages.add("WARNING: " + number.getNumber() + " has expired");
                level = DiagnosticResult.ResultLevel.LEVEL_WARN;
            } else {
                messages.add(number.getNumber() + ": active");
            }
        }

        RegistrationState2 registration = phoneConnection.getPendingStateFlow().getValue();
        messages.add("Calling registration: " + registration);
        // With no numbers the level is already warn, so the registration only matters once a
        // number exists; for example, one active number and a registration that is not Registered
        // gives warn.
        if (!numbers.isEmpty() && !(registration instanceof RegistrationState2.Registered)) {
            level = DiagnosticResult.ResultLevel.LEVEL_WARN;
        }

        // Assigned only after every check, so getResult keeps the previous run's level until this
        // pass is done.
        result.level = level;
        logElapsed(System.currentTimeMillis() - start);
        finish();
    }

    @Override
    public DiagnosticResult getResult() {
        return result;
    }
}
