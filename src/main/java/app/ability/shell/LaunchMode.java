/*
 * Launch modes; ordinals follow declaration order, SINGLETON 0 and STANDARD 1.
 */
package app.ability.shell;

/**
 * 启动模式枚举
 */

public enum LaunchMode {
    SINGLETON,
    STANDARD
}
