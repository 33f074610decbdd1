/*
 * Singleton factory whose get() returns InquirySDKModule.provideSet() after Dagger's
 * checkNotNullFromProvides, so a null result throws instead of being handed out.
 */
package inquiry.ui;

import java.util.Set;

public final class SetProvider implements dagger.internal.Factory {

    public static SetProvider create() {
        return Holder.INSTANCE;
    }

    public static Set provideSet() {
        return (Set) dagger.internal.Preconditions.checkNotNullFromProvides(InquirySDKModule.provideSet());
    }

    @Override
    public Set get() {
        return provideSet();
    }

    private static final class Holder {
        private static final SetProvider INSTANCE = new SetProvider();

        private Holder() {
        }
    }
}
