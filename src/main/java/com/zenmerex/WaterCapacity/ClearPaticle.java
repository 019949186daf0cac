/*
 * An effect node that adds nothing: the inherited Start uses this class's simple name for the
 * image.
 */
package com.zenmerex.WaterCapacity;

/**
 * Has no body, so the image file name follows the class name exactly.
 */
public class ClearPaticle extends BackPaticle {
}
