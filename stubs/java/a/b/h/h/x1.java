// Stand-in for the support library's static compat flag that the about fragment sets (renamed API as the app calls it).
package a.b.h.h;

public class x1 {
    public static boolean b;
}
