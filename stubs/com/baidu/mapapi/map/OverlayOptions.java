// Stand-in for Baidu Map OverlayOptions: base of the options an overlay is built from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
