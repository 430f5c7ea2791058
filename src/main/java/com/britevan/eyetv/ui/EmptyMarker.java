/*
 * Package-private class with only an empty constructor and no state.
 */
package com.britevan.eyetv.ui;

class EmptyMarker{
    EmptyMarker() { }
}
