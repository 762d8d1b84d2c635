// Stand-in for the app's backend: the receipt QR code as a PNG (QR model 2, byte mode, error
// correction level L, versions 1-6, mask 0, text as UTF-8 marked by ECI 26).
package stubserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class WalletQr {

    /** Per version 1-6 at level L: data codewords per block, blocks, error-correction codewords per block. */
    private static final int[][] BLOCKS = {{19, 1, 7}, {34, 1, 10}, {55, 1, 15}, {80, 1, 20}, {108, 1, 26}, {68, 2, 18}};
    private static final int SCALE = 8, QUIET = 4;

    private final int size;
    private final boolean[][] dark, fixed;

    private WalletQr(int version) {
        size = 17 + 4 * version;
        dark = new boolean[size][size];
        fixed = new boolean[size][size];
    }

    /** PNG of the QR code of text; Fail when the text is too long for version 6. */
    static byte[] png(String text) throws Fail {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int v = 1;
        while (v <= 6 && data.length + 3 > BLOCKS[v - 1][0] * BLOCKS[v - 1][1]) v++;
        if (v > 6) throw new Fail("40000", "收款码内容过长");
        WalletQr qr = new WalletQr(v);
        qr.functionPatterns(v);
        qr.place(codewords(data, BLOCKS[v - 1]));
        BufferedImage img = new BufferedImage((qr.size + 2 * QUIET) * SCALE, (qr.size + 2 * QUIET) * SCALE, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) {
                int mx = x / SCALE - QUIET, my = y / SCALE - QUIET;
                boolean on = mx >= 0 && my >= 0 && mx < qr.size && my < qr.size && qr.dark[my][mx];
                img.setRGB(x, y, on ? 0xff000000 : 0xffffffff);
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Data codewords (mode, length, bytes, terminator, padding) with their error correction, interleaved. */
    private static byte[] codewords(byte[] data, int[] b) {
        int perBlock = b[0], blocks = b[1], ec = b[2];
        byte[] all = new byte[perBlock * blocks];
        long acc = 0;
        int bits = 0, n = 0;
        // ECI 26 (UTF-8), byte mode, length, the bytes, then a terminator where it fits
        int[] head = {0x7, 4, 26, 8, 0x4, 4, data.length, 8};
        for (int i = 0; i < head.length; i += 2) {
            acc = acc << head[i + 1] | head[i];
            bits += head[i + 1];
        }
        for (int i = 0; i <= data.length; i++) {
            if (i < data.length) {
                acc = acc << 8 | (data[i] & 0xff);
                bits += 8;
            } else if (n * 8 + bits + 4 <= all.length * 8) {
                acc <<= 4;
                bits += 4;
            }
            while (bits >= 8) all[n++] = (byte) (acc >>> (bits -= 8));
        }
        if (bits > 0) all[n++] = (byte) (acc << (8 - bits));
        for (int pad = 0xEC; n < all.length; pad ^= 0xEC ^ 0x11) all[n++] = (byte) pad;

        byte[] divisor = divisor(ec);
        byte[][] ecc = new byte[blocks][];
        for (int k = 0; k < blocks; k++) {
            byte[] block = new byte[perBlock];
            System.arraycopy(all, k * perBlock, block, 0, perBlock);
            ecc[k] = remainder(block, divisor);
        }
        byte[] out = new byte[(perBlock + ec) * blocks];
        int o = 0;
        for (int i = 0; i < perBlock; i++) for (int k = 0; k < blocks; k++) out[o++] = all[k * perBlock + i];
        for (int i = 0; i < ec; i++) for (int k = 0; k < blocks; k++) out[o++] = ecc[k][i];
        return out;
    }

    private static byte[] divisor(int degree) {
        byte[] r = new byte[degree];
        r[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                r[j] = (byte) mul(r[j] & 0xff, root);
                if (j + 1 < degree) r[j] ^= r[j + 1];
            }
            root = mul(root, 2);
        }
        return r;
    }

    private static byte[] remainder(byte[] data, byte[] divisor) {
        byte[] r = new byte[divisor.length];
        for (byte d : data) {
            int factor = (d ^ r[0]) & 0xff;
            System.arraycopy(r, 1, r, 0, r.length - 1);
            r[r.length - 1] = 0;
            for (int i = 0; i < r.length; i++) r[i] ^= (byte) mul(divisor[i] & 0xff, factor);
        }
        return r;
    }

    /** Product in GF(256) modulo x^8 + x^4 + x^3 + x^2 + 1. */
    private static int mul(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    private void set(int x, int y, boolean on) {
        dark[y][x] = on;
        fixed[y][x] = true;
    }

    /** Timing, finder and alignment patterns, the dark module and the format bits (level L, mask 0). */
    private void functionPatterns(int version) {
        for (int i = 0; i < size; i++) {
            set(6, i, i % 2 == 0);
            set(i, 6, i % 2 == 0);
        }
        int[][] finders = {{3, 3}, {size - 4, 3}, {3, size - 4}};
        for (int[] c : finders)
            for (int dy = -4; dy <= 4; dy++)
                for (int dx = -4; dx <= 4; dx++) {
                    int d = Math.max(Math.abs(dx), Math.abs(dy)), x = c[0] + dx, y = c[1] + dy;
                    if (x >= 0 && y >= 0 && x < size && y < size) set(x, y, d != 2 && d != 4);
                }
        if (version > 1)
            for (int dy = -2; dy <= 2; dy++)
                for (int dx = -2; dx <= 2; dx++) set(size - 7 + dx, size - 7 + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
        int data = 1 << 3, rem = data;
        for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) set(8, i, bit(bits, i));
        set(8, 7, bit(bits, 6));
        set(8, 8, bit(bits, 7));
        set(7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) set(14 - i, 8, bit(bits, i));
        for (int i = 0; i < 8; i++) set(size - 1 - i, 8, bit(bits, i));
        for (int i = 8; i < 15; i++) set(8, size - 15 + i, bit(bits, i));
        set(8, size - 8, true);
    }

    /** Codeword bits in the zigzag order, then mask 0 ((x + y) even) over every data module. */
    private void place(byte[] words) {
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) right = 5;
            for (int vert = 0; vert < size; vert++)
                for (int j = 0; j < 2; j++) {
                    int x = right - j, y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
                    if (fixed[y][x]) continue;
                    if (i < words.length * 8) dark[y][x] = bit(words[i >>> 3], 7 - (i & 7));
                    i++;
                    dark[y][x] ^= (x + y) % 2 == 0;
                }
        }
    }

    private static boolean bit(int x, int i) {
        return ((x >>> i) & 1) != 0;
    }
}
