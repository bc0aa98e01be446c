// Stand-in for the support library's palette Target (renamed API as the app calls it).
package a.b.h.e;

/**
 * What a palette looks for: saturation and lightness ranges (min, ideal, max) and the weights of
 * saturation, lightness and population in a swatch's score.
 */
public final class Target {
    /** The dominant colour: any saturation and lightness, scored by population only. */
    public static final Target f = new Target(new float[] {0f, 0f, 1f});

    public final float[] mSaturationTargets = {0f, 0.5f, 1f};
    public final float[] mLightnessTargets = {0f, 0.5f, 1f};
    public final float[] mWeights;
    /**
     * False by default; the library's targets are exclusive by default.
     */
    public boolean mIsExclusive;

    private Target(float[] weights) {
        mWeights = weights;
    }

    /** Saturation weight. */
    public float c() {
        return mWeights[0];
    }

    /** Lightness weight. */
    public float a() {
        return mWeights[1];
    }

    /** Population weight. */
    public float b() {
        return mWeights[2];
    }
}
