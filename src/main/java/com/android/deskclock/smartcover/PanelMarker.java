/*
 * Empty marker interface with no methods; PortCallPanelView implements it.
 */
package com.android.deskclock.smartcover;

public abstract interface PanelMarker
{
}
