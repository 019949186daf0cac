/*
 * An effect node with no code of its own: BackPaticle loads its image by this class's simple name.
 */
package com.zenmerex.WaterCapacity;

/**
 * Adds no members, so the inherited Start picks its image only through getSimpleName.
 */
public class BombExplode extends BackPaticle {
}
