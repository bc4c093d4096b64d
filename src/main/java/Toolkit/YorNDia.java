/*
 * Shows a Yes/No dialog with a message label and reports the answer to a single YorNListener as a
 * yes, no or cancel code.
 */
package Toolkit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class YorNDia extends JDialog {
	JLabel lab = new JLabel("");
	JPanel pan = new JPanel(new BorderLayout(10, 10));
	JButton okBut = new JButton("Yes");
	JButton noBut = new JButton("No");

	/**
	 * Must be set before a button is pressed or the window is closed, since each handler calls it
	 * directly; Yes and closing reset it to null.
	 */
	YorNListener listener;

	/**
	 * The listener gets 0 when "Yes" is clicked, 1 for "No"
	 * and 2 when the dialog is closed.
	 */

	public YorNDia(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT, 20, 12));
		p.add(okBut);
		p.add(noBut);

		getContentPane().add(pan, BorderLayout.CENTER);
		getContentPane().add(new JLabel("   "), BorderLayout.WEST);
		pan.add(lab, BorderLayout.CENTER);
		pan.add(p, BorderLayout.SOUTH);
		// Screen position 200,180 with a size of 400 by 140 pixels.
		setBounds(200, 180, 400, 140);
		okBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Yes reports before hiding and then drops the listener; No hides first and keeps
				// it.
				listener.gotYes(YorNListener.yes);
				listener = null;
				setVisible(false);
			}
		});

		noBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				listener.gotYes(YorNListener.no);
			}
		});

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e){
				listener.gotYes(YorNListener.cancel);
				listener = null;
				setVisible(false);
			}
		});
	}  //end of constructor

	public void setLab(String s){
		lab.setText(s);
	}

	/**
	 * Registers the listener and then shows the dialog; for a modal dialog, show returns only
	 * after the dialog is hidden.
	 */
	public void addYorNListener(YorNListener gl){
		this.listener = gl;
		this.show();

	}

	/**
	 * Shows an empty non-modal dialog whose listener prints the answer.
	 */
	public static void main(String args[]){
		Frame f = new Frame("");
		YorNDia d = new YorNDia(f,"",false);
		d.listener = new YorNListener() {
			public void gotYes(int val) {
				System.out.println(val);
			}
		};
		d.show();
	}
}
