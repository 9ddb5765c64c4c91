package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashCanvas extends Canvas {
    private Image image;

    public SplashCanvas(Midlet _midlet, Image _image) {
	this.image = _image;
	// Full screen mode lets the background fill cover the whole display.
	setFullScreenMode(true);
    }

    protected final void paint(Graphics g) {
	g.setColor(19, 118, 160);
	g.fillRect(0, 0, getWidth(), getHeight());
	// The anchor centres the image on the midpoint of the canvas.
	g.drawImage(image, getWidth()/2,getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
    }
}
