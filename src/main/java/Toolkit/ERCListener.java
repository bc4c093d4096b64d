package Toolkit;

import java.awt.event.MouseEvent;
import java.io.Serializable;

public interface ERCListener extends Serializable{
	/**
	 * Shows the file tabs' popup menu; MainFrame implements it.
	 */
	public abstract void dispPopMen(MouseEvent e);
}
