/* Stand-in for the free-install runtime's ability info with a display name. */
package app.ability.shell;

public class ExtendedAbilityInfo extends AbilityInfo2 {
    public String displayName;
}
