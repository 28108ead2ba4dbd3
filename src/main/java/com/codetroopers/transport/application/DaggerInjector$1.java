/*
 * Declares an empty package-private class that holds no state or behavior.
 */
package com.codetroopers.transport.application;

class DaggerInjector$1 {
}
