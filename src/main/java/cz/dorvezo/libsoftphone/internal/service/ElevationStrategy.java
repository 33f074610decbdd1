package cz.dorvezo.libsoftphone.internal.service;

/**
 * Strategy for elevation to use.
 * <p>
 * Default strategy
 * <p>
 * Sticky strategy
 * - elevates again when the privileged service is restarted
 */
public interface ElevationStrategy {
    /*
     * This strategy is also considered the default
     */
    final class Default implements ElevationStrategy {
        /*
         * Nothing to do,
         * everything done automatically
         */
    }

    /**
     * This strategy elevates the process again when the privileged
     * service is restarted.
     */
    final class Sticky implements ElevationStrategy {
        /**
         * Null when built with the no-argument constructor; notifyElevationRestored then does
         * nothing.
         */
        private final Runnable onElevationRestored;

        /**
         * Creates the strategy without a restore callback
         */
        public Sticky() {
            this.onElevationRestored = null;
        }

        /**
         * Sets callback to execute when elevation restored
         *
         * @param onElevationRestored action to execute
         */
        public Sticky(Runnable onElevationRestored) {
            this.onElevationRestored = onElevationRestored;
        }

        /**
         * Notify the sticky strategy that automatic restoration has been performed
         */
        void notifyElevationRestored() {
            // Called right after the restart triggered start, whether or not that start succeeded.
            if (onElevationRestored != null)
                onElevationRestored.run();
        }
    }


}
