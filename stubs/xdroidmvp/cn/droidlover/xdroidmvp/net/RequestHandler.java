/*
 * Stand-in for XDroidMvp's RequestHandler (not served by any registry): the type NetProvider.configHandler
 * returns. The app never calls into it.
 */
package cn.droidlover.xdroidmvp.net;

public interface RequestHandler {
}
