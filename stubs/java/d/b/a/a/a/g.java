// Stand-in for the billing library's purchase details (renamed API as the app calls it).
package d.b.a.a.a;

public class g {
    public final String productId;

    public g(String productId) {
        this.productId = productId;
    }
}
