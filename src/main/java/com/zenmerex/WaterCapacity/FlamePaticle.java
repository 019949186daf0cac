/*
 * An effect node with no code of its own: BackPaticle's Start loads the image named after this
 * class.
 */
package com.zenmerex.WaterCapacity;

/**
 * Has no members, so renaming the class changes which image Start loads.
 */
public class FlamePaticle extends BackPaticle {
}
