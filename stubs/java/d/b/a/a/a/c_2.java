// Stand-in for the billing library's client (renamed API as the app calls it): nothing is bought until a test calls testPurchase.
package d.b.a.a.a;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class c_2 {

    public interface c_3 {
        void a(String productId, g details);

        void b();

        void c();

        void a(int errorCode, Throwable error);
    }

    private final Set<String> bought = new HashSet<>();
    private c_3 handler;

    public c_2(Context context, String licenseKey, c_3 handler) {
        this.handler = handler;
    }

    public boolean a(String productId) {
        return bought.contains(productId);
    }

    // Test hook: the only way a product becomes bought.
    public void testPurchase(String productId) {
        bought.add(productId);
        if (handler != null)
            handler.a(productId, new g(productId));
    }

    public void e() {
        handler = null;
    }
}
