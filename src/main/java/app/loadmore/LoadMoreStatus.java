/*
 * Four load-more states; all() returns a new array of them on each call.
 */
package app.loadmore;

public enum LoadMoreStatus {
    Complete, Loading, Fail, End;

    public final static LoadMoreStatus[] all() {
        return new LoadMoreStatus[]{Complete, Loading, Fail, End};
    }
}
