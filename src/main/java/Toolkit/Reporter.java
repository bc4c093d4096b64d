/*
 * Shows one bold, centred line of text above an OK button. Callers set the text with setStateLab
 * and then show the dialog. OK only hides the dialog, so the same instance can report again with
 * new text.
 */
package Toolkit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog that reports a state, such as an import error, on its label.
 */
public class Reporter extends JDialog {
	/**
	 * Starts as a single space, which StartTest expects while nothing has been reported.
	 */
	JLabel stateLab = new JLabel(" ");
	JButton okBut = new JButton();

	public Reporter(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			// An error while building is printed, not thrown, so the constructor still returns a
			// dialog.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		stateLab.setFont(new Font("Dialog", Font.BOLD, 13));
		stateLab.setHorizontalAlignment(JLabel.CENTER);
		okBut.setText("OK");
		JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 12));
		p.add(okBut);
		getContentPane().add(stateLab, BorderLayout.CENTER);
		getContentPane().add(p, BorderLayout.SOUTH);
		// The bounds are fixed rather than packed: 360 by 130 pixels at screen point 220,200.
		setBounds(220, 200, 360, 130);
		okBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Hiding rather than disposing keeps the dialog and its label for the next report.
				setVisible(false);
			}
		});
	}

	public void setStateLab(String s) {
		stateLab.setText(s);
	}
}
