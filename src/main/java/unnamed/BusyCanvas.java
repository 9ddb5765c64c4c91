/*
 * Draws a full-screen busy screen: a background, a heading, a black border, a strip of repeated
 * logo copies shifted by the frame counter, and a footer. The constructor schedules an
 * AnimationTask for this canvas every 100 ms, and the static setFrame and getFrame give outside
 * access to the frame that paint reads.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full screen busy animation shown while a request runs
 */
public final class BusyCanvas extends Canvas {
	private Image logo;

	private Timer timer;

	private int drawX = 0;
	private int tileWidth;
	private int canvasWidth;
	private int canvasHeight;
	private int frame = 0;

	private TimerTask animationTask;

	/**
	 * Constructor
	 */
	public BusyCanvas() {
		logo = Icons.getBusyImage();
		// Integer division, so a logo 95 pixels wide gives a step of 9.
		tileWidth = logo.getWidth() / 10;

		animationTask = new AnimationTask(this);
		timer = new Timer();
		timer.schedule(animationTask, 0, 100);//every 100ms

		setFullScreenMode(true);
	}

	/**
	 * Draws the busy animation
	 */
	protected final void paint(final Graphics g) {
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		g.setColor(0x13, 0x76, 0xa0);
		//background
		g.fillRect(0, 0, canvasWidth, canvasHeight);

		//heading
		g.setColor(255, 100, 0);
		g.drawString(StringResources.connectingText, 
		    		 getWidth() / 2, getHeight() / 4, Graphics.HCENTER
		    		 | Graphics.BOTTOM);

		//border
		g.setColor(0, 0, 0);
		// The border extends 2 pixels beyond the clip strip on every side.
		g.fillRect(18, (canvasHeight / 4) + 8, canvasWidth - 36, logo.getHeight() + 4);

		//runner
		g.setClip(20, (canvasHeight / 4) + 10, canvasWidth - 40, logo.getHeight());
		// With frame 3 and step 9, the first copy starts at x 27.
		drawX = (frame * tileWidth);

		while (drawX < canvasWidth) {
			g.drawImage(logo, drawX, (canvasHeight / 4) + 10, 
				Graphics.LEFT | Graphics.TOP);
			drawX += logo.getWidth();
		}
		// Restoring the full clip lets the footer draw outside the strip.
		g.setClip(0, 0, canvasWidth, canvasHeight);

		//footer
		g.setColor(255, 100, 0);
		g.drawString(StringResources.pleaseWaitText, canvasWidth / 2, (canvasHeight / 4) + 40, Graphics.HCENTER
			| Graphics.TOP);
	}

	static int setFrame(BusyCanvas canvas, int frame) {
		canvas.frame = frame;
		return frame;
	}

	static int getFrame(BusyCanvas canvas) {
		return canvas.frame;
	}
}
