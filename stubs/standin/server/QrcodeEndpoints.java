// Stand-in for the app's own server: personal QR codes (drawn with the served zxing), from the Store.
package standin.server;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * GET personal-qrcode/USER?access_token: the caller's own personal QR code, a PNG (base64) of the
 * app link "workplus://user/profile?user_id=USER&domain_id=DOMAIN&code=CODE" (a scan opens the
 * user's profile), valid SURVIVAL_SECONDS: {content, survival_seconds}.
 * Codes live in the "personal_qrcodes" table (code to {user_id, domain_id, expire_time}), for a
 * scan to resolve.
 */
public class QrcodeEndpoints implements StandInServer.Endpoints {

    public static final long SURVIVAL_SECONDS = 600;

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "personal-qrcode", this::personalQrcode);
    }

    private Reply personalQrcode(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        if (!account.user_id.equals(request.arg(0))) {
            return Reply.fail(LoginEndpoints.FORBIDDEN, "only your own QR code");
        }
        String code = java.util.UUID.randomUUID().toString();
        JsonObject owner = new JsonObject();
        owner.addProperty("user_id", account.user_id);
        owner.addProperty("domain_id", account.domain_id);
        owner.addProperty("expire_time", System.currentTimeMillis() + SURVIVAL_SECONDS * 1000);
        synchronized (store) {
            store.table("personal_qrcodes").put(code, owner);
        }
        String link = "workplus://user/profile?user_id=" + account.user_id + "&domain_id=" + account.domain_id + "&code=" + code;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            JsonObject result = new JsonObject();
            result.addProperty("content", Base64.getEncoder().encodeToString(png.toByteArray()));
            result.addProperty("survival_seconds", SURVIVAL_SECONDS);
            return Reply.ok(result);
        } catch (WriterException | IOException e) {
            return Reply.http(500, e.toString());
        }
    }
}
