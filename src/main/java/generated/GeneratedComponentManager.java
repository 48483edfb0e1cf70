package generated;

/**
 * Implemented by the objects that own a dependency component (the application): gives that
 * component, built on first use.
 */
public interface GeneratedComponentManager {

    Object generatedComponent();
}
