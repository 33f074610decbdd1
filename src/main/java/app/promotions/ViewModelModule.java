/*
 * Factory with no dependencies: create() returns one shared factory instance, and each get()
 * builds a new PromotionViewModel.
 */
package app.promotions;

public final class ViewModelModule implements dagger.internal.Factory {

    public static ViewModelModule create() {
        return Holder.INSTANCE;
    }

    public static PromotionViewModel newInstance() {
        return new PromotionViewModel();
    }

    @Override
    public PromotionViewModel get() {
        return newInstance();
    }

    /**
     * Holder is initialized on first use, which creates the shared instance once without explicit
     * locking.
     */
    private static final class Holder {
        private static final ViewModelModule INSTANCE = new ViewModelModule();

        private Holder() {
        }
    }
}
