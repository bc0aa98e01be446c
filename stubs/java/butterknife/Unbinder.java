// Stand-in for the view-binding library's Unbinder.
package butterknife;

/** What a view binding returns; unbind releases what it bound. */
public interface Unbinder {
    void unbind();
}
