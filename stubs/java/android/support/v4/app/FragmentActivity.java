// Empty stand-in for the support library's FragmentActivity: it exists only so that javac can
// resolve the overloads of Glide 3.7.0's Glide.with(...) when compiling calls to Glide.with(Context).
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
