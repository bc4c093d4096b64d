/*
 * Shows a dialog for editing a Messager's name and content text, and reports the user's choice to
 * one YorNListener. A caller loads the Messager with setNameRow, registers the listener with
 * addYorNListener, then opens the dialog with showIt. OK writes both fields back into that same
 * Messager before notifying. Cancel and closing the window notify without writing anything. When
 * the row label is "Name : ", typing in the name field rebuilds the content area from the name.
 */
package Toolkit;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ModifyDia extends JDialog  {

	 JPanel jPanel1 = new JPanel();
	 GridBagLayout gridBagLayout1 = new GridBagLayout();
	 JLabel nameLab = new JLabel();
	 JTextField renameTf = new JTextField();
	 JLabel goalLab = new JLabel();
	 JButton okBut = new JButton();
	 JButton cancelBut = new JButton();
	 JLabel nulLab = new JLabel();
	 JScrollPane jScrollPane1 = new JScrollPane();
	 JTextArea goalTa = new JTextArea();
	 /**
	  * Set by setNameRow and read by the OK handler, so it must be set before OK is pressed with a
	  * non-empty name.
	  */
	 Messager mesg;
	 /**
	  * Must be registered before any button press or window close, because every one of those
	  * paths calls it.
	  */
	 YorNListener listen;
	 /**
	  * True only when the label passed to the last setNameRow was "Name : ". It gates the content
	  * rewrite on key release.
	  */
	 boolean taNotify=false;

   public ModifyDia( Frame frame, String title, boolean modal ) {
        super( frame, title, modal );

        try  {
            // If building the components fails, the error is printed and the dialog is still
            // returned, possibly only partly built.
            jbInit();
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception  {

        jPanel1.setLayout( gridBagLayout1 );
        nameLab.setFont( new Font( "Dialog", Font.BOLD, 14 ) );
        nameLab.setText( "r :  " );
        goalLab.setFont( new Font( "Dialog", Font.BOLD, 14 ) );
        goalLab.setText( "Goal :  " );
        okBut.setActionCommand("okBut");
        okBut.setText( "OK" );
        cancelBut.setActionCommand( "cancelBut" );
        cancelBut.setText( "Cancel" );
        nulLab.setFont( new Font( "Dialog", Font.BOLD, 14 ) );
        nulLab.setText( " " );
        goalTa.setCaretColor( SystemColor.activeCaption );
        goalTa.setForeground( SystemColor.desktop );
        goalTa.setFont( new Font( "SansSerif", Font.PLAIN, 13 ) );	
	renameTf.addKeyListener(new KeyAdapter() {
	  public void keyReleased(KeyEvent e) {
	    renameTf_released(e);
	  }
	});
	// Pressing Enter in the name field runs the same handler as the OK button.
	renameTf.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent e) {
		 okBut.doClick();
	  }
	});
	getContentPane().add(jPanel1, BorderLayout.CENTER);
	jPanel1.add(renameTf,new GridBagConstraints(1, 0, 2, 1, 0.7, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 4), 0, 0));
	jPanel1.add(goalLab,new GridBagConstraints(0, 1, 1, 1, 0.2, 0.0
            ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 26), 0, 0));
	
	jPanel1.add(nameLab,new GridBagConstraints(0, 0, 1, 1, 0.3, 0.0
            ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	
	// The negative left inset pulls the content area 37 pixels toward the label column, and the
	// internal padding of 41 adds to its height.
	jPanel1.add(jScrollPane1,new GridBagConstraints(1, 1, 2, 2, 1.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, new Insets(0, -37, 0, 3), 0, 41));
	
	jPanel1.add(nulLab,new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

	jPanel1.add(cancelBut,new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	jPanel1.add(okBut,new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, -2, 0, 33), 19, 0));
	jScrollPane1.getViewport().add(goalTa, null);
	
        renameTf.setColumns(15);
        setBounds( 270, 190, 360, 230 );

        okBut.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e ) {	
		String name=renameTf.getText();
		// Only an empty string is refused, and the dialog then stays open; a name made only of
		// spaces is accepted.
		if(name.length()==0)
		  return;
		// Writes back before hiding and notifying, so the listener sees the edited Messager.
		mesg.setName(name);				
	 	mesg.setContent(goalTa.getText());
		setVisible(false);
		listen.gotYes(YorNListener.yes);
            }
        });

        cancelBut.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e ) {		
                setVisible(false);
		listen.gotYes(YorNListener.no);
            }
        });

	 addWindowListener(new WindowAdapter()
         {
	     public void windowClosing(WindowEvent e)
	     {
		 setVisible(false);
		 // Closing the window reports cancel, a third outcome distinct from the no sent by the
		 // Cancel button.
		 listen.gotYes(YorNListener.cancel);
	     }

	 });

    }
  
    public void setNameRow(String lab, Messager m)
    {
      nameLab.setText(lab);
      renameTf.setText(m.getName());
      goalTa.setText(m.getContent());
      mesg=m;
      // intern returns the pooled instance, so this identity test matches exactly when the label
      // equals "Name : ".
      if("Name : "==lab.intern()) taNotify=true; else taNotify=false;
    }

    /**
     * Always makes the content area editable; the two-argument form can show it read-only.
     */
    public void showIt(String s)
    {
      setTitle(s);
      goalTa.setEditable(true);
      setVisible(true);
    }
	
    public void showIt(String title, boolean state)
    {
      setTitle(title);
      goalTa.setEditable(state);
      setVisible(true);
    }

    public void addYorNListener(YorNListener l)
    {
      listen=l;
    }

    public Messager getMesg()
    {
      return mesg;
    }	

    /**
     * On each key release, when enabled, replaces the content area with text built from the
     * trimmed name. Anything already typed there is overwritten, and an empty or blank name leaves
     * the area as it is.
     */
    void renameTf_released(KeyEvent e) {
      if(taNotify) {
	String s=null;
	if((s=renameTf.getText().trim()).length()!=0) {
	  goalTa.setText(Messager.makeContent(s));
	}
      }
    }

    /**
     * Shows the dialog over an empty frame without loading a Messager or registering a listener.
     */
    public static void main( String[] arg )
    {
        JFrame jf = new JFrame("try");
        ModifyDia rp = new  ModifyDia(jf, "Rename", false);
        jf.setBounds( 200, 200, 200, 200 );
        jf.show();
	rp.show();
    }
}
