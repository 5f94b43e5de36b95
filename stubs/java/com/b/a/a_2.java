// Stand-in for Crashlytics (the crash-reporting kit): a plain kit that reports nothing.
package com.b.a;

public class a_2 {
}
