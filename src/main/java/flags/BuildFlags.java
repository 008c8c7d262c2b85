/*
 * Reads consent on every call with no caching, so isDeferredEnabled becomes true as soon as
 * ProtocolState reports acceptance.
 */
package flags;

import user.ProtocolState;

/**
 * Switches read at start. The deferred SDKs may start at launch once the user has agreed to the
 * privacy policy; before that they wait for the consent dialog.
 */
public final class BuildFlags {
    public static final BuildFlags INSTANCE = new BuildFlags();

    public boolean isDeferredEnabled() {
        return ProtocolState.isAccepted();
    }
}
