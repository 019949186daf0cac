// Stand-in for the Adam SDK's AdInterstitial, written from the game's calls, not from any
// published source of the SDK. No ad is ever served.
package net.daum.adam.publisher;

/** A full-screen ad; the game only declares one. */
public class AdInterstitial {
}
