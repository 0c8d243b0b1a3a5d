package com.baidu.location;

/**
 * Stand-in for Baidu's LocationClient (com.baidu.location, the location service, not served by any
 * registry). The app only declares a field of this type and never locates through it.
 */
public class LocationClient {
}
