package com.elmelio.base_library;

/**
 * Start-up hooks of one module, loaded by name from ModuleLifecycleReflexs.
 */
public interface IModuleInit {
    /** Runs first, while the application is created. */
    boolean onInitAhead(BaseApplication application);

    /** Runs later, once the user has accepted the agreement. */
    boolean onInitLow(BaseApplication application);
}
