/*
 * Ability kinds; AbilityInfo sends ordinals, with UNKNOWN written as -1.
 */
package app.ability.shell;

/**
 * Ability类型枚举
 */

public enum AbilityType {
    UNKNOWN,
    PAGE,
    SERVICE,
    DATA,
    WEB
}
