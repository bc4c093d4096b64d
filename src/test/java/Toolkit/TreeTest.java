/*
 * Exercises the tree in the frame's left panel: export and import of node files, adding and
 * modifying nodes through ModifyDia, sorting, deleting after the frame's YorNDia asks, and
 * reporter messages. Each tree action works on the selected node, so every action is preceded by
 * select. modify fills and confirms the ModifyDia the action opens.
 */
package Toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TreeTest extends Gui {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Tree tree;
	DMTreeNode root;

	@Before
	public void findTree() {
		tree = frame.leftDef.myTree;
		root = (DMTreeNode) tree.getModel().getRoot();
	}

	void select(TreeNode node) throws Exception {
		edt(() -> tree.setSelectionPath(new TreePath(((DMTreeNode) node).getPath())));
	}

	// answers the modal ModifyDia as its OK button does
	void modify(Runnable action, String name, String goal) throws Exception {
		answer(action, d -> {
			ModifyDia md = (ModifyDia) d;
			md.renameTf.setText(name);
			md.goalTa.setText(goal);
			md.okBut.doClick();
		});
	}

	@Test
	public void exportedNodesImportBack() throws Exception {
		DMTreeNode soap = (DMTreeNode) root.getChildAt(0);
		((Messager) ((DMTreeNode) soap.getChildAt(1)).getUserObject()).setContent("<a>&amp;</a>");
		// the file declares GB2312, so a Chinese name comes back as it was
		((Messager) ((DMTreeNode) soap.getChildAt(1)).getUserObject()).setName("加法");
		select(soap);
		// Exported from the SOAP node to a name given without an extension, the file is written
		// with ".ell" added.
		choose(() -> tree.exportAction.actionPerformed(null), new File(tmp.getRoot(), "snippets"));
		File written = new File(tmp.getRoot(), "snippets.ell");
		assertTrue(written.exists());

		// imported onto a leaf, its content is cleared and the nodes become its children
		DMTreeNode echo = (DMTreeNode) soap.getChildAt(0);
		select(echo);
		choose(() -> tree.importAction.actionPerformed(null), written);
		assertEquals("", ((Messager) echo.getUserObject()).getContent());
		DMTreeNode copy = (DMTreeNode) echo.getChildAt(0);
		assertEquals("SOAP", copy.toString());
		// The export holds SOAP with all its children, in order.
		assertEquals(2, copy.getChildCount());
		assertEquals("echo", copy.getChildAt(0).toString());
		assertEquals("加法", copy.getChildAt(1).toString());
		// Markup in a leaf's content comes back through export and import unchanged.
		assertEquals("<a>&amp;</a>", ((Messager) ((DMTreeNode) copy.getChildAt(1)).getUserObject()).getContent());
	}

	@Test
	public void leafKeepsItsContentUntilAChildIsAdded() throws Exception {
		DMTreeNode echo = (DMTreeNode) root.getChildAt(0).getChildAt(0);
		Messager msg = (Messager) echo.getUserObject();
		select(echo);
		// A cancelled import chooser and a cancelled ModifyDia both leave the leaf's content
		// alone. Only a confirmed add clears it.
		answer(() -> tree.importAction.actionPerformed(null), d -> frame.fileChooser.cancelSelection());
		assertEquals("<echo></echo>", msg.getContent());
		answer(() -> tree.addLeafAction.actionPerformed(null), d -> ((ModifyDia) d).cancelBut.doClick());
		assertEquals("<echo></echo>", msg.getContent());
		modify(() -> tree.addLeafAction.actionPerformed(null), "sub", "<s></s>");
		// The confirmed add clears the leaf's content and makes "sub" its first child.
		assertEquals("", msg.getContent());
		assertEquals("sub", echo.getChildAt(0).toString());
	}

	@Test
	public void missingOrInvalidFileIsReported() throws Exception {
		File bad = tmp.newFile("bad.ws");
		// This file is well-formed XML, yet the import reports it just as it reports a missing
		// file.
		java.nio.file.Files.write(bad.toPath(), "<root name=\"x\">text</root>".getBytes());
		for (File f : new File[] { new File(tmp.getRoot(), "none.ws"), bad }) {
			select(root);
			choose(() -> tree.importAction.actionPerformed(null), f);
			// Each failure shows frame.reporter with the same text. OK hides the reporter before
			// the next case, so isVisible checks the new report.
			assertTrue(frame.reporter.isVisible());
			assertEquals("File not found or document invalidation.", frame.reporter.stateLab.getText());
			edt(() -> frame.reporter.okBut.doClick());
		}
	}

	@Test
	public void nodesAreAddedModifiedSortedAndDeleted() throws Exception {
		select(root);
		// Nodes can be added with an empty goal.
		modify(() -> tree.addNodeAction.actionPerformed(null), "b", "");
		select(root);
		modify(() -> tree.addNodeAction.actionPerformed(null), "a", "<a></a>");
		// The node added last becomes the root's first child.
		assertEquals("a", root.getChildAt(0).toString());
		DMTreeNode a = (DMTreeNode) root.getChildAt(0);
		select(a);
		modify(() -> tree.modifyAction.actionPerformed(null), "z", "<z></z>");
		assertEquals("z", a.toString());
		assertEquals("<z></z>", ((Messager) a.getUserObject()).getContent());

		// an empty name keeps the dialog open
		select(a);
		// With an empty name, OK leaves the dialog open, and Cancel then closes it with the name
		// unchanged.
		answer(() -> tree.modifyAction.actionPerformed(null), d -> {
			((ModifyDia) d).renameTf.setText("");
			((ModifyDia) d).okBut.doClick();
			assertTrue(d.isVisible());
			((ModifyDia) d).cancelBut.doClick();
		});
		assertEquals("z", a.toString());

		select(root);
		edt(() -> tree.sortAction.actionPerformed(null));
		// Sort compares names as plain strings, so upper-case "SOAP" comes before "b" and "z".
		assertEquals("SOAP", root.getChildAt(0).toString());
		assertEquals("b", root.getChildAt(1).toString());
		assertEquals("z", root.getChildAt(2).toString());

		// the frame's YorNDia asks, its Yes button answers
		select(a);
		edt(() -> tree.delAction.actionPerformed(null));
		// Delete only opens ynDia; the node goes only when Yes is clicked, taking the root's
		// children from 3 to 2.
		assertTrue(frame.ynDia.isVisible());
		edt(() -> frame.ynDia.okBut.doClick());
		assertEquals(2, root.getChildCount());
		assertFalse(frame.ynDia.isVisible());

		select(root);
		edt(() -> tree.delAction.actionPerformed(null));
		edt(() -> frame.ynDia.okBut.doClick());
		// Deleting the root, even after Yes, only reports this message, and the root remains.
		assertEquals("Root node should not be delete.", frame.reporter.stateLab.getText());
		assertEquals(root, tree.getModel().getRoot());
	}
}
