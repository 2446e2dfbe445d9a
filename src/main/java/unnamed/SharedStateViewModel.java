package unnamed;

public final class SharedStateViewModel extends ViewModelBase {
    /**
     * Ignores the requested class. Every call builds a new instance whose state is null.
     */
    public static final ViewModelProviderFactories.Factory FACTORY = new ViewModelProviderFactories.Factory() {
        @Override
        public <T extends ViewModelBase> T create(Class<T> cls) {
            return (T) new SharedStateViewModel();
        }
    };
    public SharedState state;
}
