package unnamed;

/**
 * Receives the call made by CallbackRunnable.
 */
interface CallbackTarget {
	void onCallback();
}
