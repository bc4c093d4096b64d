/*
 * Checks MainFrame's file tabs: open, save, save as, new, find, close from the popup menu, and
 * text inserted from the tree. Each test first opens calc.txt from a temporary folder through the
 * frame's chooser. The file tab goes after the three fixed tabs.
 */
package Toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTest extends Gui {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * TemporaryFolder.newFile fails if the file already exists, so each test can call open only
	 * once.
	 */
	JTextArea open(String text) throws Exception {
		File f = tmp.newFile("calc.txt");
		Files.write(f.toPath(), text.getBytes());
		choose(() -> frame.openBut.doClick(), f);
		return (JTextArea) frame.rightTabPan.getSelectedComponent();
	}

	String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Test
	public void filesOpenSaveSaveAsAndNew() throws Exception {
		JTextArea ta = open("1&pass\n");
		// Index 3 is the first place after the fixed tabs Over view, WS Information and Test
		// Policy.
		assertEquals("calc.txt", frame.rightTabPan.getTitleAt(3));
		assertEquals("1&pass\n", ta.getText());
		edt(() -> {
			ta.append("2&fail\n");
			frame.saveMI.doClick();
		});
		// Save writes the text area to the file the tab was opened from.
		assertEquals("1&pass\n2&fail\n", read(new File(tmp.getRoot(), "calc.txt")));

		File other = new File(tmp.getRoot(), "copy.txt");
		choose(() -> frame.saveAsMI.doClick(), other);
		// Save as renames the tab, and later saves go to copy.txt, leaving calc.txt as it was.
		assertEquals("copy.txt", frame.rightTabPan.getTitleAt(3));
		edt(() -> {
			ta.setText("new");
			frame.saveBut.doClick();
		});
		assertEquals("new", read(other));
		assertEquals("1&pass\n2&fail\n", read(new File(tmp.getRoot(), "calc.txt")));

		File created = new File(tmp.getRoot(), "notes.txt");
		choose(() -> frame.newMI.doClick(), created);
		// New adds a second file tab at index 4 with empty text; the chosen file is created only
		// when it is saved.
		assertEquals("notes.txt", frame.rightTabPan.getTitleAt(4));
		assertEquals("", ((JTextArea) frame.rightTabPan.getSelectedComponent()).getText());
		edt(() -> frame.saveMI.doClick());
		assertTrue(created.exists());

		// on a fixed tab Save and Save as do nothing
		edt(() -> {
			frame.rightTabPan.setSelectedIndex(1);
			frame.saveMI.doClick();
			frame.saveAsMI.doClick();
		});
		// If either item had opened the modal chooser, this edt call would not have returned; the
		// count of 5 shows no tab was added.
		assertEquals(5, frame.rightTabPan.getTabCount());
	}

	@Test
	public void closeAndFind() throws Exception {
		JTextArea ta = open("pass fail pass");
		// Find searches from the caret. In "pass fail pass" the first OK selects 0 to 4 and the
		// second selects 10 to 14.
		for (int i = 0; i < 3; i++)
			answer(() -> frame.findBut.doClick(), d -> {
				all(d, JTextField.class).get(0).setText("pass");
				click(d, "OK");
			});
		// the third find finds nothing after the caret and changes nothing
		assertEquals(10, ta.getSelectionStart());
		assertEquals(14, ta.getSelectionEnd());

		// This is a right-button press flagged as a popup trigger, which shows the frame's popup
		// menu over the text area.
		edt(() -> ta.dispatchEvent(new MouseEvent(ta, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3)));
		assertTrue(frame.popMen.isVisible());
		edt(() -> frame.closePMI.doClick());
		// Popup Close removes the file tab, leaving only fixed tabs. The Close menu item, run on
		// the fixed tab now selected, removes nothing.
		assertEquals(3, frame.rightTabPan.getTabCount());
		edt(() -> frame.closeMI.doClick());
		assertEquals(3, frame.rightTabPan.getTabCount());
	}

	@Test
	public void doubleClickOnALeafInsertsItsText() throws Exception {
		JTextArea ta = open("<a></a>");
		Tree tree = frame.leftDef.myTree;
		edt(() -> {
			// Caret 3 lies between "<a>" and "</a>".
			ta.setCaretPosition(3);
			DMTreeNode soap = (DMTreeNode) ((DMTreeNode) tree.getModel().getRoot()).getChildAt(0);
			TreePath echo = new TreePath(((DMTreeNode) soap.getChildAt(0)).getPath());
			tree.expandPath(echo.getParentPath());
			Rectangle r = tree.getPathBounds(echo);
			// The parent path is expanded first so the leaf has a row and getPathBounds is not
			// null. The release carries a click count of 2.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0, r.x + 2, r.y + 2, 2, false,
					MouseEvent.BUTTON1));
		});
		assertEquals("<a><echo></echo></a>", ta.getText());
		// The leaf's "<echo></echo>" is inserted at 3, and the caret lands after "<echo>": 3 + 6 =
		// 9.
		assertEquals(9, ta.getCaretPosition());
	}
}
