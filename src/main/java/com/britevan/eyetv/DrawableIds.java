package com.britevan.eyetv;

// Ids for drawables
//
public final class DrawableIds
{
    public static final int chevron = R.drawable.chevron;
}
