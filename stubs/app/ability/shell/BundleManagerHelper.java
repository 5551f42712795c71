/* Stand-in for the free-install runtime's bundle manager helper: no bundle manager of the new format runs here. */
package app.ability.shell;

public final class BundleManagerHelper {
    private BundleManagerHelper() {
    }

    public static boolean isNewBundleFormat() {
        return false;
    }
}
