/*
 * Declares an empty holder type with no fields or methods.
 */
package com.britevan.eyetv.util;

/**
 * Package-private, so it is visible only inside this package.
 */
class PlayerStatusSwitchMap {
}
