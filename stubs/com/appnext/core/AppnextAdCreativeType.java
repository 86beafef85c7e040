// Stand-in for the Appnext ad SDK (an ad service that no Maven Central package serves): plain, a load reports no fill.
package com.appnext.core;

public enum AppnextAdCreativeType {
}
