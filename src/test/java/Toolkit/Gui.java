package Toolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests: builds MainFrame as main does before each test, disposes it after, and
 * answers the modal dialogs that its actions open.
 */
abstract class Gui {
	MainFrame frame;

	@Before
	public void openFrame() throws Exception {
		edt(() -> {
			frame = new MainFrame();
			frame.pack();
			frame.setSize(765, 690);
			frame.setVisible(true);
		});
	}

	@After
	public void closeFrame() throws Exception {
		edt(() -> frame.dispose());
	}

	/** runs the action and picks the file in the frame's chooser */
	void choose(Runnable action, File file) throws Exception {
		answer(action, d -> {
			frame.fileChooser.setSelectedFile(file);
			frame.fileChooser.approveSelection();
		});
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** runs the action on the event thread, answers the modal dialog it opens, waits for the rest */
	static void answer(Runnable action, Consumer<JDialog> answer) throws Exception {
		SwingUtilities.invokeLater(action);
		JDialog d = null;
		for (int i = 0; d == null && i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal())
					d = (JDialog) w;
			Thread.sleep(50);
		}
		if (d == null)
			throw new AssertionError("no dialog");
		JDialog dia = d;
		edt(() -> answer.accept(dia));
		edt(() -> {});
		edt(() -> {});
	}

	/** the components of a type under c, in the order they were added */
	static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}

	static void click(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText())) {
				b.doClick();
				return;
			}
		throw new AssertionError("no button " + text);
	}

	/** the message of a JOptionPane dialog, closed with its OK button */
	static String message(JDialog d) {
		String m = String.valueOf(all(d, JOptionPane.class).get(0).getMessage());
		click(d, "OK");
		return m;
	}

	/**
	 * Fills the WS Information form as a user does: name, endpoint, operation, timeout, the
	 * return type picked, the expected result and each parameter added as XSD_STRING.
	 */
	static void fill(UIWSInfo ui, String name, String url, String op, String expected, String... params)
			throws Exception {
		edt(() -> {
			List<JTextField> f = all(ui, JTextField.class);
			f.get(0).setText(name);
			f.get(1).setText(url);
			f.get(2).setText(op);
			f.get(3).setText("10");
			f.get(4).setText(expected);
			List<JComboBox> types = all(ui, JComboBox.class);
			types.get(0).setSelectedIndex(0);
			types.get(1).setSelectedIndex(0);
			for (String p : params) {
				f.get(5).setText(p);
				ui.addBut.doClick();
			}
		});
	}
}
