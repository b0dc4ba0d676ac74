// Stand-in for the app's own server: the static map image of a shared location. No map data or
// renderer is had here, so the image is a plain solid PNG (no artwork) of the asked size.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import standin.server.StandInServer.Reply;

/**
 * GET static-map/LONGITUDE,LATITUDE/REST_KEY[?size=WxH] (UrlConstantManager.staticMapUrl): a PNG
 * of WxH (default {@link #WIDTH}x{@link #HEIGHT}, as the map services answer when no size is asked);
 * a position that is not two numbers in range gets HTTP 400.
 */
public class StaticMapEndpoints implements StandInServer.Endpoints {

    public static final int WIDTH = 400;
    public static final int HEIGHT = 200;

    /** The plain map colour (light paper grey). */
    public static final int RGB = 0xE5E3DF;

    @Override
    public void register(StandInServer server) {
        server.route("GET", "static-map", request -> {
            String[] position = String.valueOf(request.arg(0)).split(",");
            double longitude;
            double latitude;
            try {
                longitude = Double.parseDouble(position[0]);
                latitude = Double.parseDouble(position[1]);
            } catch (RuntimeException e) {
                return Reply.http(400, "position is longitude,latitude");
            }
            if (position.length != 2 || Math.abs(longitude) > 180 || Math.abs(latitude) > 90) {
                return Reply.http(400, "position out of range");
            }
            String[] size = request.query.getOrDefault("size", WIDTH + "x" + HEIGHT).split("[x*]");
            return Reply.bytes(200, png(Integer.parseInt(size[0]), Integer.parseInt(size[1]), RGB), "image/png");
        });
    }

    /** A PNG of width x height in the one colour rgb. */
    public static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + 3 * width];
                for (int x = 0; x < width; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16);
                    row[2 + 3 * x] = (byte) (rgb >> 8);
                    row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    deflater.write(row);
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream ihdr = new DataOutputStream(header);
            ihdr.writeInt(width);
            ihdr.writeInt(height);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream chunk = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        chunk.writeInt(data.length);
        chunk.write(typeBytes);
        chunk.write(data);
        chunk.writeInt((int) crc.getValue());
    }
}
