// Stand-in for the coolerfall download manager (not served by Maven Central): the order in which
// queued requests start.
package com.coolerfall.download;

public enum Priority {
    LOW, NORMAL, HIGH
}
