/** Angles for a phone without Math.atan2. */
final class AngleMath {
    /** The angle of the point (x, y) in radians, in (-pi, pi]. */
    double atan2(double y, double x) {
        if (x == 0)
            return y > 0 ? Math.PI / 2 : y < 0 ? -Math.PI / 2 : 0;
        double a = atan(y / x);
        if (x > 0)
            return a;
        return y < 0 ? a - Math.PI : a + Math.PI;
    }

    private static double atan(double v) {
        if (v < 0)
            return -atan(-v);
        if (v > 1)
            return Math.PI / 2 - atan(1 / v);
        // halve the angle twice, so that the series below converges fast
        for (int i = 0; i < 2; i++)
            v = v / (1 + Math.sqrt(1 + v * v));
        double v2 = v * v;
        return 4 * v * (1 - v2 * (1 / 3.0 - v2 * (1 / 5.0 - v2 * (1 / 7.0 - v2 * (1 / 9.0 - v2 / 11.0)))));
    }
}
