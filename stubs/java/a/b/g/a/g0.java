// Stand-in for the support library's notification style base (renamed API as the app calls it).
package a.b.g.a;

public abstract class g0 {
}
