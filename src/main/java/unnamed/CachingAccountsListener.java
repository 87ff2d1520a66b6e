/*
 * Wraps another accounts listener. Each completed operation is forwarded to it and then stored in
 * the API cache, where AccountLoader can find it on a later run.
 */
package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;

class CachingAccountsListener implements GetAccountsListener
{
	final AccountLoader loader;
	final GetAccountsListener listener;
	final PaycloudApiCache cache;

	CachingAccountsListener(AccountLoader loader, GetAccountsListener listener, PaycloudApiCache cache)
	{
		this.loader = loader;
		this.listener = listener;
		this.cache = cache;
	}

	public void onGetAccountsCompleted(GetAccountsOperation operation)
	{
		listener.onGetAccountsCompleted(operation);
		// Caching happens after forwarding, so if the delegate throws, nothing is cached.
		cache.cacheOperation(operation);
	}
}
