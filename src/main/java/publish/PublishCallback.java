/*
 * Publisher.publish calls onStart only when its login gate lets the publish through.
 */
package publish;

/**
 * Told by pay.Publisher when a publish to the circle goes ahead; onStart is where the caller
 * uploads what it shares.
 */
public abstract class PublishCallback {
    public abstract void onStart();
}
