// Stand-in for Baidu location (not served by any registry): the app only declares a field of this type.
package com.baidu.location;

public class LocationClient {
}
