package events;

import com.alleren.base.repository.database.entities.PhoneNumberData;
import java.util.List;

/** Posted on the EventBus after numbers' extra data (PhoneNumberData rows) were stored. */
public class PhoneNumberDataUpdatedEvent {
    public final List<PhoneNumberData> list;

    public PhoneNumberDataUpdatedEvent(List<PhoneNumberData> list) {
        this.list = list;
    }
}
