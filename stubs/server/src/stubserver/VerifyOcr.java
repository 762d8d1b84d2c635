// Stand-in for the backend's card OCR: no served package reads card photos, so it knows only the
// cards listed under "ocrCards" in data/verify.json ({file, sha256, pid, fields}) by their image,
// and answers their fields for the OCR type asked (pid, names under "ocrTypes").
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

final class VerifyOcr {

    /** Largest mean difference per colour channel that still counts as the same picture. */
    private static final int TOLERANCE = 8;

    private final Store store;
    private final JSONArray cards;
    /** Decoded image of each card file, by card. */
    private final Map<JSONObject, BufferedImage> images = new HashMap<>();

    /**
     * Reads the card files below the data directory and serves each one as an upload whose id is
     * its file name (seeded driver records refer to them so).
     */
    VerifyOcr(Store store) {
        this.store = store;
        JSONArray seeded = store.seed.getJSONArray("ocrCards");
        cards = seeded == null ? new JSONArray() : seeded;
        File dir = new File(System.getProperty("stub.data", "stubs/server/data"));
        for (int i = 0; i < cards.size(); i++) {
            JSONObject card = cards.getJSONObject(i);
            File f = new File(dir, card.getString("file"));
            try {
                byte[] b = Files.readAllBytes(f.toPath());
                card.putIfAbsent("sha256", sha256(b));
                images.put(card, decode(b));
                String id = f.getName();
                store.uploads.put(id, new Store.Upload(id, id, "image/png", b, store.baseUrl + "/files/" + id));
            } catch (IOException e) {
                System.out.println("[stub] no card image " + f.getAbsolutePath());
            }
        }
    }

    /**
     * The OCR JSON for an image: ErrorCode 0 and the card's fields when the image is a known card
     * of type pid; ErrorCode 1 for an image it does not know, 2 for a known card of another type.
     * An image is known by its SHA-256, or when it decodes to the card's picture within TOLERANCE
     * (the crop screen saves the picked file again as JPEG).
     */
    JSONObject read(String pid, byte[] image) {
        JSONObject card = null;
        String sha = sha256(image);
        for (Object c : cards) if (sha.equals(((JSONObject) c).getString("sha256"))) card = (JSONObject) c;
        if (card == null) {
            BufferedImage decoded = decode(image);
            for (Object c : cards) if (card == null && same(images.get(c), decoded)) card = (JSONObject) c;
        }
        JSONObject o = new JSONObject(true);
        String type = store.seedObject("ocrTypes").getString(pid);
        if (card == null) {
            o.put("ErrorCode", 1);
            o.put("ErrorInfo", "无法识别，请拍摄清晰完整的" + (type == null ? "证件" : type) + "照片");
        } else if (!String.valueOf(card.get("pid")).equals(pid)) {
            o.put("ErrorCode", 2);
            o.put("ErrorInfo", "请上传" + (type == null ? "正确的证件" : type) + "照片");
        } else {
            o.put("ErrorCode", 0);
            o.putAll(card.getJSONObject("fields"));
        }
        return o;
    }

    private static boolean same(BufferedImage a, BufferedImage b) {
        if (a == null || b == null || a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight()) return false;
        long diff = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                int p = a.getRGB(x, y), q = b.getRGB(x, y);
                for (int shift = 0; shift < 24; shift += 8) diff += Math.abs((p >> shift & 0xff) - (q >> shift & 0xff));
            }
        }
        return diff <= (long) TOLERANCE * 3 * a.getWidth() * a.getHeight();
    }

    private static BufferedImage decode(byte[] b) {
        try {
            return ImageIO.read(new ByteArrayInputStream(b));
        } catch (IOException e) {
            return null;
        }
    }

    private static String sha256(byte[] b) {
        try {
            return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(b)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
