/*
 * Builds a Swing form that describes one web service operation: name, endpoint, operation,
 * timeout, return type, expected result and a list of typed parameters. The two combo boxes copy
 * their selection into retType and paraType through RetTypeAction and ParaTypeAction. Add appends
 * the chosen type and the parameter text to the paired vectors and echoes them in parasList. Enter
 * runs infoCheck and, when it passes, getUIFields turns the form into a WSInfo and appends it to
 * wsl. Next empties the form, including the parameter vectors, so another service can be entered.
 */
package Toolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UIWSInfo extends JPanel implements ActionListener, ItemListener {

	private JLabel wsNameL = new JLabel("WS Name: ");
	private JTextField wsNameTxF = new JTextField();

	private JLabel urlL = new JLabel("Endpoint: ");
	private JTextField urlTxF = new JTextField();

	private JLabel optNameL = new JLabel("Operation:");
	private JTextField optNameTxF = new JTextField();

	private JLabel timeoutL = new JLabel("Timeout(s):");
	private JTextField timeoutTxF = new JTextField();

	private JLabel retTypeL = new JLabel("Return Type: ");
	private JTextField retTypeMenu = new JTextField();

	private JLabel retResultL = new JLabel("Expected Result: ");
	private JTextField retResultTxF = new JTextField();

	private JLabel paramsTypeL = new JLabel("Parameter Type: ");
	private JTextField paramsTypeMenu = new JTextField();

	private JLabel paramsL = new JLabel("Parameter: ");
	private JTextField paramsTxF = new JTextField();

	/**
	 * Display-only echo of the added parameters, one line per Add: the type, two tabs, then the
	 * value. The values actually stored come from paramsType and params, not from this text.
	 */
	private JTextArea parasList = new JTextArea();
	private JLabel paramsTypeL1 = new JLabel(
			"Parameters Type             Parameters");

	private JComboBox typeList;

	private JComboBox paraTypeList;

	private JLabel blank = new JLabel(" ");

	protected JButton addBut;

	protected JButton view;

	protected JButton enter;

	/**
	 * Both actions are created during field initialisation, before the constructor body registers
	 * them on the combo boxes.
	 */
	RetTypeAction retTypeAction = new RetTypeAction(this);

	ParaTypeAction paraTypeAction = new ParaTypeAction(this);

	/**
	 * Holds the last entry built by getUIFields; each Enter replaces it with a new object.
	 */
	WSInfo wsInfo;

	private int count = 0;

	/**
	 * Stays null until typeList fires an action, and infoCheck refuses the form while it is null.
	 */
	private String retType;

	/**
	 * Parallel to params, so entry i is the type of parameter i; both are emptied by clearFields.
	 */
	private Vector paramsType = new Vector();

	private Vector params = new Vector();

	/**
	 * Stays null until paraTypeList fires an action, and Add refuses parameters while it is null.
	 */
	private String paraType;

	  public JTextArea comments;

	  private JScrollPane scrollpane;

	  private JLabel whiteshark;

	  private Box box;
	  
	/**
	 * Collects every WSInfo entered through this form, in order; pressing Enter twice on the same
	 * data adds two entries.
	 */
	public WsList wsl = new WsList();

	public UIWSInfo() {
		 super();
		setLayout(new BorderLayout());
		setBackground(Color.white);

		// for combo boxes

		String[] retTypes = { "XSD_STRING", "XSD_STRING", "XSD_INT",
				"XSD_LONG", "XSD_SHORT", "XSD_DECIMAL", "XSD_FLOAT",
				"XSD_DOUBLE", "XSD_BOOLEAN", "XSD_BYTE", "XSD_QNAME",
				"XSD_DATETIME", "XSD_BASE64", "XSD_HEXBIN" };
		// Selecting an item fires RetTypeAction, which copies it into retType; the item shown at
		// start is not copied until an action fires.
		typeList = new JComboBox(retTypes);
		typeList.setMaximumRowCount(8);
		typeList.setBackground(Color.white);
		typeList.setEditable(false);
		typeList.addActionListener(retTypeAction);

		String[] paraTypes = { "XSD_STRING", "XSD_STRING", "XSD_INT",
				"XSD_LONG", "XSD_SHORT", "XSD_DECIMAL", "XSD_FLOAT",
				"XSD_DOUBLE", "XSD_BOOLEAN", "XSD_BYTE", "XSD_QNAME",
				"XSD_DATETIME", "XSD_BASE64", "XSD_HEXBIN" };
		paraTypeList = new JComboBox(paraTypes);
		paraTypeList.setMaximumRowCount(8);
		paraTypeList.setBackground(Color.white);
		paraTypeList.setAutoscrolls(true);
		paraTypeList.setEditable(false);
		paraTypeList.addActionListener(paraTypeAction);

		parasList.setLineWrap(true);
		parasList.setEditable(false);
		parasList.setWrapStyleWord(true);

		addBut = new JButton("Add");
		view = new JButton("Next");
		enter = new JButton("Enter");

		enter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Stops at the first missing required field, and nothing is stored in that case.
				if (!infoCheck())
					return;
				getEnter();
				getUIFields();
			}
		});

		// Next has two listeners: this one empties the form, and the one registered further down
		// calls getView.
		view.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clearFields();
			}
		});

		// Each Add appends to paramsType and params together, so index i of one matches index i of
		// the other. paraType is kept after Add, so later parameters reuse the last chosen type until
		// another is picked.
		addBut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The text is trimmed, so a blank or whitespace-only parameter reaches the last
				// dialog. For example, type XSD_INT with text " 5 " stores XSD_INT and "5".
				if (paraType != null && paramsTxF.getText().trim().length() != 0) {
					paramsType.add(paraType);
					params.add(paramsTxF.getText().trim());
					parasList.append(paraType + "\t\t"+ paramsTxF.getText().trim() + "\n");
				} else if (paraType == null)
					JOptionPane.showMessageDialog(null,
							"You should choose the type of the parameter!");

				else
					JOptionPane.showMessageDialog(null,
							"You should enter a parameter!");

			}
		});

		view.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getView();
			}
		});


		// One GridBagConstraints object is reused for every component. setConstraints stores a
		// copy, so each component keeps the values set just before its call.
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;

		JPanel wpanel = new JPanel(gridbag);

		wpanel.add(Box.createVerticalStrut(3));
		// Labels sit in column 0 with weightx 0 and fields in column 1 with a positive weight, so
		// extra width goes to the fields.
		c.weightx = 0.0;
		c.gridx = 0;
		c.gridy = 0;
		gridbag.setConstraints(wsNameL, c);
		wpanel.add(wsNameL);
		c.weightx = 1;
		c.gridx = 1;
		c.gridy = 0;
		gridbag.setConstraints(wsNameTxF, c);
		wpanel.add(wsNameTxF);

		c.weightx = 0.0;
		c.gridx = 0;
		c.gridy = 1;
		gridbag.setConstraints(urlL, c);
		wpanel.add(urlL);
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 1;
		gridbag.setConstraints(urlTxF, c);
		wpanel.add(urlTxF);

		c.weightx = 0.0;
		c.gridx = 0;
		c.gridy = 2;
		gridbag.setConstraints(optNameL, c);
		wpanel.add(optNameL);
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 2;
		gridbag.setConstraints(optNameTxF, c);
		wpanel.add(optNameTxF);

		c.weightx = 0.0;
		c.gridx = 0;
		c.gridy = 3;
		gridbag.setConstraints(timeoutL, c);
		wpanel.add(timeoutL);
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 3;
		gridbag.setConstraints(timeoutTxF, c);
		wpanel.add(timeoutTxF);

		c.weightx = 0.0;
		c.gridx = 0;
		c.gridy = 4;
		gridbag.setConstraints(retTypeL, c);
		wpanel.add(retTypeL);
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 4;
		gridbag.setConstraints(typeList, c);
		wpanel.add(typeList);

		c.weightx = 0.0;
		c.gridx = 0;
		c.gridy = 5;
		gridbag.setConstraints(retResultL, c);
		wpanel.add(retResultL);
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 5;
		gridbag.setConstraints(retResultTxF, c);
		wpanel.add(retResultTxF);

		c.weightx = 0.0;
		c.gridx = 0;
		c.gridy = 6;
		gridbag.setConstraints(paramsTypeL, c);
		wpanel.add(paramsTypeL);
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 6;
		gridbag.setConstraints(paraTypeList, c);
		wpanel.add(paraTypeList);

		c.weightx = 0.0;
		c.gridx = 0;
		c.gridy = 7;
		gridbag.setConstraints(paramsL, c);
		wpanel.add(paramsL);
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 7;
		gridbag.setConstraints(paramsTxF, c);
		wpanel.add(paramsTxF);

		// Row 8 holds the Add button in column 2 and the column header label starting at column 0.
		c.weightx = 0.0;
		c.gridx = 2;
		c.gridy = 8;
		c.gridwidth = 1;
		gridbag.setConstraints(addBut, c);
		wpanel.add(addBut);

		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 8;
		// gridwidth REMAINDER stays set from here on, so parasList below also fills the rest of
		// its row.
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(paramsTypeL1, c);
		wpanel.add(paramsTypeL1);

		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 9;
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(parasList, c);
		wpanel.add(parasList);

		JPanel cpanel = new JPanel();
		cpanel.add(enter);
		cpanel.add(view);
		
		// The buttons go at the bottom and the form at the top of the BorderLayout.
		add(cpanel, BorderLayout.SOUTH);


		add(wpanel,BorderLayout.NORTH);
		
		
	   }

	/**
	 * A static nested action that reaches the panel through outer; because it is nested, it can
	 * write the private retType.
	 */
	static class RetTypeAction extends AbstractAction {
		final UIWSInfo outer;

		RetTypeAction(UIWSInfo info) {
			super("return Type");
			this.outer = info;
		}

		/**
		 * Reads the selection on each action, so retType always follows the last choice.
		 */
		public void actionPerformed(ActionEvent e) {
			outer.retType = (String) outer.typeList.getSelectedItem();
		}
	}

	static class ParaTypeAction extends AbstractAction {
		final UIWSInfo outer;

		ParaTypeAction(UIWSInfo info) {
			super("parameters Type");
			this.outer = info;
		}

		public void actionPerformed(ActionEvent e) {
			// Same pattern as RetTypeAction, but it feeds paraType, which the Add button reads.
			outer.paraType = (String) outer.paraTypeList.getSelectedItem();
		}
	}

	public void actionPerformed(ActionEvent ae) {

	}

	/**
	 * Checks, in order, that name, endpoint and operation are not blank and that a return type was
	 * chosen. The first failure shows one message and returns false. Timeout, expected result and
	 * parameters are not checked, so they may be empty.
	 */
	public boolean infoCheck() {

		System.out.println(wsNameTxF.getText());
		if (wsNameTxF.getText().trim().length() == 0) {

			JOptionPane.showMessageDialog(null,
					"You should enter a name of the Web Service!");
			return false;
		} else if (urlTxF.getText().trim().length() == 0) {
			JOptionPane
					.showMessageDialog(null,
							"You should enter the enderpoint(port) of the Web Service!");
			return false;
		} else if (optNameTxF.getText().trim().length() == 0) {
			JOptionPane.showMessageDialog(null,
					"You should enter a operation name!");
			return false;
		} else if (retType == null) {
			JOptionPane.showMessageDialog(null,
					"You should choose the return type!");
			return false;
		} else
			return true;
	}

	/**
	 * Only prints; it runs as the second listener on Next.
	 */
	public void getView() {
		System.out.println("View");
	}

	public void getEnter() {
		System.out.println("Enter");
	}

	public void itemStateChanged(ItemEvent ie) {
		
	}

	/**
	 * Builds a WSInfo from the trimmed field text and the current type and parameter vectors.
	 * WSInfo.setInfo clones both vectors, so a later clearFields leaves the stored entry
	 * unchanged.
	 */
	public void getUIFields() {
		wsInfo = new WSInfo(wsNameTxF.getText().trim());
		wsInfo.setInfo(urlTxF.getText().trim(),	optNameTxF.getText().trim(), timeoutTxF.getText().trim(), 
				retType, retResultTxF.getText().trim(), paramsType, params);
		wsl.inrtWS(wsInfo);
		
	
	}
	
	/**
	 * The text and the parameter list are cleared. retType and paraType keep their values, so the next
	 * entry starts with the types still shown in the combo boxes.
	 */
	public void clearFields(){
		paramsType.clear();
		params.clear();
		wsNameTxF.setText(null);
		urlTxF.setText(null);
		optNameTxF.setText(null);
		timeoutTxF.setText(null);
		retTypeMenu.setText(null);
		retResultTxF.setText(null);
		paramsTxF.setText(null);
		parasList.setText(null);
	}
	
	public void setFields(String [] string) throws IllegalArgumentException{
		
	}
}
