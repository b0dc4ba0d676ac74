// Stand-in for the app's own server: the static map image of a shared location. No map data or
// renderer is had here, so the image is a plain solid PNG (no artwork) of the asked size.
package standin.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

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
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }
}
