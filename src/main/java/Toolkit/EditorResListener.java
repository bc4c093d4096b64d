package Toolkit;

import java.io.File;
import java.io.Serializable;

import javax.swing.JFileChooser;

/**
 * Implemented by MainFrame: the tree reaches its frame's editor, chooser and dialogs through it.
 */
public interface EditorResListener extends Serializable{
	public abstract void btnEdit(String btnName,int index);
	public abstract JFileChooser shareFileChooser();
	public abstract YorNDia shareYorNDia();
	public abstract Reporter shareReporter();
	public abstract File shareIniFile();
}
