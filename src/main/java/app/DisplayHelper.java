package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Makes a screen current on the MIDlet's Display, which FlagshipMIDlet hands in when it starts.
 */
public class DisplayHelper
{
	public static Display display;

	public static void show(Displayable screen)
	{
		display.setCurrent(screen);
	}
}
