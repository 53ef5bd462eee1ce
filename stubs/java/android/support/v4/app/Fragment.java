// Empty stand-in for the support library's Fragment: it exists only so that javac can resolve the
// overloads of Glide 3.7.0's Glide.with(...) when compiling calls to Glide.with(Context).
package android.support.v4.app;

public class Fragment {
}
