package Toolkit;

import java.awt.event.MouseEvent;
import java.io.Serializable;

public interface ERCListener extends Serializable{
	/**
	 * MainFrame has a matching method but does not implement this interface.
	 */
	public abstract void dispPopMen(MouseEvent e);
}
