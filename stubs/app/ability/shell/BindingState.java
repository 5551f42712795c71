/* Stand-in for the free-install runtime's binding state: no install-on-demand runtime is bound here. */
package app.ability.shell;

public final class BindingState {
    /** Version of the bound runtime; none here. */
    public static String version = "";

    private BindingState() {
    }

    public static boolean isAvailable() {
        return false;
    }
}
