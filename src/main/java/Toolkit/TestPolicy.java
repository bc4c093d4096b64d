/*
 * Collects test settings in a panel of four labelled text fields: proxy host, proxy port, test
 * interval in seconds and availability window size. The values take effect only when OK is
 * pressed, which copies the fields into htP, htpP, interval and availability. RunTest reads the
 * proxy pair, and each TestWS reads interval through getInt and availability directly. Until the
 * first OK, the proxy pair stays null and the numbers keep their defaults of 30 and 20, which
 * match the initial field text.
 */
package Toolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TestPolicy extends JPanel implements ActionListener
{

  private JLabel httpP = new JLabel("Http Proxy: ");
  private JTextField httpPx = new JTextField();
  private JLabel proxP = new JLabel("Proxy Port: ");
  private JTextField proxPx = new JTextField();
  private JLabel intL = new JLabel("Test Interval (s):");
  private JTextField intLx = new JTextField();
  private JLabel avaL = new JLabel("Availability (times):");
  private JTextField avaLx = new JTextField();

  protected JButton enter;
  /**
   * Null only until OK is first pressed; after that it holds the trimmed field text, even when
   * that text is empty.
   */
  String htP=null;
  String htpP=null;
  int interval=30;
  /**
   * TestWS sizes its rolling availability window from this value, set by OK from avaLx.
   */
  int availability=20;

  public TestPolicy() {
    setLayout(new BorderLayout());
    setBackground(Color.white);
    GridBagLayout gridbag=new GridBagLayout();
    GridBagConstraints c=new GridBagConstraints();
    c.fill=GridBagConstraints.BOTH;

    // Each row puts a label in column 0 and a field in column 1 that takes the extra width through
    // weightx 1.0. Because c is reused, every row resets weightx, gridx and gridy.
    JPanel wpanel=new JPanel(gridbag);
    wpanel.add(Box.createVerticalStrut(4));
    intLx.setText("30");
    avaLx.setText("20");

    c.weightx=0.0;
    c.gridx=0;
    c.gridy=0;
    gridbag.setConstraints(httpP,c);
    wpanel.add(httpP);
    c.weightx=1.0;
    c.gridx=1;
    c.gridy=0;
    gridbag.setConstraints(httpPx,c);
    wpanel.add(httpPx);

    c.weightx=0.0;
    c.gridx=0;
    c.gridy=1;
    gridbag.setConstraints(proxP,c);
    wpanel.add(proxP);
    c.weightx=1.0;
    c.gridx=1;
    c.gridy=1;
    gridbag.setConstraints(proxPx,c);
    wpanel.add(proxPx);

    c.weightx=0.0;
    c.gridx=0;
    c.gridy=2;
    gridbag.setConstraints(intL,c);
    wpanel.add(intL);
    c.weightx=1.0;
    c.gridx=1;
    c.gridy=2;
    gridbag.setConstraints(intLx,c);
    wpanel.add(intLx);

    c.weightx=0.0;
    c.gridx=0;
    c.gridy=3;
    gridbag.setConstraints(avaL,c);
    wpanel.add(avaL);
    c.weightx=1.0;
    c.gridx=1;
    c.gridy=3;
    gridbag.setConstraints(avaLx,c);
    wpanel.add(avaLx);

    //ok button
    JPanel cpanel=new JPanel();
    enter=new JButton("OK");
    enter.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          getUIFields();
        }
    });
    cpanel.add(enter);
    add(cpanel,BorderLayout.SOUTH);
    add(wpanel,BorderLayout.NORTH);

  }

  public void actionPerformed(ActionEvent ae)
  {
  }

  public void getUIFields() {
    htP=httpPx.getText().trim();
    htpP=proxPx.getText().trim();
    // parseInt throws on empty or non-numeric text after the proxy fields are already stored. In
    // that case interval, and availability after it, keep their old values.
    interval=Integer.parseInt(intLx.getText().trim());
    availability=Integer.parseInt(avaLx.getText().trim());
  }


  /**
   * Returns the interval in seconds. TestWS reads it once when a test starts, so later changes
   * reach only tests started after them.
   */
  public int getInt()
  {
    return interval;
  }



}
