package Toolkit;

import java.io.File;
import java.io.Serializable;

import javax.swing.JFileChooser;

/**
 * MainFrame defines btnEdit and every share method yet implements only ChangeListener.
 */
public interface EditorResListener extends Serializable{
	public abstract void btnEdit(String btnName,int index);
	public abstract JFileChooser shareFileChooser();
	public abstract YorNDia shareYorNDia();
	public abstract Reporter shareReporter();
	public abstract File shareIniFile();
}
