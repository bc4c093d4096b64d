package Toolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

public class BtnPan extends JPanel{
	private JScrollPane scrollPan = new JScrollPane();
	private BorderLayout borderLayout1 = new BorderLayout();
	EditorResListener erlistener = null;
	String name=null;
	Tree myTree=null;

	/**
	 * The Frame, which is the tree's EditorResListener, is kept before the tree is built; a jbInit
	 * failure is only printed, leaving the panel partly built.
	 */
	public BtnPan(Frame f,String name) {
		this.name=name;
		erlistener=(EditorResListener)f;
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		setLayout(borderLayout1);
		scrollPan.getViewport().setBackground(Color.white);
		add(scrollPan,BorderLayout.CENTER);
		// The tree receives this panel as its owner and fills the scroll pane's viewport.
		Tree tree=new Tree(this);
		scrollPan.getViewport().add(tree);
		myTree=tree;
	}

	public void displayPopMenu(JPopupMenu menu,Tree t,MouseEvent e){

	}

	public void importFile(File file)throws Exception{
		myTree.importXML(file);
	}

}
