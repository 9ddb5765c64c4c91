/*
 * Timer task that, only while the canvas is shown, steps its frame counter through 0 to 9 and
 * requests a repaint.
 */
package unnamed;

import java.util.TimerTask;

final class AnimationTask extends TimerTask {
	private final BusyCanvas canvas;

	AnimationTask(BusyCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		if (this.canvas.isShown()) {
			BusyCanvas.setFrame(this.canvas, ((BusyCanvas.getFrame(this.canvas) 
				+ 1) % 10));
			this.canvas.repaint();
		}
	}
}
