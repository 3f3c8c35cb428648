package android.support.v4.view;

/**
 * Stand-in for the support library's ViewPager.OnPageChangeListener (obfuscated name {@code dg}):
 * {@code a(int)} is onPageScrollStateChanged, {@code a(int, float, int)} onPageScrolled and
 * {@code b(int)} onPageSelected.
 */
public interface dg {
    void a(int state);

    void a(int position, float positionOffset, int positionOffsetPixels);

    void b(int position);
}
