import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Reads the game's pictures from the classpath root (src/main/resources), so they load the same
 * from target/classes and from the jar.
 */
public class ResourceLoader
{
	public static BufferedImage getBufferedImage(String name)
	{
		try {
			return ImageIO.read(ResourceLoader.class.getResource("/" + name));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
