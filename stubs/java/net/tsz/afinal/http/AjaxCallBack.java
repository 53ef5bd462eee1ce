// Stand-in for the afinal library: only the members this app calls, over OkHttp.
package net.tsz.afinal.http;

/** Download callbacks, all run on the main thread. */
public abstract class AjaxCallBack<T> {

    /** count: size of the whole file (-1 if unknown), current: bytes of it on disk so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /** errorNo: the HTTP status, or 0 for a network or file failure. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
