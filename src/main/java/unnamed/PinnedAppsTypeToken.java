package unnamed;

import java.util.ArrayList;

// Captures the generic list type used to read the pinned apps JSON.
class PinnedAppsTypeToken extends TypeReference<ArrayList<String>> {
    /**
     * Held only by construction; the token exists for its captured generic type.
     */
    final PinAppListener owner;

    PinnedAppsTypeToken(PinAppListener owner) {
        this.owner = owner;
    }
}
