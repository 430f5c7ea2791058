/*
 * Declares a package-private class with no fields or methods.
 */
package com.britevan.eyetv.ui;

class EmptyHolder {
}
