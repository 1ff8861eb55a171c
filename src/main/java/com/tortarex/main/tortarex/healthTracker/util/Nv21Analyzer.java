/*
 * Computes the mean red intensity of an NV21 camera frame. averageRed passes the buffer to sumRed,
 * which converts each pixel from YUV to RGB using fixed-point integer coefficients and adds up the
 * 8-bit red values. averageRed then divides that sum by the pixel count. Both methods are static,
 * and no state is shared between calls.
 */
package com.tortarex.main.tortarex.healthTracker.util;

public abstract class Nv21Analyzer{

    /**
     * Average red channel value of an NV21 frame.
     */
    public static int averageRed(byte[] yuv, int width, int height) {
        if (yuv == null) return 0;
        // Integer division truncates, so a sum of 1000 over 3 pixels gives 333. A width or height
        // of zero makes this division throw ArithmeticException.
        return sumRed(yuv,width,height) / (width * height);
    }

    /**
     * Converts each NV21 pixel to RGB and sums the red channel values.
     */
    private static int sumRed(byte[] yuv, int width, int height) {
        if (yuv == null) return 0;

        int sum = 0;
        int pixelsCount = width * height;
        // uvp indexes the chroma plane and is reset at the start of each row, so two consecutive
        // rows read the same V/U row.
        int uvp = 0;
        int u = 0;
        int v = 0;
        int i = 0;
        int yp = 0;
        int r, g, b;
        for (int j = 0; j < height; j++)
        {
            // interleaved V/U plane follows the Y plane, one row per two pixel rows
            uvp = pixelsCount + (j >> 1) * width;
            u = 0;
            v = 0;
            for (i = 0; i < width; i++, yp++)
            {
                // Luma is taken as an unsigned byte minus 16, and values below 16 clamp to 0.
                int y = (0xff & ((int) yuv[yp])) - 16;
                if (y < 0)
                {
                    y = 0;
                }
                // Two horizontally adjacent pixels share one chroma pair, so a new pair is read
                // only on even columns: V first, then U, in NV21 order.
                if ((i & 1) == 0)
                {
                    v = (0xff & yuv[uvp++]) - 128;
                    u = (0xff & yuv[uvp++]) - 128;
                }
                // Coefficients are scaled by 1024 (1192/1024 ≈ 1.164, 1634/1024 ≈ 1.596), so each
                // channel is an 18-bit value clamped to 0..262143.
                int y1192 = 1192 * y;
                r = (y1192 + 1634 * v);
                g = (y1192 - 833 * v - 400 * u);
                b = (y1192 + 2066 * u);
                if (r < 0)
                {
                    r = 0;
                }
                else if (r > 262143)
                {
                    r = 262143;
                }
                if (g < 0)
                {
                    g = 0;
                }
                else if (g > 262143)
                {
                    g = 262143;
                }
                if (b < 0)
                {
                    b = 0;
                }
                else if (b > 262143)
                {
                    b = 262143;
                }
                // (r << 6) & 0xff0000 keeps the top 8 of r's 18 bits, which is r >> 10. For
                // example, r = 262143 gives red 255 and r = 1192 gives red 1.
                int pixel =  (0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff));
                int red = (pixel >> 16) & 0xff;
                sum += red;
            }
        }
        return sum;
    }

}
