package cn.Ragnarok;

import android.graphics.Bitmap;

import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;
import com.jhlabs.image.BlockFilter;
import com.jhlabs.image.ContrastFilter;
import com.jhlabs.image.EdgeFilter;
import com.jhlabs.image.GlowFilter;
import com.jhlabs.image.GrayscaleFilter;
import com.jhlabs.image.InvertFilter;
import com.jhlabs.image.OilFilter;
import com.jhlabs.image.PointFilter;
import com.jhlabs.image.TritoneFilter;
import com.jhlabs.image.UnsharpFilter;

import java.awt.image.BufferedImageOp;

/**
 * Replacement for the Ragnarok BitmapFilter library. Each style the app uses is a real transform
 * of the given bitmap's pixels into a new bitmap of the same size, handed on to the JH Labs
 * filters of com.jhlabs:filters where one fits.
 */
public class BitmapFilter {

    public static Bitmap changeStyle(Bitmap bitmap, int style, Object... options) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = AndroidUtils.bitmapToIntArray(bitmap);
        for (BufferedImageOp op : operations(style, options)) {
            pixels = AndroidUtils.filter(op, pixels, width, height);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static BufferedImageOp[] operations(int style, Object... options) {
        switch (style) {
            case 1: // gray
                return new BufferedImageOp[] { new GrayscaleFilter() };
            case 4: // oil, the option is the brush range
                OilFilter oil = new OilFilter();
                if (options.length > 0) {
                    oil.setRange((Integer) options[0]);
                }
                return new BufferedImageOp[] { oil };
            case 5: // neon: glowing edges on black
                GlowFilter neonGlow = new GlowFilter();
                neonGlow.setRadius(3);
                return new BufferedImageOp[] { new EdgeFilter(), neonGlow };
            case 7: // tv: dark scan lines every third row
                return new BufferedImageOp[] { darken(0f, 0.5f) };
            case 8: // invert
                return new BufferedImageOp[] { new InvertFilter() };
            case 9: // block
                return new BufferedImageOp[] { new BlockFilter(4) };
            case 10: // old photo
                return new BufferedImageOp[] { tritone(0xff2b1a0e, 0xff9b7653, 0xfff3e2c7) };
            case 13: // lomo: strong contrast and dark corners
                ContrastFilter lomoContrast = new ContrastFilter();
                lomoContrast.setContrast(1.4f);
                return new BufferedImageOp[] { lomoContrast, darken(0.6f, 1f) };
            case 14: // hdr: local contrast
                UnsharpFilter hdr = new UnsharpFilter();
                hdr.setRadius(12);
                hdr.setAmount(1f);
                return new BufferedImageOp[] { hdr };
            case 16: // soft glow
                GlowFilter glow = new GlowFilter();
                glow.setAmount(0.3f);
                return new BufferedImageOp[] { glow };
            case 17: // sketch: dark edges on white
                return new BufferedImageOp[] { new GrayscaleFilter(), new EdgeFilter(), new InvertFilter() };
            case 19: // gotham: cold, contrasted duotone
                ContrastFilter gothamContrast = new ContrastFilter();
                gothamContrast.setContrast(1.3f);
                return new BufferedImageOp[] { tritone(0xff000000, 0xff46505f, 0xffdce1e6), gothamContrast };
            default:
                throw new IllegalArgumentException("Unknown style " + style);
        }
    }

    private static TritoneFilter tritone(int shadow, int mid, int high) {
        TritoneFilter tritone = new TritoneFilter();
        tritone.setShadowColor(shadow);
        tritone.setMidColor(mid);
        tritone.setHighColor(high);
        return tritone;
    }

    /**
     * Darkens pixels: by distance from the centre (strength up to 1 at the corners), and every
     * third row by scanLine.
     */
    private static PointFilter darken(final float strength, final float scanLine) {
        return new PointFilter() {
            private int width, height;

            @Override
            public void setDimensions(int width, int height) {
                this.width = width;
                this.height = height;
                super.setDimensions(width, height);
            }

            @Override
            public int filterRGB(int x, int y, int rgb) {
                float dx = 2f * x / width - 1f;
                float dy = 2f * y / height - 1f;
                float factor = 1f - strength * (dx * dx + dy * dy) / 2f;
                if (y % 3 == 0) {
                    factor *= scanLine;
                }
                int r = (int) (((rgb >> 16) & 0xff) * factor);
                int g = (int) (((rgb >> 8) & 0xff) * factor);
                int b = (int) ((rgb & 0xff) * factor);
                return (rgb & 0xff000000) | (r << 16) | (g << 8) | b;
            }
        };
    }
}
