/*
 * Checks the WS Information form. Enter stores a WSInfo in ui.wsl, View clears the fields, and
 * each missing entry shows its own JOptionPane message and stores nothing. refused returns the
 * message that an action brings up.
 */
package Toolkit;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class WSInfoTest extends Gui {
	UIWSInfo ui;

	@Before
	public void findForm() {
		ui = frame.UIS;
	}

	/**
	 * The one-element array carries the message out of the lambda, which cannot assign a local
	 * variable.
	 */
	String refused(Runnable action) throws Exception {
		String[] m = new String[1];
		answer(action, d -> m[0] = message(d));
		return m[0];
	}

	@Test
	public void enterAddsOneServiceAndNextClearsTheForm() throws Exception {
		fill(ui, "calc", "http://127.0.0.1:1/axis/services/CalcService", "add", "5", "2", "3");
		edt(() -> ui.enter.doClick());
		// getths counts the services stored so far.
		assertEquals(1, ui.wsl.getths());
		WSInfo ws = (WSInfo) ui.wsl.thWs.get(0);
		assertEquals("calc", ws.getWsName());
		assertEquals("add", ws.getOptName());
		// fill picks index 0 in both type boxes, which gives XSD_STRING for the return type and
		// every parameter.
		assertEquals("XSD_STRING", ws.getRetType());
		// Parameters are kept as text, in the order they were added.
		assertEquals("[2, 3]", ws.getParams().toString());
		assertEquals("[XSD_STRING, XSD_STRING]", ws.getParamsType().toString());

		edt(() -> ui.view.doClick());
		assertEquals("", all(ui, JTextField.class).get(0).getText());
		fill(ui, "say", "http://127.0.0.1:1/axis/services/CalcService", "echo", "hi", "hi");
		edt(() -> ui.enter.doClick());
		assertEquals(2, ui.wsl.getths());
		assertEquals("[hi]", ((WSInfo) ui.wsl.thWs.get(1)).getParams().toString());
	}

	@Test
	public void missingEntriesShowTheirMessageAndAddNothing() throws Exception {
		// Add with no parameter type chosen is refused first.
		assertEquals("You should choose the type of the parameter!", refused(() -> ui.addBut.doClick()));
		// Name, endpoint and operation are filled, but no return type is picked.
		assertEquals("You should choose the return type!", refused(() -> {
			List<JTextField> f = all(ui, JTextField.class);
			f.get(0).setText("calc");
			f.get(1).setText("http://127.0.0.1:1/");
			f.get(2).setText("add");
			ui.enter.doClick();
		}));
		String[] messages = { "You should enter a name of the Web Service!",
				"You should enter the enderpoint(port) of the Web Service!",
				"You should enter a operation name!" };
		// Fields 0 to 2 are blanked in turn to a single space, which is refused just as an empty
		// field would be.
		for (int i = 0; i < 3; i++) {
			fill(ui, "calc", "http://127.0.0.1:1/", "add", "5");
			JTextField empty = all(ui, JTextField.class).get(i);
			assertEquals(messages[i], refused(() -> {
				empty.setText(" ");
				ui.enter.doClick();
			}));
		}
		// None of the refused entries was stored.
		assertEquals(0, ui.wsl.getths());
	}
}
