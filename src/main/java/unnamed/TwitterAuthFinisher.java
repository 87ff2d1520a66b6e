/*
 * Runnable that finishes the activity owned by its TwitterAuthCallback.
 */
package unnamed;

class TwitterAuthFinisher implements Runnable {
    final TwitterAuthCallback owner;

    TwitterAuthFinisher(TwitterAuthCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.finish();
    }

}
