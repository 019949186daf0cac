// Stand-in for the Adam SDK's AdError, written from the game's calls, not from any published
// source of the SDK.
package net.daum.adam.publisher.impl;

/** Why an Adam ad failed. */
public enum AdError {
    NO_AD
}
