/*
 * Pairs an image with a position, a held flag that starts false, and an integer special tag that
 * defaults to zero.
 */
import java.awt.image.BufferedImage;

public class Document
{
	int x;
	int y;
	int width;
	int height;
	BufferedImage img;
	boolean held;
	int special;
	
	public Document(BufferedImage image,int posX,int posY)
	{
		x=posX;
		y=posY;
		img=image;
		// The size is read from the image only here, so a null image throws, and later image
		// changes leave width and height stale.
		width=img.getWidth();
		height=img.getHeight();
		held=false;
		special =0;
	}
	
	public Document(BufferedImage image,int posX,int posY,int special)
	{
		x=posX;
		y=posY;
		img=image;
		width=img.getWidth();
		height=img.getHeight();
		held=false;
		this.special=special;
	}
}
