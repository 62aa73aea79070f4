package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Flagship;

/**
 * The start: creates the one Flagship canvas on the first startApp and shows it.
 */
public class FlagshipMIDlet extends MIDlet
{
	public Flagship flagship;

	protected void startApp()
	{
		if (flagship == null) {
			DisplayHelper.display = Display.getDisplay(this);
			flagship = new Flagship(DisplayHelper.display);
		}
		flagship.showCanvas();
	}

	protected void pauseApp()
	{
		flagship.onPauseApp();
	}

	protected void destroyApp(boolean unconditional)
	{
	}
}
