/*
 * A single no-argument callback, which ActivityContextHolder takes from any activity that
 * implements it.
 */
package app.ability.shell;

public interface ActionCallback {
    void onAction();
}
