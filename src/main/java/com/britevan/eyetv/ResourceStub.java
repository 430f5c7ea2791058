/*
 * Declares an empty final class with no fields or methods.
 */
package com.britevan.eyetv;

public final class ResourceStub
{
}
