/*
 * Serializable callback whose one method receives a count as a string.
 */
package Toolkit;

import java.io.Serializable;

public interface CountListener extends Serializable{
	public abstract void setCountText(String countText);
}
