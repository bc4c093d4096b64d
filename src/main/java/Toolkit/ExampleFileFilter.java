package Toolkit;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter that shows directories and the files with one of its extensions.
 */
public class ExampleFileFilter extends FileFilter {
	String[] extensions;
	String description;

	public ExampleFileFilter(String[] extensions, String description) {
		this.extensions = extensions;
		// the description names the extensions, e.g. "relate files (*.txt)"
		StringBuffer sb = new StringBuffer(description).append(" (");
		for (int i = 0; i < extensions.length; i++)
			sb.append(i == 0 ? "*." : ", *.").append(extensions[i]);
		this.description = sb.append(")").toString();
	}

	public ExampleFileFilter(String extension, String description) {
		this(new String[] { extension }, description);
	}

	public boolean accept(File f) {
		if (f.isDirectory())
			return true;
		String name = f.getName().toLowerCase();
		for (int i = 0; i < extensions.length; i++)
			if (name.endsWith("." + extensions[i].toLowerCase()))
				return true;
		return false;
	}

	public String getDescription() {
		return description;
	}
}
