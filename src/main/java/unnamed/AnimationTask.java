package unnamed;

import java.util.TimerTask;

final class AnimationTask extends TimerTask {
	private final SplashCanvas canvas;

	AnimationTask(SplashCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		if (SplashCanvas.getSelf(this.canvas).isShown()) {
			SplashCanvas.setFrame(this.canvas, ((SplashCanvas.getFrame(this.canvas) 
				+ 1) % 10));
			SplashCanvas.getSelf(this.canvas).repaint();
		}
	}
}
