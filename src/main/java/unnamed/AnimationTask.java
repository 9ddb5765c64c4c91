package unnamed;

import java.util.TimerTask;

final class AnimationTask extends TimerTask {
	private final BusyCanvas canvas;

	AnimationTask(BusyCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		if (BusyCanvas.getSelf(this.canvas).isShown()) {
			BusyCanvas.setFrame(this.canvas, ((BusyCanvas.getFrame(this.canvas) 
				+ 1) % 10));
			BusyCanvas.getSelf(this.canvas).repaint();
		}
	}
}
