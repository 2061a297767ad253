/*
 * Stand-in for XDroidMvp's IModel (not served by any registry): the type every reply bean carries so that
 * XApi's transformer and the disk cache (http/RxUtils) accept it. Written from the app's callers.
 */
package cn.droidlover.xdroidmvp.net;

public interface IModel {
}
