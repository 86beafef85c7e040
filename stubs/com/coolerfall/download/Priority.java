// Stand-in for the coolerfall download manager (not served by Maven Central): a request's priority;
// the app asks only for HIGH, so the queue starts requests in the order they come.
package com.coolerfall.download;

public enum Priority {
    HIGH
}
