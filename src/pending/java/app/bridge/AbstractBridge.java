package app.bridge;

import app.core.BaseBridge;

/**
 * Base for bridges that pass no argument to {@link BaseBridge}.
 */
public abstract class AbstractBridge extends BaseBridge {
    /**
     * Always passes null to BaseBridge; subclasses cannot supply that argument.
     */
    protected AbstractBridge() {
        super(null);
    }
}
