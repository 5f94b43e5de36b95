// Stand-in for the support library's FragmentTransaction: hands on to the framework FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class ak {
	private final FragmentTransaction transaction;

	ak(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** Replaces what the container holds. */
	public ak a(int container, m fragment) {
		transaction.replace(container, fragment);
		return this;
	}

	/** Commits. */
	public int a() {
		return transaction.commit();
	}
}
