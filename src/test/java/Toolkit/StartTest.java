/*
 * Checks the frame as Gui builds it: the title, the three fixed tabs, the toolbar, the tree's
 * first nodes, the About dialog, and the static window count across New window and Exit.
 */
package Toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.tree.TreeNode;

import org.junit.Test;

public class StartTest extends Gui {

	@Test
	public void startShowsTabsAndTheIniFilesNodes() throws Exception {
		assertEquals("Web Services Dependability Test Toolkit", frame.getTitle());
		assertEquals(3, frame.rightTabPan.getTabCount());
		assertEquals("Over view", frame.rightTabPan.getTitleAt(0));
		assertEquals("WS Information", frame.rightTabPan.getTitleAt(1));
		assertEquals("Test Policy", frame.rightTabPan.getTitleAt(2));
		// Index 7 counts every toolbar component before Stop, separators included.
		assertEquals(7, frame.toolBar.getComponentIndex(frame.stopBut));
		// A positive width shows the find icon's image was loaded.
		assertTrue(frame.findBut.getIcon().getIconWidth() > 0);

		TreeNode root = (TreeNode) frame.leftDef.myTree.getModel().getRoot();
		assertEquals("WSs", root.toString());
		TreeNode soap = root.getChildAt(0);
		assertEquals("SOAP", soap.toString());
		assertEquals("echo", soap.getChildAt(0).toString());
		// The first leaf's user object is a Messager whose content is the snippet FileTest inserts
		// on a double-click.
		assertEquals("<echo></echo>",
				((Messager) ((DMTreeNode) soap.getChildAt(0)).getUserObject()).getContent());
		assertEquals(" ", frame.reporter.stateLab.getText());
	}

	@Test
	public void aboutShowsTheProgramsName() throws Exception {
		edt(() -> frame.aboutMI.doClick());
		assertTrue(frame.aboutDia.isVisible());
		assertEquals(frame.getTitle(), frame.aboutDia.stateLab.getText());
	}

	@Test
	public void newWindowOpensAnotherAndExitClosesIt() throws Exception {
		edt(() -> frame.newWinMI.doClick());
		// windowCount is static and shared by every MainFrame, so it counts both windows.
		assertEquals(2, MainFrame.windowCount);
		MainFrame second = null;
		// The new frame is found among the showing windows; closeFrame disposes only the test's
		// own frame.
		for (Window w : Window.getWindows())
			if (w instanceof MainFrame && w != frame && w.isShowing())
				second = (MainFrame) w;
		MainFrame other = second;
		edt(() -> other.exitMI.doClick());
		assertFalse(other.isDisplayable());
		// Exit disposes only its own window and lowers the shared count.
		assertEquals(1, MainFrame.windowCount);
	}
}
