// Stand-in for androidx WindowInsetsCompat.
package androidx.core.view;

public class WindowInsetsCompat {
}
