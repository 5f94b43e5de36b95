// Stand-in for the support library's SearchView.OnQueryTextListener.
package android.support.v7.widget;

public interface dl {
	/** Query submitted; true when handled. */
	boolean a_(String query);

	/** Query text changed. */
	boolean b(String text);
}
