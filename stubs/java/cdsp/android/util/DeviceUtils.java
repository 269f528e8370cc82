// Stand-in for the cdsp base library's DeviceUtils (not served): a device id kept in a file of the app's storage.
package cdsp.android.util;

import android.content.Context;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceUtils {

    private static final String FILE_NAME = "device_id";

    /**
     * The saved id, or a new one that is saved.
     */
    public static String getDeviceId(Context context) {
        String id = readDeviceID(context);
        if (id == null || id.isEmpty()) {
            id = initDeviceId(context);
            saveDeviceID(id, context);
        }
        return id;
    }

    /**
     * A new id from ANDROID_ID (random when there is none); not saved.
     */
    public static String initDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid = androidId == null || androidId.isEmpty()
                ? UUID.randomUUID() : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        return uuid.toString().replace("-", "");
    }

    /**
     * The saved id, or "" when none is saved.
     */
    public static String readDeviceID(Context context) {
        File file = file(context);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }

    public static void saveDeviceID(String id, Context context) {
        try (OutputStream out = new FileOutputStream(file(context))) {
            out.write(id.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File file(Context context) {
        return new File(context.getFilesDir(), FILE_NAME);
    }
}
