/*
 * Swing tree node that gives package classes its live child Vector, null while childless.
 */
package Toolkit;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

class DMTreeNode extends DefaultMutableTreeNode{

	public DMTreeNode(Object userObject){
		super(userObject);
	}
	public DMTreeNode(){
		super();
	}

	Vector getChildren(){
		return children;
	};
}
