// Stand-in for Play services' AdRequest.
package com.google.android.gms.ads;

public class b_2 {

	b_2() {
	}
}
