package unnamed;

/** Builds the component that lives as long as an activity's view model store. */
public interface ActivityRetainedComponentBuilderBase {
    ActivityRetainedComponentBase build();
}
