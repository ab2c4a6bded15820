/*
 * Declares an empty public class with no fields or methods.
 */
package com.jallatro.network;

public class NetworkManager {
}
