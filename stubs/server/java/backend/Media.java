// Stands in for the app's backend file server: keeps uploads in memory, serves them back, draws code and QR images.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * An upload is kept under "upload/FOLDER/NAME.ext"; the answer is that path, which the app prefixes with its picture
 * host, so a GET of any path ending in it returns the file.
 */
final class Media {

    private final Map<String, StubServer.Part> files = new HashMap<>();

    byte[] file(String path) {
        StubServer.Part p = part(path);
        return p == null ? null : p.data;
    }

    String type(String path) {
        return part(path).type;
    }

    private StubServer.Part part(String path) {
        int i = path.indexOf("/upload/");
        return i < 0 ? null : files.get(path.substring(i + 1));
    }

    /** UploadSingleInfo (result: one path) or UploadInfo (result: the paths). */
    JsonElement upload(StubServer.Req r, boolean many) {
        List<String> keys = keep(r);
        if (keys.isEmpty()) {
            throw new StubServer.Fail(400, "请选择文件");
        }
        if (!many) {
            return new JsonPrimitive(keys.get(0));
        }
        JsonArray a = new JsonArray();
        keys.forEach(a::add);
        return a;
    }

    /** The security module's FileEntity list. */
    JsonElement fileEntities(StubServer.Req r) {
        JsonArray a = new JsonArray();
        for (String key : keep(r)) {
            JsonObject o = new JsonObject();
            o.addProperty("fileId", key);
            o.addProperty("fileName", key.substring(key.lastIndexOf('/') + 1));
            o.addProperty("fileExt", key.contains(".") ? key.substring(key.lastIndexOf('.') + 1) : "");
            o.addProperty("fileSize", files.get(key).data.length);
            o.add("projId", r.params.get("projId"));
            a.add(o);
        }
        return a;
    }

    /** Keeps the ID card photo; the fields on the card are not read (no OCR here), only its key is answered. */
    JsonElement scan(StubServer.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("key", upload(r, false).getAsString());
        o.add("side", r.params.get("side"));
        return o;
    }

    private List<String> keep(StubServer.Req r) {
        String folder = r.str("folder").replaceAll("[^\\w-]", "");
        List<String> keys = new ArrayList<>();
        for (List<StubServer.Part> parts : r.files.values()) {
            for (StubServer.Part p : parts) {
                String name = p.filename == null ? "" : p.filename;
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
                String key = "upload/" + (folder.isEmpty() ? "" : folder + "/")
                        + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext;
                files.put(key, p);
                keys.add(key);
            }
        }
        return keys;
    }

    byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text.isEmpty() ? " " : text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return png(img);
        } catch (WriterException e) {
            throw new StubServer.Fail(400, "二维码生成失败");
        }
    }

    byte[] imageCode(String code) {
        Random rnd = new Random();
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F4F7));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(rnd.nextInt(0xFFFFFF)));
            g.drawLine(rnd.nextInt(120), rnd.nextInt(44), rnd.nextInt(120), rnd.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(rnd.nextInt(0x80), rnd.nextInt(0x80), rnd.nextInt(0x80)));
            g.drawString(String.valueOf(code.charAt(i)), 10 + i * 26, 32 + rnd.nextInt(6) - 3);
        }
        g.dispose();
        return png(img);
    }

    /** Seeded records name pictures that were never uploaded: they get a plain grey image. */
    byte[] placeholder() {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xCCD3DC));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
