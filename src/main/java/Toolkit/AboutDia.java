package Toolkit;

import java.awt.Frame;

/**
 * The About... dialog: the program's name, taken from its frame's title, and an OK button.
 */
public class AboutDia extends Reporter {

	public AboutDia(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		setStateLab(frame.getTitle());
	}
}
