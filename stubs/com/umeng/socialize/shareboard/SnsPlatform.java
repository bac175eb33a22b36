// Stand-in for Umeng share SnsPlatform: the tapped share-board entry.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
