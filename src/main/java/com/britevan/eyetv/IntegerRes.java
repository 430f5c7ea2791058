/*
 * Holds the single R.integer id used for the menu panel weight.
 */
package com.britevan.eyetv;

// Ids for integers
//
public final class IntegerRes
{
    public static final int fragment_panel_weight_menu = R.integer.fragment_panel_weight_menu;
}
