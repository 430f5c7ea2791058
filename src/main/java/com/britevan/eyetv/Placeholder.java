/*
 * Empty class with no members or behavior.
 */
package com.britevan.eyetv;

public class Placeholder 
{
}
