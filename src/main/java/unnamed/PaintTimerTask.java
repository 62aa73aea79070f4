package unnamed;

import java.util.TimerTask;

/**
 * Asks the Flagship canvas for the next frame; the canvas schedules it every 20 ms.
 */
public class PaintTimerTask extends TimerTask
{
	public Flagship canvas;

	public PaintTimerTask(Flagship canvas)
	{
		this.canvas = canvas;
	}

	public void run()
	{
		canvas.repaint();
	}
}
