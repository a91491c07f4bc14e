/*
 * Immutable settings that can only be built through the nested Builder. The builder starts with
 * thread info on, two frames and no offset, and each setter returns the builder for chaining.
 * build copies the three values into final fields that LogPrinter reads from the same package.
 */
package logging;

/**
 * What LogPrinter adds around each line: the thread name and a few stack frames of the caller.
 */
public final class LogConfig {
    final boolean showThreadInfo;
    /**
     * How many caller frames are printed; 0 prints none.
     */
    final int methodCount;
    /**
     * Frames skipped on top of LogPrinter's fixed offset; for example, 1 moves the first printed
     * frame one level further from the logging call.
     */
    final int methodOffset;

    private LogConfig(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        methodOffset = builder.methodOffset;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset = 0;

        public Builder setShowThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder setMethodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder setMethodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
